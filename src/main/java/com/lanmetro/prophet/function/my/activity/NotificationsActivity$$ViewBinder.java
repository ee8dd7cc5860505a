/*
 * Fills the toolBar, notificationsRv and notificationsSpringView fields of NotificationsActivity
 * from a view source, and returns an unbinder that sets all three back to null. Each id must exist
 * and hold a view of the field's type, otherwise binding fails with the quoted field name in the
 * message.
 */
package com.lanmetro.prophet.function.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.liaoinstan.springview.widget.SpringView;

public class NotificationsActivity$$ViewBinder<T extends NotificationsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps a reference to the target until unbind clears it.
    NotificationsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (NormalTitleBar) finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.notifications_rv, "field 'notificationsRv'");
    target.notificationsRv = (RecyclerView) finder.castView(view, R.id.notifications_rv, "field 'notificationsRv'");
    view = finder.findRequiredView(source, R.id.notifications_springView, "field 'notificationsSpringView'");
    target.notificationsSpringView = (SpringView) finder.castView(view, R.id.notifications_springView, "field 'notificationsSpringView'");
    return unbinder;
  }

  protected NotificationsUnbinder<T> createUnbinder(T target) {
    return new NotificationsUnbinder<T>(target);
  }

  protected static class NotificationsUnbinder<T extends NotificationsActivity> implements Unbinder {
    private T target;

    protected NotificationsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing is allowed once; after target is nulled, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Any field added to bind must also be nulled here, or it keeps its view after unbind.
     */
    protected void clearViews(T target) {
      target.toolBar = null;
      target.notificationsRv = null;
      target.notificationsSpringView = null;
    }
  }
}
