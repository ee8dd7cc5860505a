/*
 * Fills each order row from one OrdersBean.ListBean. Stake coins and event title become plain
 * text. The status code (WAIT, SUCCESS, FAILURE, CANCEL) is turned into a Chinese label with its
 * color. For example, coinTotal "100" gives "投注100金币", and SUCCESS with a coinReward of 30 gives a
 * two-line label ending in "获得30金币" in red.
 */
package com.lanmetro.prophet.function.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.function.order.bean.OrdersBean;

import java.util.List;

/**
 * 订单列表adapter
 */

public class OrderListAdapter extends BaseQuickAdapter<OrdersBean.ListBean, BaseViewHolder> {


    /**
     * The row layout passed here must contain order_title_tv, bet_coin_tv and order_status_tv.
     */
    public OrderListAdapter(int layoutResId, List<OrdersBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersBean.ListBean orders) {
        TextView orderTitle = helper.getView(R.id.order_title_tv);
        TextView betCoin = helper.getView(R.id.bet_coin_tv);
        TextView status = helper.getView(R.id.order_status_tv);

        betCoin.setText("投注"+ StringUtils.nullToEmpty(orders.getCoinTotal())+"金币");
        orderTitle.setText(StringUtils.nullToEmpty(orders.getEventTitle()));
        // A null status counts as an unknown code.
        switch (StringUtils.nullToEmpty(orders.getStatus())) {
            case "WAIT":
                status.setText("待揭晓");
                status.setTextColor(mContext.getResources().getColor(R.color.black_272727));
                break;
            // The label has a newline, so the reward appears on a second line beneath the status.
            case "SUCCESS":
                status.setText("预言正确\n获得"+orders.getCoinReward()+"金币");
                status.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
                break;
            case "FAILURE":
                status.setText("预言错误");
                status.setTextColor(mContext.getResources().getColor(R.color.gray_989898));
                break;
            // Failure and cancel share the gray color and differ only in text.
            case "CANCEL":
                status.setText("已取消");
                status.setTextColor(mContext.getResources().getColor(R.color.gray_989898));
                // There is no default branch: a code other than these four leaves the status text
                // and color as the row last had them.
                break;
        }
    }
}
