/*
 * Binds each notification item to a row. The row shows the item's type description as the heading,
 * its title as the intro line and its creation time, plus an unread dot and a divider under every
 * row but the last.
 */
package com.lanmetro.prophet.function.my.notifications;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;

import java.util.List;

public class NotificationsAdapter extends BaseQuickAdapter<NotificationsBean.ListBean, BaseViewHolder> {

    public NotificationsAdapter(int layoutResId, List<NotificationsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationsBean.ListBean item) {
        TextView titleTv  =helper.getView(R.id.notification_title_tv);
        TextView timeTv =helper.getView(R.id.notification_time_tv);
        TextView introTv = helper.getView(R.id.notification_intro_tv);
        // Layout positions count from 0, so with 3 items rows 0 and 1 show the divider and row 2
        // (2 + 1 == 3) hides it.
        View lineView = helper.getView(R.id.dividing_line_view);

        View dot  =helper.getView(R.id.unread_dot_view);
        // The dot hides only for the exact status "READ"; null or any other value keeps it
        // visible.
        dot.setVisibility("READ".equals(item.getStatus()) ? View.GONE : View.VISIBLE);
        titleTv.setText(StringUtils.nullToEmpty(item.getTypeDesc()));
        introTv.setText(StringUtils.nullToEmpty(item.getTitle()));
        timeTv.setText(StringUtils.nullToEmpty(item.getCreateTime()));

        //最后一项不显示分割线
        lineView.setVisibility(getData().size() !=  helper.getLayoutPosition() + 1? View.VISIBLE : View.GONE);
    }
}
