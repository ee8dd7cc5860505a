/*
 * Binds ExchangeDetailActivity's view fields to views looked up by resource id in a source,
 * connects the exchange button's click to onViewClicked, and returns an unbinder that later undoes
 * this. bind finds each view through Finder, casts it to its field's type and assigns it. Finder's
 * required lookups fail with an exception if a view is missing. The exchange button's view is also
 * stored in the unbinder so its listener can be removed on unbind. unbind clears the fields once,
 * and a second call throws IllegalStateException.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class ExchangeDetailActivity$$ViewBinder<T extends ExchangeDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first because the exchange button's view is stored in it partway
        // through binding.
        ExchangeDetailUnbinder<T> unbinder = createUnbinder(target);
        target.toolBar = finder.castView((View)finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        target.exchangeDetailIv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_detail_iv, "field 'exchangeDetailIv'"), R.id.exchange_detail_iv, "field 'exchangeDetailIv'");
        target.exchangeTypeTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_type_tv, "field 'exchangeTypeTv'"), R.id.exchange_type_tv, "field 'exchangeTypeTv'");
        target.exchangePhoneNumEt = finder.castView((View)finder.findRequiredView(source, R.id.exchange_phone_num_et, "field 'exchangePhoneNumEt'"), R.id.exchange_phone_num_et, "field 'exchangePhoneNumEt'");
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both uses.
        view = (View)finder.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = finder.castView(view, R.id.exchange_btn, "field 'exchangeBtn'");
        // Kept here rather than read back from the target so clearFields can remove the listener.
        unbinder.exchangeBtnView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.exchangeTimeTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_time_tv, "field 'exchangeTimeTv'"), R.id.exchange_time_tv, "field 'exchangeTimeTv'");
        target.exchangeValidDateTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_valid_date_tv, "field 'exchangeValidDateTv'"), R.id.exchange_valid_date_tv, "field 'exchangeValidDateTv'");
        target.exchangeDetailTv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_detail_tv, "field 'exchangeDetailTv'"), R.id.exchange_detail_tv, "field 'exchangeDetailTv'");
        target.exchangeDetailWv = finder.castView((View)finder.findRequiredView(source, R.id.exchange_detail_wv, "field 'exchangeDetailWv'"), R.id.exchange_detail_wv, "field 'exchangeDetailWv'");
        target.emptyLayout = finder.castView((View)finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder, for example one that clears
     * extra fields.
     */
    protected ExchangeDetailUnbinder<T> createUnbinder(T target) {
        return new ExchangeDetailUnbinder(target);
    }

    /**
     * Holds the target between bind and unbind. A null target marks the bindings as already
     * cleared.
     */
    protected static class ExchangeDetailUnbinder<T extends ExchangeDetailActivity> implements Unbinder {
        private T target;
        View exchangeBtnView;

        protected ExchangeDetailUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Nulling the target after clearing is what makes a repeated unbind throw instead
                // of clearing twice.
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.toolBar = null;
            target.exchangeDetailIv = null;
            target.exchangeTypeTv = null;
            target.exchangePhoneNumEt = null;
            // The listener is removed through the stored view, so the anonymous listener's
            // reference to the target is dropped along with the fields.
            this.exchangeBtnView.setOnClickListener((View.OnClickListener)null);
            target.exchangeBtn = null;
            target.exchangeTimeTv = null;
            target.exchangeValidDateTv = null;
            target.exchangeDetailTv = null;
            target.exchangeDetailWv = null;
            target.emptyLayout = null;
        }
    }
}
