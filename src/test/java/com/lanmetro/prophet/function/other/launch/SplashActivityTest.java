/*
 * Runs the splash screen end to end against the test server. splashOpens() launches it, waits
 * until it starts another activity, and checks the target, the minimum wait and that the splash
 * finishes. The first test follows a fresh install through the guide and SMS login into
 * MainActivity. The second covers a stored version with a config reply that has no body, and then
 * a stopped server.
 */
package com.lanmetro.prophet.function.other.launch;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.other.guide.WelcomeGuideActivity;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    private void splashOpens(Class<?> next) {
        // start is taken before launch() and launched after it, so both a 2 s total and at least 1
        // s after launch returns are required. For example, a launch taking 1500 ms followed by a
        // 600 ms wait gives 2100 ≥ 2000 but fails 600 ≥ 1000.
        long start = System.currentTimeMillis();
        Activity splash = launch(SplashActivity.class);
        long launched = System.currentTimeMillis();
        waitUntil("splash leaves", () -> shadowOf(app).peekNextStartedActivity() != null);
        long end = System.currentTimeMillis();
        assertTrue(end - start >= 2000 && end - launched >= 1000);
        assertEquals(next.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        // The splash must finish itself, so Back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    // First run: splash keeps the h5 address, guide's last page leads to login, the SMS code signs in to MainActivity.
    @Test
    public void firstRunGoesThroughGuideAndLoginToMain() {
        // Cleared first, so the assert below can only pass if the splash stored the h5 address
        // itself.
        UserInfoManager.getInstance().setH5(null);
        splashOpens(WelcomeGuideActivity.class);
        // server.baseUrl() ends with a slash that the stored h5 value lacks, hence the appended
        // "/".
        assertEquals(server.baseUrl(), UserInfoManager.getInstance().getH5() + "/");
        Activity guide = launchNextStarted();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
        assertTrue(guide.findViewById(R.id.btn_login).isShown());
        click(guide.findViewById(R.id.btn_login));
        // The guide's login button records the current version name; the second test relies on
        // this value to skip the guide.
        assertEquals(AppUtils.getVersionName(app), SpUtils.getString(app, "lastVersion"));
        Activity login = launchNextStarted();
        ((EditText) login.findViewById(R.id.phone_number_et)).setText("13800000001");
        click(login.findViewById(R.id.get_verification_code_btn));
        waitForToast("验证码发送成功");
        ((EditText) login.findViewById(R.id.pass_word_et)).setText(server.lastSmsCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        click(login.findViewById(R.id.login_btn));
        waitUntil("main opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(launchNextStarted() instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The session token must also be persisted, not only held in memory.
        assertEquals(UserSession.token, SpUtils.getString(app, "token"));
        // The stored session is accepted by the server: getUserInfo answers with code 0000.
        assertEquals("0000", ApiClient.getService(ApiClient.HOST_APP).getUserInfo().toBlocking().single().code);
    }

    // Same version goes to login; a config reply with no body or a server that is down still waits 2 s.
    @Test
    public void sameVersionGoesToLoginAfterTwoSecondsEvenWhenConfigFails() {
        SpUtils.putString(app, "lastVersion", AppUtils.getVersionName(app));
        // The property change and ApiClient.refresh() both come before the launch, so the splash's
        // requests go to a path the test server gives no body for.
        System.setProperty("prophet.server", server.baseUrl() + "none/");
        ApiClient.refresh();
        splashOpens(LoginActivity.class);
        // Takes the login start off the queue. Otherwise peekNextStartedActivity in the next
        // splashOpens would see it at once, and the 2000 ms check would fail.
        nextStarted();
        server.stop();
        // A version other than the current one sends the splash to the guide, even with the server
        // stopped.
        SpUtils.putString(app, "lastVersion", "v0");
        splashOpens(WelcomeGuideActivity.class);
    }
}
