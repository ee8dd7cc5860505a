/*
 * Exercises the SMS login screen: the code button's text and enabled state, the 60 s resend
 * countdown, phone checks, a refused request and the rules that enable login_btn. codeButton()
 * folds text and enabled state into one string, so each assert covers both. The countdown test
 * swaps the RxJava io scheduler for a TestScheduler, so time passes only when the test moves it;
 * resetHooks() undoes this after every test.
 */
package com.lanmetro.prophet.function.other.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.other.launch.SplashActivity;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    private Activity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * For example, a disabled button reading 60s重发 gives "60s重发 off", and an enabled one gives
     * only its text.
     */
    private String codeButton() {
        Button b = (Button) login.findViewById(R.id.get_verification_code_btn);
        return b.getText() + (b.isEnabled() ? "" : " off");
    }

    @After
    public void resetHooks() {
        // The io hook is global and static; without this reset, the TestScheduler would stay
        // installed and later tests' io work would never run.
        RxJavaHooks.reset();
    }

    // From the splash: a good phone disables the button, toasts 验证码发送成功, counts 60s重发, 59s重发 ... and gives the button back at tick 60.
    @Test
    public void smsCodeCountsDownAndGivesButtonBack() {
        // A stored version equal to the current one makes the splash open LoginActivity rather
        // than the guide.
        SpUtils.putString(app, "lastVersion", AppUtils.getVersionName(app));
        launch(SplashActivity.class);
        waitUntil("splash leaves", () -> shadowOf(app).peekNextStartedActivity() != null);
        login = launchNextStarted();
        TestScheduler io = new TestScheduler();
        // Installed after the splash, so only io work scheduled from here on waits for the test
        // scheduler.
        RxJavaHooks.setOnIOScheduler(s -> io);
        type(R.id.phone_number_et, "13800000003");
        click(login.findViewById(R.id.get_verification_code_btn));
        // The button is disabled as soon as it is clicked, before any io action has run, and still
        // shows its first text.
        assertEquals("获取验证码 off", codeButton());
        // The first trigger runs the send request; the toast must appear before the countdown
        // starts.
        io.triggerActions();
        waitForToast("验证码发送成功");
        // A second trigger runs whatever the first one queued on io; only after that does the 60s
        // text appear.
        io.triggerActions();
        idle();
        assertEquals("60s重发 off", codeButton());
        io.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("59s重发 off", codeButton());
        // One advance plus these 58 makes 59 seconds, which leaves "1s"; the 60th second restores
        // the button.
        for (int i = 0; i < 58; i++) {
            io.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
        assertEquals("1s重发 off", codeButton());
        io.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("获取验证码", codeButton());
        // The code the server issued has 6 characters, the least the login rule accepts.
        assertEquals(6, server.lastSmsCode("13800000003").length());
    }

    // A phone FormatUtils rejects toasts and asks nothing; a refused request gives the button back at once.
    @Test
    public void wrongPhoneAndRefusedRequestKeepTheButton() {
        login = launch(LoginActivity.class);
        // A number starting 12 is rejected locally, so the button stays enabled and nothing is
        // sent.
        type(R.id.phone_number_et, "12800000003");
        click(login.findViewById(R.id.get_verification_code_btn));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", codeButton());
        // Points requests at a path the test server refuses, so the send fails.
        System.setProperty("prophet.server", server.baseUrl() + "none/");
        ApiClient.refresh();
        type(R.id.phone_number_et, "13800000003");
        click(login.findViewById(R.id.get_verification_code_btn));
        // The failure arrives asynchronously, so the test waits for the text to come back rather
        // than asserting at once.
        waitUntil("button back", () -> codeButton().equals("获取验证码"));
        // Any dialog shown while the request ran must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Confirms that the rejected number never reached the server.
        assertNull(server.lastSmsCode("12800000003"));
    }

    // Login needs an 11-character phone, a code of 6+ characters and the agreement box; a wrong code toasts the server's message and stays.
    @Test
    public void loginNeedsPhoneCodeAndAgreementAndWrongCodeStays() {
        login = launch(LoginActivity.class);
        Button button = (Button) login.findViewById(R.id.login_btn);
        CheckBox agree = (CheckBox) login.findViewById(R.id.agreement_cb);
        type(R.id.phone_number_et, "13800000004");
        // A 5-character code keeps the button disabled, even once the agreement is checked below.
        type(R.id.pass_word_et, "12345");
        assertFalse(agree.isChecked());
        agree.setChecked(true);
        assertFalse(button.isEnabled());
        type(R.id.pass_word_et, "123456");
        assertTrue(button.isEnabled());
        agree.setChecked(false);
        assertFalse(button.isEnabled());
        agree.setChecked(true);
        // Ten digits disable the button again, although code and agreement are still valid.
        type(R.id.phone_number_et, "1380000000");
        assertFalse(button.isEnabled());
        type(R.id.phone_number_et, "13800000004");
        // "123456" was never issued for this phone, so the server answers with its wrong-code
        // message.
        click(button);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        // No token is stored after a failed login.
        assertEquals("", SpUtils.getString(app, "token"));
    }
}
