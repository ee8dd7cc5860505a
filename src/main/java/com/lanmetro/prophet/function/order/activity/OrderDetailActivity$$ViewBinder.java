/*
 * Connects OrderDetailActivity's view fields to the views in its layout by resource id, and sends
 * taps on the event number view to onViewClicked. bind fills every field on the target and returns
 * an Unbinder. That Unbinder holds the tapped view and the target so that unbind can remove the
 * click listener and set every field back to null. The Unbinder can be used only once.
 */
package com.lanmetro.prophet.function.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the clickable view can be stored on it as soon as it is found.
    UnbinderImpl unbinder = newUnbinder(target);
    View view;
    // findRequiredView makes the bind fail if the id is missing from the layout, and the
    // description string names the field in that error; castView checks the view's type against
    // the field.
    target.toolBar =
        finder.castView(finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
    // The same view both fills eventNumTv and takes the click handler, so it is looked up once and
    // kept in a local.
    view = finder.findRequiredView(source, R.id.event_num_tv, "field 'eventNumTv' and method 'onViewClicked'");
    target.eventNumTv = finder.castView(view, R.id.event_num_tv, "field 'eventNumTv'");
    // Kept on the Unbinder so the listener can be removed later without reading the activity's
    // field.
    unbinder.eventNumView = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked does not open the event
    // screen twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.eventTitleTv =
        finder.castView(finder.findRequiredView(source, R.id.event_title_tv, "field 'eventTitleTv'"), R.id.event_title_tv, "field 'eventTitleTv'");
    target.prophetTimeTv =
        finder.castView(finder.findRequiredView(source, R.id.prophet_time_tv, "field 'prophetTimeTv'"), R.id.prophet_time_tv, "field 'prophetTimeTv'");
    target.betOddsTv =
        finder.castView(finder.findRequiredView(source, R.id.bet_odds_tv, "field 'betOddsTv'"), R.id.bet_odds_tv, "field 'betOddsTv'");
    target.betMultipleTv =
        finder.castView(finder.findRequiredView(source, R.id.bet_multiple_tv, "field 'betMultipleTv'"), R.id.bet_multiple_tv, "field 'betMultipleTv'");
    target.yourProphetTv =
        finder.castView(finder.findRequiredView(source, R.id.your_prophet_tv, "field 'yourProphetTv'"), R.id.your_prophet_tv, "field 'yourProphetTv'");
    target.finalResultTv =
        finder.castView(finder.findRequiredView(source, R.id.final_result_tv, "field 'finalResultTv'"), R.id.final_result_tv, "field 'finalResultTv'");
    target.betCoinTv =
        finder.castView(finder.findRequiredView(source, R.id.bet_coin_tv, "field 'betCoinTv'"), R.id.bet_coin_tv, "field 'betCoinTv'");
    target.prophetStatusTv =
        finder.castView(finder.findRequiredView(source, R.id.prophet_status_tv, "field 'prophetStatusTv'"), R.id.prophet_status_tv, "field 'prophetStatusTv'");
    target.prophetBonusTv =
        finder.castView(finder.findRequiredView(source, R.id.prophet_bonus_tv, "field 'prophetBonusTv'"), R.id.prophet_bonus_tv, "field 'prophetBonusTv'");
    target.prophetBonusLl =
        finder.castView(finder.findRequiredView(source, R.id.prophet_bonus_ll, "field 'prophetBonusLl'"), R.id.prophet_bonus_ll, "field 'prophetBonusLl'");
    target.orderNumTv =
        finder.castView(finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'"), R.id.order_num_tv, "field 'orderNumTv'");
    target.emptyLayout =
        finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    // The caller keeps this to call unbind when the activity's views go away.
    return unbinder;
  }

  /**
   * Kept separate so a subclass can supply its own Unbinder type.
   */
  protected UnbinderImpl<T> newUnbinder(T target) {
    return new UnbinderImpl(target);
  }

  /**
   * Holds the target and the clickable view between bind and unbind.
   */
  protected static class UnbinderImpl<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can set it directly after the view is found.
     */
    View eventNumView;

    protected UnbinderImpl(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was cleared the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, since clearFields needs the target.
      clearFields(target);
      // Releases the activity so the Unbinder no longer keeps it reachable.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.toolBar = null;
      // Removes the tap handler so a late tap cannot call onViewClicked on a torn-down activity.
      eventNumView.setOnClickListener(null);
      target.eventNumTv = null;
      target.eventTitleTv = null;
      target.prophetTimeTv = null;
      target.betOddsTv = null;
      target.betMultipleTv = null;
      target.yourProphetTv = null;
      target.finalResultTv = null;
      target.betCoinTv = null;
      target.prophetStatusTv = null;
      target.prophetBonusTv = null;
      target.prophetBonusLl = null;
      target.orderNumTv = null;
      target.emptyLayout = null;
    }
  }
}
