/*
 * Butter Knife binder for MyFragment. bind finds each required view in source, casts it where a
 * typed field needs it, and assigns it to the fragment. Six views are fields only, six are both
 * fields and click targets, and three are click targets only. Every click listener is a debouncing
 * wrapper that calls onViewClicked. bind records the nine clickable views in a ViewBinderHolder
 * and returns it as the Unbinder. Calling unbind later removes those listeners and nulls the
 * fields; a second unbind throws.
 */
package com.lanmetro.prophet.function.my.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.CircleImageView;

public class MyFragment$$ViewBinder<T extends com.lanmetro.prophet.function.my.fragment.MyFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup, so each clickable view can be recorded as it is bound.
        ViewBinderHolder<T> holder = createHolder(target);
        // findRequiredView throws if the id is absent from source, and the quoted description
        // names the field in that error. castView then checks the view against the field's type.
        target.userHeaderIv =
                (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.user_header_iv, "field 'userHeaderIv'"),
                        R.id.user_header_iv, "field 'userHeaderIv'");
        target.userNicknameTv =
                (TextView) finder.castView(finder.findRequiredView(source, R.id.user_nickname_tv, "field 'userNicknameTv'"),
                        R.id.user_nickname_tv, "field 'userNicknameTv'");
        // This view serves both a field and a click handler, so it is looked up once and reused.
        View view = finder.findRequiredView(source, R.id.user_coin_tv,
                "field 'userCoinTv' and method 'onViewClicked'");
        target.userCoinTv = (TextView) finder.castView(view, R.id.user_coin_tv, "field 'userCoinTv'");
        holder.userCoinView = view;
        // Every listener calls the same onViewClicked, which tells views apart by id. The
        // debouncing base class drops repeat taps that arrive before it re-arms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for each field-and-click view. Each view is stored in
        // the holder before the variable is overwritten, because unbind needs it to clear the
        // listener.
        view = finder.findRequiredView(source, R.id.notification_tv,
                "field 'notificationTv' and method 'onViewClicked'");
        target.notificationTv =
                (TextView) finder.castView(view, R.id.notification_tv, "field 'notificationTv'");
        holder.notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
        target.shareTv = (TextView) finder.castView(view, R.id.share_tv, "field 'shareTv'");
        holder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv' and method 'onViewClicked'");
        target.accountTv = (TextView) finder.castView(view, R.id.account_tv, "field 'accountTv'");
        holder.accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field-only views get no listener and are not kept in the holder.
        target.appVersionTv =
                (TextView) finder.castView(finder.findRequiredView(source, R.id.app_version_tv, "field 'appVersionTv'"),
                        R.id.app_version_tv, "field 'appVersionTv'");
        target.userAgreementTv =
                (TextView) finder.castView(finder.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv'"),
                        R.id.user_agreement_tv, "field 'userAgreementTv'");
        target.cleanCacheTv =
                (TextView) finder.castView(finder.findRequiredView(source, R.id.clean_cache_tv, "field 'cleanCacheTv'"),
                        R.id.clean_cache_tv, "field 'cleanCacheTv'");
        view = finder.findRequiredView(source, R.id.official_qq_group_tv,
                "field 'officialQqGroupTv' and method 'onViewClicked'");
        target.officialQqGroupTv =
                (TextView) finder.castView(view, R.id.official_qq_group_tv, "field 'officialQqGroupTv'");
        holder.officialQqGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
        target.logoutTv = (TextView) finder.castView(view, R.id.logout_tv, "field 'logoutTv'");
        holder.logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // unreadDotView is declared as a plain View, so no cast is needed.
        target.unreadDotView = finder.findRequiredView(source, R.id.notification_unread_dot_view, "field 'unreadDotView'");
        // These three rows have no fragment field, so the holder reference is the only handle
        // unbind has for removing their listeners.
        holder.appCheckUpdateView = finder.findRequiredView(source, R.id.app_check_update_rl, "method 'onViewClicked'");
        holder.appCheckUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        holder.userAgreementView = finder.findRequiredView(source, R.id.user_agreement_rl, "method 'onViewClicked'");
        holder.userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        holder.cleanCacheView = finder.findRequiredView(source, R.id.clean_cache_rl, "method 'onViewClicked'");
        holder.cleanCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The caller keeps this holder and calls unbind once, when the views are discarded.
        return holder;
    }

    /**
     * Protected hook, so a subclass binder can return its own holder subclass.
     */
    protected ViewBinderHolder<T> createHolder(T target) {
        return new ViewBinderHolder<>(target);
    }

    /**
     * Holds the bound fragment plus the nine views that carry click listeners. A null target marks
     * the bindings as cleared.
     */
    protected static class ViewBinderHolder<T extends MyFragment> implements Unbinder {
        View accountView;
        View appCheckUpdateView;
        View cleanCacheView;
        private T target;
        View logoutView;
        View notificationView;
        View officialQqGroupView;
        View shareView;
        View userAgreementView;
        View userCoinView;

        protected ViewBinderHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran. A second call fails here instead of passing
            // null into unbindFields.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(this.target);
            // Cleared only after unbindFields returns, so if that call throws, the holder still
            // counts as bound.
            this.target = null;
        }

        /**
         * Removes the listener from each held view and nulls every bound field on the fragment, so
         * the fragment keeps no references to the views. This relies on bind having filled every
         * holder view.
         */
        protected void unbindFields(T target) {
            target.userHeaderIv = null;
            target.userNicknameTv = null;
            this.userCoinView.setOnClickListener(null);
            target.userCoinTv = null;
            this.notificationView.setOnClickListener(null);
            target.notificationTv = null;
            this.shareView.setOnClickListener(null);
            target.shareTv = null;
            this.accountView.setOnClickListener(null);
            target.accountTv = null;
            target.appVersionTv = null;
            target.userAgreementTv = null;
            target.cleanCacheTv = null;
            this.officialQqGroupView.setOnClickListener(null);
            target.officialQqGroupTv = null;
            this.logoutView.setOnClickListener(null);
            target.logoutTv = null;
            target.unreadDotView = null;
            this.appCheckUpdateView.setOnClickListener(null);
            this.userAgreementView.setOnClickListener(null);
            this.cleanCacheView.setOnClickListener(null);
        }
    }
}
