/*
 * Binds the web screen's title bar, progress bar and web view from the layout into the activity's
 * fields, and returns an unbinder that clears those same fields. bind finds each view by id, casts
 * it to the field's type and assigns it.
 */
package com.lanmetro.prophet.function.other.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class GeneralWebViewActivity$$ViewBinder<T extends GeneralWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GeneralWebViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the field description when the id is
    // absent, so all three views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    return unbinder;
  }

  protected GeneralWebViewUnbinder<T> createUnbinder(T target) {
    return new GeneralWebViewUnbinder<T>(target);
  }

  protected static class GeneralWebViewUnbinder<T extends GeneralWebViewActivity> implements Unbinder {
    private T target;

    protected GeneralWebViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the target is set to null after its fields are cleared, so a second
      // call throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.toolBar = null;
      target.progressBar = null;
      target.webView = null;
    }
  }
}
