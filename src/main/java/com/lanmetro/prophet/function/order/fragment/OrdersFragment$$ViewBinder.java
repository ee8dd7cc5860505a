/*
 * Binds OrdersFragment's views to a layout. It looks up the toolbar, three tab labels, the tag
 * indicator and the pager by id, and stores them in the fragment's package-visible fields. Each
 * tab label is wired to onViewClicked through a debouncing listener. The returned unbinder keeps
 * the three clickable views so that unbind() can remove their listeners and then null every bound
 * field. unbind() can run once per bind, because a second call throws.
 */
package com.lanmetro.prophet.function.order.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;

public class OrdersFragment$$ViewBinder<T extends OrdersFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as it is found.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.toolBar = finder.castView(finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
    // One local variable is reused for all three labels. Each view is saved into the unbinder
    // before the next lookup overwrites it, because unbindFields needs the exact view that holds
    // the listener.
    View view = finder.findRequiredView(source, R.id.all_order_tv, "field 'allOrderTv' and method 'onViewClicked'");
    target.allOrderTv = finder.castView(view, R.id.all_order_tv, "field 'allOrderTv'");
    unbinder.allOrderTvView = view;
    // All three labels forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_order_tv, "field 'waitOrderTv' and method 'onViewClicked'");
    target.waitOrderTv = finder.castView(view, R.id.wait_order_tv, "field 'waitOrderTv'");
    unbinder.waitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.success_order_tv, "field 'successOrderTv' and method 'onViewClicked'");
    target.successOrderTv = finder.castView(view, R.id.success_order_tv, "field 'successOrderTv'");
    unbinder.successOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderTagView = finder.findRequiredView(source, R.id.order_tag_view, "field 'orderTagView'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends OrdersFragment> implements Unbinder {
    private T target;

    View allOrderTvView;

    View waitOrderTvView;

    View successOrderTvView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared. It is set to null only after
      // unbindFields finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Listeners are cleared on the views kept at bind time, so this does not depend on the
     * fragment's fields, which are nulled in the same pass.
     */
    protected void unbindFields(T target) {
      target.toolBar = null;

      allOrderTvView.setOnClickListener(null);
      target.allOrderTv = null;

      waitOrderTvView.setOnClickListener(null);
      target.waitOrderTv = null;

      successOrderTvView.setOnClickListener(null);
      target.successOrderTv = null;

      target.orderTagView = null;
      target.viewPager = null;
    }
  }
}
