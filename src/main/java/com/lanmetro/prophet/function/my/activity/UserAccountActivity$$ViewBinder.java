/*
 * Binds the toolBar, userIdTv and phoneNumTv fields of UserAccountActivity to views from a source,
 * checking that each id exists and has the field's type. It returns an unbinder that nulls the
 * same three fields.
 */
package com.lanmetro.prophet.function.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so it holds the target whose fields this call sets.
    UserAccountUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = (NormalTitleBar) finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.user_id_tv, "field 'userIdTv'");
    target.userIdTv = (TextView) finder.castView(view, R.id.user_id_tv, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.phone_num_tv, "field 'phoneNumTv'");
    target.phoneNumTv = (TextView) finder.castView(view, R.id.phone_num_tv, "field 'phoneNumTv'");
    return unbinder;
  }

  protected UserAccountUnbinder<T> createUnbinder(T target) {
    return new UserAccountUnbinder<T>(target);
  }

  protected static class UserAccountUnbinder<T extends UserAccountActivity> implements Unbinder {
    private T target;

    protected UserAccountUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: the first call clears the fields and drops the target, and
      // any later call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must list every field that bind sets.
     */
    protected void clearViews(T target) {
      target.toolBar = null;
      target.userIdTv = null;
      target.phoneNumTv = null;
    }
  }
}
