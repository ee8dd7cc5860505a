/*
 * Wires a LoginActivity's six view fields to its layout and sends clicks on the agreement,
 * verification-code and login buttons to the activity's onClick. bind looks up each view by id
 * with findRequiredView and casts it to the field's type. It also keeps the three clickable views
 * in the ViewUnbinder it returns, so unbind can detach their listeners and null every field. The
 * description string passed with each id names the field and method for the Finder's error if a
 * required view is missing.
 */
package com.lanmetro.prophet.function.other.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as soon as it
        // is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.agreementCb = finder.castView(finder.findRequiredView(source, R.id.agreement_cb, "field 'agreementCb'"), R.id.agreement_cb, "field 'agreementCb'");
        unbinder.agreementView = finder.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onClick'");
        target.agreementBtn = finder.castView(unbinder.agreementView, R.id.agreement_btn, "field 'agreementBtn'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a quick double tap calls onClick once.
        unbinder.agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.phoneNumberEt = finder.castView(finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'"), R.id.phone_number_et, "field 'phoneNumberEt'");
        target.passWordEt = finder.castView(finder.findRequiredView(source, R.id.pass_word_et, "field 'passWordEt'"), R.id.pass_word_et, "field 'passWordEt'");
        unbinder.getCodeView = finder.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'onClick'");
        target.getVerificationCodeBtn = finder.castView(unbinder.getCodeView, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'");
        unbinder.getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        unbinder.loginView = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(unbinder.loginView, R.id.login_btn, "field 'loginBtn'");
        unbinder.loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own ViewUnbinder subtype.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the target and the three clickable views until unbind; target becoming null marks the
     * bindings as cleared.
     */
    protected static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
        private T target;
        View agreementView;
        View getCodeView;
        View loginView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because target is set to null only after clearViews has finished.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            target = null;
        }

        /**
         * Listeners are removed through the views stored on the unbinder, and the target's fields
         * are then set to null in the same order they were bound.
         */
        protected void clearViews(T target) {
            target.agreementCb = null;
            agreementView.setOnClickListener(null);
            target.agreementBtn = null;
            target.phoneNumberEt = null;
            target.passWordEt = null;
            getCodeView.setOnClickListener(null);
            target.getVerificationCodeBtn = null;
            loginView.setOnClickListener(null);
            target.loginBtn = null;
        }
    }
}
