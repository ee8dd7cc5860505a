/*
 * Binds one exchange record to each list row: goods title, exchange time, icon image and an unread
 * marker. BaseQuickAdapter calls convert for every row it binds, and row views are reused, so each
 * call sets all four views.
 */
package com.lanmetro.prophet.function.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;

import java.util.List;

public class ExchangesAdapter extends BaseQuickAdapter<ExchangesBean.ListBean, BaseViewHolder> {

  public ExchangesAdapter(int resLayoutId,
                          List<ExchangesBean.ListBean> data) {
    super(resLayoutId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ExchangesBean.ListBean item) {
    TextView exchangeTypeTv = helper.getView(R.id.exchange_type_tv);
    TextView exchangeTimeTv = helper.getView(R.id.exchange_time_tv);
    View unreadTagView = helper.getView(R.id.unread_tag_view);
    ImageView exchangeIconIv = helper.getView(R.id.exchange_icon_iv);
    //设置标题
    exchangeTypeTv.setText(StringUtils.nullToEmpty(item.getGoodsTitle()));
    //设置兑换时间
    exchangeTimeTv.setText(StringUtils.nullToEmpty(item.getConvertTime()));
    //设置已读未读标签
    if ("TRUE".equals(item.getIsRead())) {
      unreadTagView.setVisibility(View.INVISIBLE);
    } else {
      unreadTagView.setVisibility(View.VISIBLE);
    }
    //加载icon图片
    ImageLoader.getInstance().load(mContext, item.getImage(), exchangeIconIv);
  }
}
