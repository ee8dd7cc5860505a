/*
 * Binds the guide screen's three page views and its login button from the layout into the
 * activity's fields, and returns an unbinder that sets them back to null. The page views are
 * assigned as plain Views, while the button is cast to Button.
 */
package com.lanmetro.prophet.function.other.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;

public class WelcomeGuideActivity$$ViewBinder<T extends WelcomeGuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WelcomeGuideUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses findRequiredView, so a missing id fails with an error that quotes the field
    // description.
    view = finder.findRequiredView(source, R.id.guide_page2_view, "field 'guidePage2View'");
    target.guidePage2View = view;
    view = finder.findRequiredView(source, R.id.guide_page1_view, "field 'guidePage1View'");
    target.guidePage1View = view;
    view = finder.findRequiredView(source, R.id.guide_page0_view, "field 'guidePage0View'");
    target.guidePage0View = view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    return unbinder;
  }

  protected WelcomeGuideUnbinder<T> createUnbinder(T target) {
    return new WelcomeGuideUnbinder<T>(target);
  }

  protected static class WelcomeGuideUnbinder<T extends WelcomeGuideActivity> implements Unbinder {
    private T target;

    protected WelcomeGuideUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.guidePage2View = null;
      target.guidePage1View = null;
      target.guidePage0View = null;
      target.btnLogin = null;
    }
  }
}
