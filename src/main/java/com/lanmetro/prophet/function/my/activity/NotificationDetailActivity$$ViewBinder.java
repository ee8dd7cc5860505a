/*
 * Fills the four @BindView fields of NotificationDetailActivity from a view source and hands back
 * an unbinder that nulls them again. bind looks up each id, checks that it is present and of the
 * field's type, and then writes the field; unbind may be called only once per bind.
 */
package com.lanmetro.prophet.function.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class NotificationDetailActivity$$ViewBinder<T extends NotificationDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it holds the same target whose fields are set
    // below.
    NotificationDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, and castView fails on a wrong
    // view type; the quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (NormalTitleBar) finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.notification_title_tv, "field 'notificationTitleTv'");
    target.notificationTitleTv = (TextView) finder.castView(view, R.id.notification_title_tv, "field 'notificationTitleTv'");
    view = finder.findRequiredView(source, R.id.notification_time_tv, "field 'notificationTimeTv'");
    target.notificationTimeTv = (TextView) finder.castView(view, R.id.notification_time_tv, "field 'notificationTimeTv'");
    view = finder.findRequiredView(source, R.id.notification_detail_tv, "field 'notificationDetailTv'");
    target.notificationDetailTv = (TextView) finder.castView(view, R.id.notification_detail_tv, "field 'notificationDetailTv'");
    return unbinder;
  }

  protected NotificationDetailUnbinder<T> createUnbinder(T target) {
    return new NotificationDetailUnbinder<T>(target);
  }

  protected static class NotificationDetailUnbinder<T extends NotificationDetailActivity> implements Unbinder {
    private T target;

    protected NotificationDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.toolBar = null;
      target.notificationTitleTv = null;
      target.notificationTimeTv = null;
      target.notificationDetailTv = null;
    }
  }
}
