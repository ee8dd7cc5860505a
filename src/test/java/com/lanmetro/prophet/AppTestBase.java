package com.lanmetro.prophet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.home.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh server stand-in for each test that the app's ApiClient points at,
 * the app's static state reset, activities started the way the app starts them and destroyed after
 * the test, and a wait that runs the main looper until the app has done what is expected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    protected Application app;
    /**
     * Controllers are kept in launch order, and stopServer walks them backwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(0);
        System.setProperty("prophet.server", server.baseUrl());
        // Static state lives on between tests in one JVM, so the token, the invalid-token flag and
        // the user's values are cleared here.
        UserSession.token = "";
        ResponseSubscriber.tokenInvalid = false;
        UserInfoManager user = UserInfoManager.getInstance();
        user.setMobile(null);
        user.setCoin(null);
        user.setUid(null);
        user.setUnReadConvertCnt(null);
        // baseUrl ends in a slash, since paths are appended straight to it. That slash is cut off
        // so that H5 plus "/site/..." has a single slash.
        user.setH5(server.baseUrl().substring(0, server.baseUrl().length() - 1));
        // Called after the server URL and the token are in place.
        ApiClient.refresh();
    }

    @After
    public void stopServer() {
        // Newest activity first. Activities that are already destroyed, for example by finishing,
        // are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        // Lets the destroy callbacks run before the server goes away.
        idle();
        server.stop();
    }

    /** Signs a new user in through the app's service and keeps the token as LoginActivity does. */
    protected void signIn(String phone) {
        // The code request comes first so that lastSmsCode has a code for this phone.
        ApiClient.getService(ApiClient.HOST_APP).getSmsCode(phone).toBlocking().single();
        BaseRespose<HashMap<String, String>> login =
                ApiClient.getService(ApiClient.HOST_APP).login(phone, server.lastSmsCode(phone)).toBlocking().single();
        UserSession.token = login.data.get("token");
        // Also stored under the key "token", and ApiClient is refreshed after the token changes.
        SpUtils.putString(app, "token", UserSession.token);
        ApiClient.refresh();
    }

    /** Signs in and loads the user's values into UserInfoManager, as EventsFragment does. */
    protected void signInWithUserInfo(String phone) {
        signIn(phone);
        loadUserInfo();
    }

    protected void loadUserInfo() {
        // This is a blocking call, and a failed call or null data throws here and fails the test.
        UserBean user = ApiClient.getService(ApiClient.HOST_APP).getUserInfo().toBlocking().single().data;
        UserInfoManager.getInstance().setMobile(user.getMobile());
        UserInfoManager.getInstance().setCoin(user.getCoin());
        UserInfoManager.getInstance().setUid(user.getUid());
        UserInfoManager.getInstance().setUnReadConvertCnt(user.getUnReadConvertCnt());
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Starts the activity that the app asked for last, as Android would, and returns it. */
    protected Activity launchNextStarted() {
        // The intent is removed from Robolectric's queue, so the same start is never launched
        // twice. When nothing was started, the test fails with "no activity started".
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            // The class comes from the intent's component, and the intent itself is passed on so
            // the activity sees its extras.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // Idling before the click runs pending work such as layout, and idling after runs what the
        // click posted.
        idle();
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        // The 10 s limit is wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // The looper runs first, so a condition that posted work has already met passes in
                // the first round.
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below, which
                    // takes only Exception, lets it through. Exceptions from the condition or from
                    // sleep become AssertionErrors.
                    fail("timed out waiting until " + what);
                }
                // The short sleep lets background threads, such as network calls, move on.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches with contains, so a toast that has more text still counts.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
            }
        });
    }
}
