/*
 * Checks MainActivity's four tabs: which tagged fragment is visible, which icon is selected, and
 * the badges on 商城 (index 2) and 我的 (index 3). The helpers reach into CommonTabLayout cells by
 * child index, so they depend on its cell layout: a FrameLayout holding the icon column first and
 * the badge TextView second. Events reach the activity through RxBus, and post() calls idle()
 * after each one so that the next assert sees its effect.
 */
package com.lanmetro.prophet.function.other.main;

import android.os.Process;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.event.UnReadNotificationsEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.function.home.EventsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends EventsTestBase {
    /**
     * The order must match the tab indexes; assertTab pairs TAGS[i] with tab i.
     */
    private static final String[] TAGS = {"guessFragment", "ordersFragment", "mallFragment", "myFragment"};
    /**
     * The selected icon of each tab, in tab order; assertTab compares icons by the resource they
     * were created from.
     */
    private static final int[] SELECTED = {R.drawable.tab_selected_12x, R.drawable.tab_selected_22x,
            R.drawable.tab_selected_32x, R.drawable.tab_selected_42x};

    private static TextView badge(MainActivity m, int tab) {
        return (TextView) ((ViewGroup) ((CommonTabLayout) m.findViewById(R.id.tab_layout)).getChildAt(tab)).getChildAt(1);
    }

    private static View tab(MainActivity m, int tab) {
        return ((CommonTabLayout) m.findViewById(R.id.tab_layout)).getChildAt(tab);
    }

    private static boolean shows(MainActivity m, int tab) {
        return badge(m, tab).getVisibility() == View.VISIBLE;
    }

    private static void assertTab(MainActivity m, int tab) {
        for (int i = 0; i < 4; i++) {
            // A tag with no fragment makes findFragmentByTag return null, and this line then
            // throws instead of failing the assert.
            assertEquals(TAGS[i], i == tab, !m.getSupportFragmentManager().findFragmentByTag(TAGS[i]).isHidden());
            // Cell child 0 is the vertical column, and its child 0 is the icon above the title.
            ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) tab(m, i)).getChildAt(0)).getChildAt(0);
            assertEquals(i == tab, shadowOf(icon.getDrawable()).getCreatedFromResId() == SELECTED[i]);
        }
    }

    private static void post(String tag, Object event) {
        RxBus.getInstance().post(tag, event);
        idle();
    }

    // Job: tabs switch fragments, badges from user info and notices, tab kept on re-creation, Back twice exits.
    @Test
    public void tabsBadgesRecreationAndBack() {
        signIn("13800000011");
        // Done before setup, so the user info MainActivity loads already includes this exchange;
        // the 商城 badge is then expected to read 1.
        ApiClient.getService(ApiClient.HOST_APP).getCommodityExchange("112").toBlocking().single();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        assertTab(m, 0);
        // Both badges come from asynchronous replies, so the test waits for them rather than
        // asserting right after setup.
        waitUntil("badges", () -> shows(m, 2) && shows(m, 3));
        assertEquals("1", badge(m, 2).getText().toString());
        click(tab(m, 1));
        assertTab(m, 1);
        click(tab(m, 3));
        assertTab(m, 3);
        // Opening notifications must hide the 我的 dot.
        click(m.findViewById(R.id.notification_tv));
        assertFalse(shows(m, 3));
        // After re-creation, both the tab layout's current tab and the visible fragment must still
        // be tab 3.
        c.recreate();
        MainActivity again = c.get();
        assertEquals(3, ((CommonTabLayout) again.findViewById(R.id.tab_layout)).getCurrentTab());
        assertTab(again, 3);
        // The first Back only shows a toast; the second finishes the activity and kills the
        // process.
        again.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        // Drives the controller through the rest of its lifecycle, so the destroy path also runs.
        c.pause().stop().destroy();
    }

    // Reselecting 竞猜 scrolls the shown list up and refreshes it, at most once per 5 s per list.
    @Test
    public void reselectRefreshesTheShownListOncePerFiveSeconds() {
        MainActivity m = main("13800000012");
        RecyclerView recreation = list(m, "15");
        RecyclerView sport = list(m, "13");
        // Scrolled away from the top, so a reselect has something to scroll back.
        recreation.scrollToPosition(9);
        idle();
        tab(m, 0).performClick();
        // A positive translationY marks a refresh in progress, and only on the list currently
        // shown.
        assertTrue(recreation.getTranslationY() > 0 && sport.getTranslationY() == 0);
        waitUntil("refreshed", () -> recreation.getTranslationY() == 0);
        assertEquals(0, ((LinearLayoutManager) recreation.getLayoutManager()).findFirstVisibleItemPosition());
        tab(m, 0).performClick();
        // A second reselect within 5 s must not start another refresh of the same list.
        assertTrue(recreation.getTranslationY() == 0);
        click(m.findViewById(R.id.type_sport_tv));
        settle(m);
        tab(m, 0).performClick();
        // The sport list has its own 5 s window, so it refreshes although recreation has just
        // refreshed.
        assertTrue(sport.getTranslationY() > 0 && recreation.getTranslationY() == 0);
        waitUntil("sport refreshed", () -> sport.getTranslationY() == 0);
    }

    // The 商城 badge follows UserInfoManager on user info and on 100007 only; the 我的 dot shows for a count above 0.
    @Test
    public void badgeAndDotRules() {
        signIn("13800000013");
        MainActivity m = launch(MainActivity.class);
        // Waits until the user index has loaded, so its reply cannot overwrite the badge values
        // set below.
        waitUntil("user index", () -> "123456789".equals(text(m, R.id.official_qq_group_tv)));
        CommonEvent event = new CommonEvent();
        UserInfoManager.getInstance().setUnReadConvertCnt("2");
        // Event type 100006 must leave the 商城 badge alone, even with an unread count of 2.
        event.setEventType(100006);
        post("COMMON_EVENT_NOTICE", event);
        assertFalse(shows(m, 2));
        event.setEventType(100007);
        post("COMMON_EVENT_NOTICE", event);
        assertEquals("2", badge(m, 2).getText().toString());
        // A count of "0" hides the badge rather than showing 0.
        UserInfoManager.getInstance().setUnReadConvertCnt("0");
        post("COMMON_EVENT_NOTICE", event);
        assertFalse(shows(m, 2));
        post("UNREAD_NOTICE", new UnReadNotificationsEvent(3, false));
        assertTrue(shows(m, 3));
        // A null event hides the 我的 dot, just as a zero count would.
        post("UNREAD_NOTICE", null);
        assertFalse(shows(m, 3));
        UserInfoManager.getInstance().setUnReadConvertCnt("5");
        // GET_USERINFO_SUCCESS reads the count from UserInfoManager, not from the event it
        // carries.
        post("GET_USERINFO_SUCCESS", event);
        assertEquals("5", badge(m, 2).getText().toString());
        assertTrue(shows(m, 2));
    }
}
