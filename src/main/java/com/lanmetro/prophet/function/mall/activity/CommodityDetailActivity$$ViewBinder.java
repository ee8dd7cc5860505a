/*
 * Connects a CommodityDetailActivity to its layout. bind looks up each required view by id in
 * source, casts it into the matching field of the target, and returns an unbinder that later
 * clears those fields. The exchange button is the only view that also gets a click handler, so it
 * is the only view the unbinder keeps a reference to. bind needs the layout to exist already, and
 * unbind may run once per bind.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class CommodityDetailActivity$$ViewBinder<T extends CommodityDetailActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so the button view can be stored on it partway through binding; subclasses
        // can supply their own through createUnbinder.
        CommodityDetailActivity$$ViewBinder.CommodityDetailUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.toolBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        target.commodityDetailIv = finder.castView((View) finder.findRequiredView(source,
                R.id.commodity_detail_iv, "field 'commodityDetailIv'"),
                R.id.commodity_detail_iv, "field 'commodityDetailIv'");
        target.commodityTypeTv = finder.castView((View) finder.findRequiredView(source,
                R.id.commodity_type_tv, "field 'commodityTypeTv'"),
                R.id.commodity_type_tv, "field 'commodityTypeTv'");
        target.commodityCoinTv = finder.castView((View) finder.findRequiredView(source,
                R.id.commodity_coin_tv, "field 'commodityCoinTv'"),
                R.id.commodity_coin_tv, "field 'commodityCoinTv'");
        target.commodityDetailTv = finder.castView((View) finder.findRequiredView(source,
                R.id.commodity_detail_tv, "field 'commodityDetailTv'"),
                R.id.commodity_detail_tv, "field 'commodityDetailTv'");
        // The button goes into a local first because it is needed twice: as the field value, and
        // as the view whose listener unbindViews later detaches.
        view = finder.findRequiredView(source, R.id.exchange_commodity_btn,
                "field 'exchangeCommodityBtn' and method 'onViewClicked'");
        target.exchangeCommodityBtn = finder.castView(view, R.id.exchange_commodity_btn,
                "field 'exchangeCommodityBtn'");
        unbinder.exchangeView = view;
        // DebouncingOnClickListener drops repeat taps that arrive while a click is still being
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.commodityDetailWv = finder.castView((View) finder.findRequiredView(source,
                R.id.commodity_detail_wv, "field 'commodityDetailWv'"),
                R.id.commodity_detail_wv, "field 'commodityDetailWv'");
        target.emptyLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.empty_layout, "field 'emptyLayout'"),
                R.id.empty_layout, "field 'emptyLayout'");
        return unbinder;
    }
    protected CommodityDetailUnbinder<T> createUnbinder(T target) {
        return new CommodityDetailUnbinder<>(target);
    }

    protected static class CommodityDetailUnbinder<T extends CommodityDetailActivity>
            implements Unbinder {
        private T target;
        View exchangeView;
        protected CommodityDetailUnbinder(T target) {
            this.target = target;

        }
        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared."); unbindViews(target);
            this.target = null;
        }
        protected void unbindViews(T target) {
            target.toolBar = null;
            target.commodityDetailIv = null;
            target.commodityTypeTv = null;
            target.commodityCoinTv = null;
            target.commodityDetailTv = null;
            // Removing the listener drops the anonymous class's reference to the activity, which
            // the view would otherwise keep holding.
            exchangeView .setOnClickListener(null);
            target.exchangeCommodityBtn = null;
            target.commodityDetailWv = null;
            target.emptyLayout = null;
        }
    }
}
