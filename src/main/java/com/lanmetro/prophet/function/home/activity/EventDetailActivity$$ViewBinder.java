/*
 * Binds the activity's view fields to the views in its layout, wires three buttons to one click
 * handler, and returns an object that undoes both. bind looks up each id through the Finder and,
 * where the field has a widget type, checks the view with castView before assigning it. The two
 * option buttons and the bet button are also stored in the unbinder, so their listeners can be
 * removed later. The returned ActivityUnbinder keeps the target until unbind is called once;
 * clearFields then nulls every bound field and detaches the three listeners.
 */
package com.lanmetro.prophet.function.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

/**
 * Generic over T so any subclass of EventDetailActivity binds through the same code; the target's
 * fields have package access, which lets this same-package class assign them directly.
 */
public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity>
        implements ViewBinder<T> {
    /**
     * The unbinder is created first so that the views it stores come from this same binding pass,
     * and it is returned only after every field has been set.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // createUnbinder is protected, so a subclass binder can supply its own ActivityUnbinder.
        EventDetailActivity$$ViewBinder.ActivityUnbinder unbinder = this.createUnbinder(target);
        // Each field follows one pattern: findRequiredView locates the id in source, and castView
        // checks it against the field's type; the quoted text names the field in the failure
        // message.
        target.toolBar = (NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field \'toolBar\'"), R.id.tool_bar, "field \'toolBar\'");
        target.eventDetailImageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.event_detail_image_iv, "field \'eventDetailImageIv\'"), R.id.event_detail_image_iv, "field \'eventDetailImageIv\'");
        target.eventDetailTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_detail_title_tv, "field \'eventDetailTitleTv\'"), R.id.event_detail_title_tv, "field \'eventDetailTitleTv\'");
        target.eventNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_number_tv, "field \'eventNumberTv\'"), R.id.event_number_tv, "field \'eventNumberTv\'");
        target.eventDetailIntroTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_detail_intro_tv, "field \'eventDetailIntroTv\'"), R.id.event_detail_intro_tv, "field \'eventDetailIntroTv\'");
        target.eventEndTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_endtime_tv, "field \'eventEndTimeTv\'"), R.id.event_endtime_tv, "field \'eventEndTimeTv\'");
        target.eventOverTagIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.event_over_tag_iv, "field \'eventOverTagIv\'"), R.id.event_over_tag_iv, "field \'eventOverTagIv\'");
        // The message names both the field and onViewClicked because this one view fills the field
        // and carries the click; the raw View is kept in the unbinder so the listener can be
        // removed later.
        View view = (View) finder.findRequiredView(source, R.id.event_option_btn1, "field \'eventOptionBtn1\' and method \'onViewClicked\'");
        target.eventOptionBtn1 = (Button) finder.castView(view, R.id.event_option_btn1, "field \'eventOptionBtn1\'");
        unbinder.option1View = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the one being
        // handled has been cleared on the main thread, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons call the same method, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        target.eventOptionOddsTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_option_odds_tv1, "field \'eventOptionOddsTv1\'"), R.id.event_option_odds_tv1, "field \'eventOptionOddsTv1\'");
        View view2 = (View) finder.findRequiredView(source, R.id.event_option_btn2, "field \'eventOptionBtn2\' and method \'onViewClicked\'");
        target.eventOptionBtn2 = (Button) finder.castView(view2, R.id.event_option_btn2, "field \'eventOptionBtn2\'");
        unbinder.option2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.eventOptionOddsTv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_option_odds_tv2, "field \'eventOptionOddsTv2\'"), R.id.event_option_odds_tv2, "field \'eventOptionOddsTv2\'");
        target.eventBetMultipleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.event_bet_multiple_et, "field \'eventBetMultipleEt\'"), R.id.event_bet_multiple_et, "field \'eventBetMultipleEt\'");
        target.eventBonusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_bonus_tv, "field \'eventBonusTv\'"), R.id.event_bonus_tv, "field \'eventBonusTv\'");
        // The bet button is bound like the two option buttons: field, stored view and debounced
        // listener.
        View view3 = (View) finder.findRequiredView(source, R.id.event_bet_btn, "field \'eventBetBtn\' and method \'onViewClicked\'");
        target.eventBetBtn = (Button) finder.castView(view3, R.id.event_bet_btn, "field \'eventBetBtn\'");
        unbinder.betButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.eventBetLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.event_bet_layout, "field \'eventBetLayout\'"), R.id.event_bet_layout, "field \'eventBetLayout\'");
        // There is no castView here because the field is declared as a plain View, so the found
        // view is assigned as it is.
        target.bottomPlaceholderVew = (View) finder.findRequiredView(source, R.id.bottom_placeholder_view, "field \'bottomPlaceholderVew\'");
        target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field \'emptyLayout\'"), R.id.empty_layout, "field \'emptyLayout\'");
        return unbinder;
    }

    /**
     * This is a hook for subclasses; the unbinder it returns holds a strong reference to target
     * until unbind.
     */
    protected EventDetailActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
        return new EventDetailActivity$$ViewBinder.ActivityUnbinder<>(target);
    }

    /**
     * Holds the target and the three clickable views, so unbind can clear the fields and drop the
     * listeners that capture target.
     */
    protected static class ActivityUnbinder<T extends EventDetailActivity>
            implements Unbinder {
        /**
         * This also serves as the bound flag: non-null means the bindings are live.
         */
        private T target;
        View option1View;
        View option2View;
        View betButtonView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of running clearFields on a null target.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // clearFields runs before target is nulled because it needs target to reach the
                // fields.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Listeners are removed through the stored views rather than through target's fields,
         * because those fields are nulled in this same pass; each anonymous listener captures
         * target, so detaching it stops the buttons from referencing the activity.
         */
        protected void clearFields(T target) {
            target.toolBar = null;
            target.eventDetailImageIv = null;
            target.eventDetailTitleTv = null;
            target.eventNumberTv = null;
            target.eventDetailIntroTv = null;
            target.eventEndTimeTv = null;
            target.eventOverTagIv = null;
            this.option1View.setOnClickListener(null);
            target.eventOptionBtn1 = null;
            target.eventOptionOddsTv1 = null;
            this.option2View.setOnClickListener(null);
            target.eventOptionBtn2 = null;
            target.eventOptionOddsTv2 = null;
            target.eventBetMultipleEt = null;
            target.eventBonusTv = null;
            this.betButtonView.setOnClickListener(null);
            target.eventBetBtn = null;
            target.eventBetLayout = null;
            target.bottomPlaceholderVew = null;
            target.emptyLayout = null;
        }
    }
}
