/*
 * Checks behaviour shared by all screens: the handling of a token the server rejects, the texts
 * that failed requests turn into, and the swipe-to-close gesture. The tests change global state:
 * the Rx IO scheduler hook, the prophet.server system property and the static
 * ResponseSubscriber.tokenInvalid flag. resetHooks restores the Rx hooks after every test.
 */
package com.lanmetro.prophet.function.other.common;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.other.launch.SplashActivity;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrameworkRulesTest extends AppTestBase {
    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    // From the splash with a saved token the server no longer accepts: login skips to MainActivity, whose 4001 replies lead back to login once.
    @Test
    public void staleTokenLeadsBackToLoginOnce() {
        // Storing the running version as lastVersion sends the splash on to login, as the
        // following lines expect.
        SpUtils.putString(app, "lastVersion", AppUtils.getVersionName(app));
        SpUtils.putString(app, "token", "stale");
        // The flag is set before launch, and login is expected to clear it, as the assertion two
        // steps later checks.
        ResponseSubscriber.tokenInvalid = true;
        launch(SplashActivity.class);
        waitUntil("splash leaves", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity login = launchNextStarted();
        // Login finishes at once and keeps the stale token in UserSession.
        assertTrue(login.isFinishing() && "stale".equals(UserSession.token) && !ResponseSubscriber.tokenInvalid);
        // The IO scheduler is swapped only after login, so MainActivity's requests queue on the
        // TestScheduler and run only when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        Activity main = launchNextStarted();
        assertTrue(main instanceof MainActivity);
        // Three rounds let several queued requests get their 4001 replies, yet only one login
        // start may follow.
        for (int i = 0; i < 3; i++) {
            io.triggerActions();
            idle();
        }
        int logins = 0;
        // Drains every started Intent and counts those aimed at LoginActivity.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            logins += String.valueOf(next.getComponent()).contains(LoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
        assertEquals("1 登录已失效，请重新登录", ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing() && ResponseSubscriber.tokenInvalid);
        // The concatenation is empty only if both the stored token and the session token were
        // cleared.
        assertEquals("", SpUtils.getString(app, "token") + UserSession.token);
    }

    // A failed request reaches onFailure with readable text (here LoginPresenter toasts it) and closes the wait dialog.
    @Test
    public void responseSubscriberTurnsErrorsIntoMessages() {
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_number_et)).setText("13800000005");
        ((EditText) login.findViewById(R.id.pass_word_et)).setText("123456");
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        // A path the server does not serve gives a 404. The download/ path gives a reply that
        // fails to parse. A null entry stops the server so the connection fails.
        String[][] cases = {{"none/", "服务器错误(404)"}, {"download/", "数据解析失败"}, {null, "网络连接失败"}};
        for (String[] c : cases) {
            if (c[0] == null) {
                server.stop();
            } else {
                System.setProperty("prophet.server", server.baseUrl() + c[0]);
            }
            // ApiClient is rebuilt so the next request uses the new base URL, or finds the server
            // stopped.
            ApiClient.refresh();
            click(login.findViewById(R.id.login_btn));
            waitForToast(c[1]);
            // After every failure, login stays open and the wait dialog is closed.
            assertFalse(login.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Sends down, move and up events at y 300, 50 ms apart, and reports whether the activity began
     * finishing.
     */
    private boolean swipeCloses(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
        return activity.isFinishing();
    }

    // A BaseActivity closes on a long swipe from the left edge only; unRegisterSwipeBackHelper (LoginActivity) turns it off.
    @Test
    public void swipeFromLeftEdgeClosesUnlessTurnedOff() {
        Activity web = launch(GeneralWebViewActivity.class);
        int width = web.getWindow().getDecorView().getWidth();
        // A swipe starting a third of the way in, or a short swipe from the edge that ends at a
        // quarter width, leaves the activity open. Only a full swipe from x 5 closes it.
        assertFalse(swipeCloses(web, width / 3f, width - 1));
        assertFalse(swipeCloses(web, 5, width / 4f));
        assertTrue(swipeCloses(web, 5, width - 1));
        assertFalse(swipeCloses(launch(LoginActivity.class), 5, width - 1));
    }
}
