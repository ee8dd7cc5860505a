/*
 * Tests EventDetailActivity through its screens: opening an event from the events tab or by start,
 * choosing an option, typing a multiple, paying in the confirm dialog, and the finished, cancelled
 * and failed states. Each test signs in a fresh phone number through main, so each account starts
 * with the server's balance, shown as 10000 coins. The helpers read texts and the bet panel's
 * offset. serverCoin asks the server itself, so the app's cached coins can be compared with the
 * server's.
 */
package com.lanmetro.prophet.function.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.function.home.activity.EventDetailActivity;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventDetailActivityTest extends EventsTestBase {

    /**
     * Starts the event the way the app does and waits until the number field ends with num, which
     * shows the event has loaded.
     */
    private EventDetailActivity open(Activity from, String num) {
        EventDetailActivity.start(from, num);
        EventDetailActivity d = (EventDetailActivity) launchNextStarted();
        waitUntil("event", () -> text(d, R.id.event_number_tv).endsWith(num));
        return d;
    }

    private static float panel(EventDetailActivity d) {
        settle(d);
        // translationY in px divided by density gives dp. settle runs first so the panel's
        // animation has finished.
        return d.findViewById(R.id.event_bet_layout).getTranslationY() / d.getResources().getDisplayMetrics().density;
    }

    /**
     * Types the multiple and presses bet. The dialog returned is the latest one Robolectric saw
     * shown, which is the pay dialog when one opened.
     */
    private static Dialog bet(EventDetailActivity d, String multiple) {
        ((EditText) d.findViewById(R.id.event_bet_multiple_et)).setText(multiple);
        click(d.findViewById(R.id.event_bet_btn));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String serverCoin() {
        // Reads the balance straight from the server, apart from UserInfoManager.
        return ApiClient.getService(ApiClient.HOST_APP).getUserInfo().toBlocking().single().data.getCoin();
    }

    // Job: a row of the events tab opens the event; choosing, typing and paying places the order.
    @Test
    public void betFromTheEventsTab() {
        MainActivity m = main("13800000031");
        // List "15" holds the events whose numbers start with 15, and its row 0 is 1501.
        tapRow(list(m, "15"), 0);
        EventDetailActivity d = (EventDetailActivity) launchNextStarted();
        waitUntil("event", () -> "事件编号：1501".equals(text(d, R.id.event_number_tv)));
        assertEquals("年度最佳电影票房能否突破50亿？|截止时间：2030-12-31 20:00|会|当前赔率：1.85|不会|当前赔率：1.95",
                text(d, R.id.event_detail_title_tv) + "|" + text(d, R.id.event_endtime_tv) + "|" + text(d, R.id.event_option_btn1)
                        + "|" + text(d, R.id.event_option_odds_tv1) + "|" + text(d, R.id.event_option_btn2) + "|" + text(d, R.id.event_option_odds_tv2));
        assertFalse(text(d, R.id.event_detail_intro_tv).isEmpty());
        waitUntil("image", () -> ((ImageView) d.findViewById(R.id.event_detail_image_iv)).getDrawable() instanceof BitmapDrawable);
        click(d.findViewById(R.id.event_option_btn1));
        // Choosing an option raises the bet panel to -90 dp.
        assertEquals(-90, panel(d), 0.5);
        assertEquals(View.VISIBLE, d.findViewById(R.id.bottom_placeholder_view).getVisibility());
        Dialog pay = bet(d, "3");
        // Multiple 3 costs 300 coins, at 100 per multiple, and 300 × 1.85 gives the 555 shown as
        // the bonus.
        assertEquals("555金币", text(d, R.id.event_bonus_tv));
        assertEquals("需要支付：300金币|当前金币：10000", text(pay, R.id.need_pay_coin_tv) + "|" + text(pay, R.id.current_own_corn_tv));
        click(pay.findViewById(R.id.sure_bet_btn));
        waitForToast("投注成功，您可以在订单中查看");
        // 10000 − 300 = 9700, and the app and the server must agree.
        assertEquals("9700", UserInfoManager.getInstance().getCoin());
        assertEquals("9700", serverCoin());
        // Tab child 1 holds the fragment tagged "ordersFragment", whose list must reload to the
        // one new order.
        click(((ViewGroup) m.findViewById(R.id.tab_layout)).getChildAt(1));
        View orders = m.getSupportFragmentManager().findFragmentByTag("ordersFragment").getView();
        waitUntil("orders reloaded", () -> ((BaseQuickAdapter) ((RecyclerView) orders.findViewById(R.id.order_rv)).getAdapter()).getData().size() == 1);
        waitUntil("panel lowered", () -> panel(d) == 0);
    }

    // Choosing an option and typing a multiple show the bonus; a lone 0 is cleared; the chosen option again clears the choice.
    @Test
    public void optionToggleBonusAndMultiple() {
        EventDetailActivity d = open(main("13800000032"), "1502");
        EditText multiple = d.findViewById(R.id.event_bet_multiple_et);
        click(d.findViewById(R.id.event_option_btn1));
        click(d.findViewById(R.id.event_bet_btn));
        // With an option chosen but no multiple, pressing bet only shows a toast.
        assertEquals("请输入要投注的倍数", ShadowToast.getTextOfLatestToast());
        multiple.setText("0");
        // A lone 0 is removed as soon as it is typed.
        assertEquals("", multiple.getText().toString());
        multiple.setText("2");
        // Multiple 2 costs 200 coins, and 340 and 420 are 200 times each option's odds, 1.7 and
        // 2.1.
        assertEquals("340金币", text(d, R.id.event_bonus_tv));
        click(d.findViewById(R.id.event_option_btn2));
        assertEquals("420金币", text(d, R.id.event_bonus_tv));
        assertEquals(-90, panel(d), 0.5);
        // Pressing the chosen option again clears the choice: the bonus empties, the panel returns
        // to 0 and the placeholder is gone.
        click(d.findViewById(R.id.event_option_btn2));
        assertEquals("", text(d, R.id.event_bonus_tv));
        assertEquals(0, panel(d), 0.01);
        assertEquals(View.GONE, d.findViewById(R.id.bottom_placeholder_view).getVisibility());
    }

    // A cost above the balance is refused before the server is asked; the whole balance may be bet; 获取金币 opens GetCoinActivity.
    @Test
    public void tooFewCoinsAndGetCoins() {
        EventDetailActivity d = open(main("13800000033"), "1503");
        click(d.findViewById(R.id.event_option_btn2));
        Dialog pay = bet(d, "101");
        // 101 × 100 = 10100, which is above the 10000 balance.
        assertEquals("需要支付：10100金币", text(pay, R.id.need_pay_coin_tv));
        click(pay.findViewById(R.id.sure_bet_btn));
        assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast, and the dialog stays open.
        assertTrue(pay.isShowing());
        click(pay.findViewById(R.id.get_coin_tv));
        assertFalse(pay.isShowing());
        assertEquals(GetCoinActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 100 × 100 = 10000 is the whole balance; it is accepted and leaves 0 on the server.
        click(bet(d, "100").findViewById(R.id.sure_bet_btn));
        waitForToast("投注成功");
        assertEquals("0", serverCoin());
    }

    // FINISH and CANCEL events disable both options and show their tag, also when the multiple is edited after a refused order; 结算须知 opens each screen's own event page; a failed load shows the empty layout.
    @Test
    public void closedEventsSettlementPageAndFailedLoad() {
        EventDetailActivity d = open(main("13800000034"), "1303");
        click(d.findViewById(R.id.event_option_btn1));
        Dialog pay = bet(d, "1");
        // The event is settled on the server after the dialog opened, so the app learns of it only
        // when paying.
        server.settleEvent("1303", "13031");
        click(pay.findViewById(R.id.sure_bet_btn));
        waitForToast("该事件已截止投注");
        ((EditText) d.findViewById(R.id.event_bet_multiple_et)).setText("2");
        // Editing the multiple after the refusal must still leave both options disabled.
        waitUntil("finished", () -> !d.findViewById(R.id.event_option_btn1).isEnabled());
        assertFalse(d.findViewById(R.id.event_option_btn2).isEnabled());
        assertEquals(0, panel(d), 0.01);
        View tag = d.findViewById(R.id.event_over_tag_iv);
        assertEquals(View.VISIBLE, tag.getVisibility());
        // getCreatedFromResId tells which drawable the tag's background was made from.
        assertEquals(R.drawable.endness_2x, shadowOf(tag.getBackground()).getCreatedFromResId());
        server.cancelEvent("1302");
        // Opened from d, which stays alive because the second page check below uses it.
        EventDetailActivity c = open(d, "1302");
        assertFalse(c.findViewById(R.id.event_option_btn1).isEnabled() || c.findViewById(R.id.event_option_btn2).isEnabled());
        assertEquals(R.drawable.canceled_2x, shadowOf(c.findViewById(R.id.event_over_tag_iv).getBackground()).getCreatedFromResId());
        click(c.findViewById(R.id.common_title_right));
        Activity web = launchNextStarted();
        // H5 has no trailing slash because startServer trimmed it.
        assertEquals(UserInfoManager.getInstance().getH5() + "/site/evtAttention?num=1302",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(d.findViewById(R.id.common_title_right));
        assertTrue(shadowOf((WebView) launchNextStarted().findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("num=1303"));
        // With the server stopped, the next detail load fails and the empty layout shows.
        server.stop();
        EventDetailActivity.start(d, "1501");
        EventDetailActivity failed = (EventDetailActivity) launchNextStarted();
        waitUntil("empty layout", () -> failed.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
