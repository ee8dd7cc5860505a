/*
 * Binds the events screen's views to EventsFragment fields and wires its four type labels to the
 * fragment's click handler, then returns an Unbinder that reverses this. bind looks up each view
 * by id in source, casts it and stores it on the target. The four clickable labels are also kept
 * on the binding object so unbind can detach their listeners later. unbind may run once, and
 * afterwards every bound field of the target is null.
 */
package com.lanmetro.prophet.function.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

/**
 * Generic over T so the same binder serves EventsFragment or a subclass, and createBinding is the
 * hook such a subclass can override to supply its own Unbinder.
 */
public class EventsFragment$$ViewBinder<T extends EventsFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The binding is created first because each clickable label is recorded on it as it is
        // found, so that unbind can remove the listener later.
        EventsFragmentBinding<T> binding = createBinding(target);
        // View binding target, in this case, a single field.
        target.toolBar = (NormalTitleBar) finder.castView(finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        View view;
        // findRequiredView fails on a missing id rather than returning null, and the description
        // string goes into that failure message; the same View is reused for the field cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.type_sport_tv, "field 'typeSportTv' and method 'onViewClicked'");
        target.typeSportTv = (TextView) finder.castView(view, R.id.type_sport_tv, "field 'typeSportTv'");
        // Kept here because unbindFields clears the listener through this reference, not through
        // the target field.
        binding.sportTextView = view;
        ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four labels forward to the same onViewClicked, which tells them apart by
                // view id; the debouncing base class drops rapid repeat clicks.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.type_recreation_tv, "field 'typeRecreationTv' and method 'onViewClicked'");
        target.typeRecreationTv = (TextView) finder.castView(view, R.id.type_recreation_tv, "field 'typeRecreationTv'");
        binding.recreationTextView = view;
        ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.type_game_tv, "field 'typeGameTv' and method 'onViewClicked'");
        target.typeGameTv = (TextView) finder.castView(view, R.id.type_game_tv, "field 'typeGameTv'");
        binding.gameTextView = view;
        ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.type_hot_tv, "field 'typeHotTv' and method 'onViewClicked'");
        target.typeHotTv = (TextView) finder.castView(view, R.id.type_hot_tv, "field 'typeHotTv'");
        binding.hotTextView = view;
        ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four tag views and their container get no listeners; the fragment only moves and
        // fades them.
        target.typeHotTagView = (View) finder.findRequiredView(source, R.id.type_hot_tag_view, "field 'typeHotTagView'");
        target.typeGameTagView = (View) finder.findRequiredView(source, R.id.type_game_tag_view, "field 'typeGameTagView'");
        target.typeRecreationTagView = (View) finder.findRequiredView(source, R.id.type_recreation_tag_view, "field 'typeRecreationTagView'");
        target.typeSportTagView = (View) finder.findRequiredView(source, R.id.type_sport_tag_view, "field 'typeSportTagView'");
        target.typeTagFl = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.type_tag_fl, "field 'typeTagFl'"), R.id.type_tag_fl, "field 'typeTagFl'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        return binding;
    }

    /**
     * Overridable factory; bind always returns its result as the Unbinder.
     */
    protected EventsFragmentBinding<T> createBinding(T target) {
        return new EventsFragmentBinding<>(target);
    }

    /**
     * Holds the target until unbind, plus the four label views whose click listeners must be
     * removed.
     */
    protected static class EventsFragmentBinding<T extends  EventsFragment> implements Unbinder {
        private T target;

        View sportTextView;
        View recreationTextView;
        View gameTextView;
        View hotTextView;

        protected EventsFragmentBinding(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks a binding already released, so a second unbind throws instead of
            // clearing fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        /**
         * Listeners are cleared on the stored views before the fields are nulled; only the four
         * labels have listeners to remove.
         */
        protected void unbindFields(T target) {
            target.toolBar = null;
            this.sportTextView.setOnClickListener(null);
            target.typeSportTv = null;
            this.recreationTextView.setOnClickListener(null);
            target.typeRecreationTv = null;
            this.gameTextView.setOnClickListener(null);
            target.typeGameTv = null;
            this.hotTextView.setOnClickListener(null);
            target.typeHotTv = null;
            target.typeHotTagView = null;
            target.typeGameTagView = null;
            target.typeRecreationTagView = null;
            target.typeSportTagView = null;
            target.typeTagFl = null;
            target.viewPager = null;
        }
    }
}
