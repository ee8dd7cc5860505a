/*
 * Fills each grid cell of the mall list with an item's image, title and coin cost, then sets the
 * cell's margins so that thin gaps separate neighbouring cells.
 */
package com.lanmetro.prophet.function.mall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.function.mall.bean.MallBean;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<MallBean.ListBean, BaseViewHolder> {

  public MallAdapter(int resLayoutId, List<MallBean.ListBean> data) {
    super(resLayoutId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MallBean.ListBean item) {
    ImageView commodityIv = helper.getView(R.id.commodity_iv);
    TextView commodityTypeTv = helper.getView(R.id.commodity_type_tv);
    TextView commodityCoinTv = helper.getView(R.id.commodity_coin_tv);
    commodityTypeTv.setText(StringUtils.nullToEmpty(item.getTitle()));
    commodityCoinTv.setText(StringUtils.nullToEmpty(item.getCoin()));
    ImageLoader.getInstance().load(mContext, item.getImage(), commodityIv);

    //设置商品列表的左右间距
    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.convertView.getLayoutParams();

    // Odd positions get a 1 dp left margin, so positions 0 and 1 get left margins of 0 and 1 dp.
    // In a two-column grid only the gap between the columns shows. Both branches set all four
    // margins, so a reused cell never keeps its old ones.
    if (helper.getLayoutPosition() % 2 == 1) {

      layoutParams.setMargins(ScreenUtils.dpToPx(1f), ScreenUtils.dpToPx(1f), 0, 0);
    } else {
      layoutParams.setMargins(0, ScreenUtils.dpToPx(1f), 0, 0);
    }
    helper.convertView.setLayoutParams(layoutParams);
  }
}
