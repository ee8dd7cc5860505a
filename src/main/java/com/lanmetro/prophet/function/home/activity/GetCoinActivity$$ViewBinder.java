/*
 * Wires the six view fields of GetCoinActivity to their layout ids and clears them again. bind
 * looks up each id as a required view, casts it to the field's type and stores it on the target.
 * It then returns a ViewUnbinder that holds the target until unbind nulls those same fields. Any
 * field added to bind must also be cleared in releaseViews.
 */
package com.lanmetro.prophet.function.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;

public class GetCoinActivity$$ViewBinder<T extends GetCoinActivity> implements ViewBinder<T> {
    /**
     * The unbinder is built from the same target before any lookup. The string passed with each id
     * names the field it belongs to, so a lookup or cast problem can be tied to that field.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.user_header_iv, "field 'userHeaderIv'");
        target.userHeaderIv = finder.castView(view, R.id.user_header_iv, "field 'userHeaderIv'");
        view = finder.findRequiredView(source, R.id.user_nickname_tv, "field 'userNicknameTv'");
        target.userNicknameTv = finder.castView(view, R.id.user_nickname_tv, "field 'userNicknameTv'");
        view = finder.findRequiredView(source, R.id.user_coin_tv, "field 'userCoinTv'");
        target.userCoinTv = finder.castView(view, R.id.user_coin_tv, "field 'userCoinTv'");
        view = finder.findRequiredView(source, R.id.get_corn_btn, "field 'getCornBtn'");
        target.getCornBtn = finder.castView(view, R.id.get_corn_btn, "field 'getCornBtn'");
        view = finder.findRequiredView(source, R.id.recharge_money_gv, "field 'rechargeMoneyGv'");
        target.rechargeMoneyGv = finder.castView(view, R.id.recharge_money_gv, "field 'rechargeMoneyGv'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * 解绑时将绑定的View字段置空
     */
    protected static class ViewUnbinder<T extends GetCoinActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Because target is set to null after the first release, a second unbind throws, so
            // each binding can be released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.toolBar = null;
            target.userHeaderIv = null;
            target.userNicknameTv = null;
            target.userCoinTv = null;
            target.getCornBtn = null;
            target.rechargeMoneyGv = null;
        }
    }
}
