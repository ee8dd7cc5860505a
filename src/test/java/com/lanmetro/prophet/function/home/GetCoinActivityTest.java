/*
 * Drives the 领金币 screen through Robolectric against the fake server of EventsTestBase, checking
 * the daily coin claim, the package grid and its pay dialog. The claim rule is kept in two places:
 * a time stored under "getCorinTime" plus the phone number in SpUtils, and the server's own
 * record. The tests write that stored time directly, shift the default time zone, or shift the
 * server clock, so each side of the 05:00 reset can be reached without waiting. Toast checks
 * either wait for a toast or reset the toast record first, so an older toast is not read as the
 * answer.
 */
package com.lanmetro.prophet.function.home;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GetCoinActivityTest extends EventsTestBase {

    /**
     * Returns the resource id that the right-hand compound drawable (index 2 of left, top, right,
     * bottom) was created from, which is how the pay dialog marks the chosen pay method.
     */
    private static int check(Dialog dialog, int id) {
        return shadowOf(((TextView) dialog.findViewById(id)).getCompoundDrawables()[2]).getCreatedFromResId();
    }

    // Job: 领金币 shows the user, claims the daily coins once, and offers six packages whose pay dialog is not open yet.
    @Test
    public void claimDailyCoinsAndChooseAPackage() {
        // The phone number doubles as the nickname, and a new account starts at 10000 coins, as
        // the assertion below expects.
        MainActivity m = main("13800000041");
        click(events(m).findViewById(R.id.common_title_right));
        // The title's right button starts GetCoinActivity, and the cast holds only if that is the
        // next started screen.
        GetCoinActivity g = (GetCoinActivity) launchNextStarted();
        assertEquals("13800000041 10000", text(g, R.id.user_nickname_tv) + " " + text(g, R.id.user_coin_tv));
        click(g.findViewById(R.id.get_corn_btn));
        waitForToast("1000金币已成功充入您的账户");
        // One claim adds 1000, so 10000 becomes 11000 and the button turns to 已领取.
        assertEquals("11000 已领取", text(g, R.id.user_coin_tv) + " " + text(g, R.id.get_corn_btn));
        click(g.findViewById(R.id.get_corn_btn));
        // A second tap is refused on the phone at once, with no server round trip, so the latest
        // toast can be read without waiting.
        assertEquals("每日仅可领取一次，凌晨5点重置", ShadowToast.getTextOfLatestToast());
        // A fresh instance reads the stored claim time, so the claimed state survives a new screen
        // and not just this one.
        assertEquals("已领取", text(launch(GetCoinActivity.class), R.id.get_corn_btn));
        GridView grid = g.findViewById(R.id.recharge_money_gv);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 1 is the second package, which the dialog must show as 50,000 coins for ¥5.0.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The dialog is shown through the main looper, so it is only visible after idling.
        idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("50,000金币 ¥5.0", ((TextView) pay.findViewById(R.id.buy_corn_count_tv)).getText() + " "
                + ((TextView) pay.findViewById(R.id.need_pay_money_tv)).getText());
        // Choosing one pay method clears the other, checked in both directions.
        click(pay.findViewById(R.id.alipay_tv));
        assertEquals(R.drawable.check_2x, check(pay, R.id.alipay_tv));
        assertEquals(R.drawable.uncheck_2x, check(pay, R.id.wechat_pay_tv));
        click(pay.findViewById(R.id.wechat_pay_tv));
        assertEquals(R.drawable.check_2x, check(pay, R.id.wechat_pay_tv));
        assertEquals(R.drawable.uncheck_2x, check(pay, R.id.alipay_tv));
        click(pay.findViewById(R.id.sure_pay_money_btn));
        // Neither pay method completes a payment; confirming only toasts 暂未开放.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    // The day turns at 05:00 on the phone; the server refuses a second claim the phone does not know of, and grants one the next day.
    @Test
    public void oneClaimPerDayTurningAtFive() {
        signInWithUserInfo("13800000042");
        // The same key the screen writes after a claim, made of a fixed prefix and the phone
        // number.
        String key = "getCorinTime13800000042";
        Calendar day = Calendar.getInstance();
        // Stepping back five hours before setting 05:00 gives the latest reset: at 03:00 it lands
        // on 05:00 of the day before, at 10:00 on 05:00 of the same day.
        day.setTimeInMillis(System.currentTimeMillis() - 5 * 3600000L);
        day.set(Calendar.HOUR_OF_DAY, 5);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // A claim exactly at the reset already counts for the current day.
        SpUtils.putLong(app, key, day.getTimeInMillis());
        assertEquals("已领取", text(launch(GetCoinActivity.class), R.id.get_corn_btn));
        // One millisecond earlier belongs to the previous day, so the button is enabled again.
        SpUtils.putLong(app, key, day.getTimeInMillis() - 1);
        GetCoinActivity g = launch(GetCoinActivity.class);
        assertEquals("领取", text(g, R.id.get_corn_btn));
        click(g.findViewById(R.id.get_corn_btn));
        waitForToast("领取成功");
        // Erasing the stored time makes the phone believe nothing was claimed, so the next refusal
        // can only come from the server.
        SpUtils.putLong(app, key, 0);
        ShadowToast.reset();
        click(g.findViewById(R.id.get_corn_btn));
        waitForToast("每日仅可领取一次，凌晨5点重置");
        // The refused claim must leave the balance at 11000.
        assertEquals("11000", text(g, R.id.user_coin_tv));
        // Moving the server clock a full day forward lets the server grant the next claim, giving
        // 12000.
        server.setClockOffset(24 * 3600000L);
        click(g.findViewById(R.id.get_corn_btn));
        waitUntil("second day", () -> "12000".equals(text(g, R.id.user_coin_tv)));
    }

    // Before 05:00 the phone still counts the day before: a claim made at 02:29 is the day's claim.
    @Test
    public void aClaimBeforeFiveCountsUntilFive() {
        signInWithUserInfo("13800000043");
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // now % 86400000 is the UTC time of day, and the zone offset makes local time 02:30: at
        // 10:00 UTC, 150 − 600 minutes wraps to 990, so GMT+16:30 and 10:00 plus 16:30 is 02:30
        // the next day.
        long offset = Math.floorMod(150 * 60000L - now % 86400000L, 86400000L) / 60000;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            // A claim one minute ago is at 02:29 local time, before 05:00, so it still counts for
            // the current claim day.
            SpUtils.putLong(app, "getCorinTime13800000043", now - 60000);
            GetCoinActivity g = launch(GetCoinActivity.class);
            assertEquals("已领取", text(g, R.id.get_corn_btn));
            click(g.findViewById(R.id.get_corn_btn));
            assertEquals("每日仅可领取一次，凌晨5点重置", ShadowToast.getTextOfLatestToast());
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }
}
