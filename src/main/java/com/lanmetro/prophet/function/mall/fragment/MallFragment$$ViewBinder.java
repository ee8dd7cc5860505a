/*
 * Binds MallFragment's views and clears them again. bind looks up each required view by id, casts
 * it into the matching target field, and puts debounced click listeners on the coin text and the
 * exchange row that forward to onViewClicked. The returned unbinder keeps those two clicked views
 * so unbind can detach their listeners and null the fields; it may be called only once.
 */
package com.lanmetro.prophet.function.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.liaoinstan.springview.widget.SpringView;

public class MallFragment$$ViewBinder<T extends MallFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MallFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    
    // findRequiredView throws an exception naming the quoted field when the id is missing from
    // source, so each id used here must exist in the fragment's layout.
    target.toolBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
    
    view = (View) finder.findRequiredView(source, R.id.my_coin_tv, "field 'myCoinTv' and method 'onViewClicked'");
    target.myCoinTv = finder.castView(view, R.id.my_coin_tv, "field 'myCoinTv'");
    unbinder.coinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
    
    target.myExchangeTv = finder.castView((View) finder.findRequiredView(source, R.id.my_exchange_tv, "field 'myExchangeTv'"), R.id.my_exchange_tv, "field 'myExchangeTv'");
    
    target.mallRv = finder.castView((View) finder.findRequiredView(source, R.id.mall_rv, "field 'mallRv'"), R.id.mall_rv, "field 'mallRv'");
    
    target.eventsListSpringView = finder.castView((View) finder.findRequiredView(source, R.id.events_list_springView, "field 'eventsListSpringView'"), R.id.events_list_springView, "field 'eventsListSpringView'");
    
    // my_exchange_ll has no field; only its click is bound, so the unbinder keeps this view to
    // clear its listener in unbind.
    view = (View) finder.findRequiredView(source, R.id.my_exchange_ll, "method 'onViewClicked'");
    unbinder.exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
    return unbinder;
  }

  protected MallFragmentUnbinder<T> createUnbinder(T target) {
    return new MallFragmentUnbinder<T>(target);
  }

  protected static class MallFragmentUnbinder<T extends MallFragment> implements Unbinder {
    private T target;

    View coinView;

    View exchangeView;

    protected MallFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after unbindFields makes a second unbind throw instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.toolBar = null;

      coinView.setOnClickListener(null);
      target.myCoinTv = null;

      target.myExchangeTv = null;

      target.mallRv = null;

      target.eventsListSpringView = null;

      exchangeView.setOnClickListener(null);
    }
  }
}
