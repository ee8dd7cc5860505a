/*
 * Assigns MyExchangeActivity's three view fields from views looked up by id in a source and
 * returns an unbinder that sets them back to null. No listeners are attached here, so unbinding
 * only clears the fields. The unbinder keeps the target until unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.liaoinstan.springview.widget.SpringView;

public class MyExchangeActivity$$ViewBinder<T extends MyExchangeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids fails during bind instead
        // of leaving a null field.
        MyExchangeUnbinder<T> unbinder = createUnbinder(target);
        target.toolBar = finder.castView((View)finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        target.myExchangeRv = finder.castView((View)finder.findRequiredView(source, R.id.my_exchange_rv, "field 'myExchangeRv'"), R.id.my_exchange_rv, "field 'myExchangeRv'");
        target.myExchangeListSpringView = finder.castView((View)finder.findRequiredView(source, R.id.my_exchange_list_springView, "field 'myExchangeListSpringView'"), R.id.my_exchange_list_springView, "field 'myExchangeListSpringView'");
        return unbinder;
    }

    protected MyExchangeUnbinder<T> createUnbinder(T target) {
        return new MyExchangeUnbinder(target);
    }

    /**
     * A null target marks the bindings as cleared, which is how a repeated unbind is detected.
     */
    protected static class MyExchangeUnbinder<T extends MyExchangeActivity> implements Unbinder {
        private T target;

        protected MyExchangeUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the target after clearing lets the activity be released and makes a
                // second unbind throw.
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.toolBar = null;
            target.myExchangeRv = null;
            target.myExchangeListSpringView = null;
        }
    }
}
