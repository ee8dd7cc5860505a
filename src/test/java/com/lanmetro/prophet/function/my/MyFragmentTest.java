/*
 * Tests the 我的 tab of MainActivity: the profile and index values, unread dots, coins, share,
 * account, update check, agreement, cache cleaning, QQ group, logout and the phone permission
 * request. Each test signs in the same user, sets the latest version on the fake server when it
 * needs one, opens tab 3 and finds the fragment by its "myFragment" tag. The index has loaded once
 * the version text is not empty, and most taps only make sense after that. Dialogs are found
 * through ShadowDialog, and activities and services through the next started intent.
 */
package com.lanmetro.prophet.function.my;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.service.DownLoadService;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.my.activity.NotificationsActivity;
import com.lanmetro.prophet.function.my.activity.UserAccountActivity;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends ListTestBase {
    /**
     * LATEST is the toast shown when no newer version is offered.
     */
    private static final String PHONE = "13800000001", LATEST = "您当前应用已是最新版本，无需更新";
    private MainActivity main;
    private View root;

    @Before
    public void user() {
        signIn(PHONE);
    }

    /**
     * Creates a fresh main screen each call, so a later show is a new first showing with its own
     * permission check.
     */
    private void show() {
        main = launch(MainActivity.class);
        click(tab(3));
        root = main.getSupportFragmentManager().findFragmentByTag("myFragment").getView();
    }

    /**
     * The version must be set before showing, because the check runs when the index loads.
     */
    private void open(String version, boolean enforce) {
        server.setLatestVersion(version, enforce);
        show();
        waitUntil("user index", () -> text(R.id.app_version_tv).length() > 0);
    }

    private View tab(int i) {
        return ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(i);
    }

    /**
     * Builds a readable dot state: "消息" when the notification row's dot shows, "+tab" when the
     * second child of tab 3, its badge, shows.
     */
    private String dots() {
        return (v(R.id.notification_unread_dot_view).isShown() ? "消息" : "") + (((ViewGroup) tab(3)).getChildAt(1).isShown() ? "+tab" : "");
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * Returns the latest dialog only if it is a showing AlertDialog, so null means no alert is up.
     */
    private static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService("clipboard")).getText().toString();
    }

    /**
     * Places an order that takes 100 coins (10000 to 9900) and leaves an unread notice, which the
     * dot tests need.
     */
    private void order() {
        ApiClient.getService(ApiClient.HOST_APP).commitOrder("1501", "15011", "1", "1.85").toBlocking().single();
    }

    @Test // job 1 and 3: user and index shown, unread dots; 消息 clears them and opens the list
    public void profileIndexAndUnreadDots() {
        order();
        open("v1.0.0", false);
        // The cache starts empty, so its size reads 0M.
        assertEquals(PHONE + " 9900 v1.0.0 0M 123456789", text(R.id.user_nickname_tv) + " " + text(R.id.user_coin_tv) + " "
                + text(R.id.app_version_tv) + " " + text(R.id.clean_cache_tv) + " " + text(R.id.official_qq_group_tv));
        assertEquals("消息+tab", dots());
        click(v(R.id.notification_tv));
        // Tapping 消息 clears both dots before the list opens.
        assertEquals("", dots());
        assertEquals(NotificationsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test // job 2: the coins open GetCoinActivity; coins claimed there show when 我的 resumes
    public void coinsOpenGetCoinAndShowOnResume() {
        open("v1.0.0", false);
        click(v(R.id.user_coin_tv));
        Activity getCoin = launchNextStarted();
        assertTrue(getCoin instanceof GetCoinActivity);
        click(getCoin.findViewById(R.id.get_corn_btn));
        waitUntil("coins claimed", () -> "11000".equals(UserInfoManager.getInstance().getCoin()));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the main screen reloads the user, which shows the coins claimed on
        // the other screen.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        idle();
        assertEquals("11000", text(R.id.user_coin_tv));
    }

    @Test // job 4
    public void shareCopiesDownloadLink() {
        open("v1.0.0", false);
        click(v(R.id.share_tv));
        assertEquals(server.baseUrl() + "site/app-intro", clip());
        assertEquals("下载链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test // job 5, also when another account screen was started after it
    public void accountShowsPhoneAndUserId() {
        open("v1.0.0", false);
        click(v(R.id.account_tv));
        Intent first = nextStarted();
        UserAccountActivity.start(main, "13800000099", "99");
        // The account screen is launched with the first intent although another was started with
        // different values, and it must still show the signed-in phone and uid.
        Activity account = launch(UserAccountActivity.class, first);
        String uid = UserInfoManager.getInstance().getUid();
        assertFalse(uid.isEmpty());
        assertEquals(PHONE + " " + uid, ((TextView) account.findViewById(R.id.phone_num_tv)).getText() + " "
                + ((TextView) account.findViewById(R.id.user_id_tv)).getText());
    }

    @Test // job 6: a newer optional version is offered on 检查更新 only, and its button starts DownLoadService
    public void checkUpdateOffersNewerVersion() {
        open("v1.0.1", false);
        // An optional newer version does not show an alert when the tab opens.
        assertNull(alert());
        click(v(R.id.app_check_update_rl));
        AlertDialog dialog = alert();
        assertEquals("当前版本：v1.0.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // An optional update can be dismissed: the dialog is cancelable and has a negative button.
        assertTrue(shadowOf(dialog).isCancelable() && dialog.getButton(BUTTON_NEGATIVE).isShown());
        click(dialog.getButton(BUTTON_POSITIVE));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.baseUrl() + "download/prophet-v1.0.1.apk v1.0.1",
                service.getStringExtra("url") + " " + service.getStringExtra("versionName"));
    }

    @Test // rule: same, older and unreadable versions are not newer, even when forced
    public void versionComparison() {
        // v0.10.0 checks that parts compare as numbers (10 is not newer than the 1 of v1.0.0), and
        // v1.0.x that an unreadable version is never offered.
        for (String version : new String[] {"v1.0.0", "v0.9.9", "v0.10.0", "v1.0.x"}) {
            open(version, true);
            ShadowToast.reset();
            click(v(R.id.app_check_update_rl));
            assertNull(version, alert());
            assertTrue(version, ShadowToast.showedToast(LATEST));
        }
    }

    @Test // rules: unread notices keep their dots and the forced upgrade still shows; without them the dots go and it must be taken
    public void unreadAndForcedUpgrade() {
        order();
        open("v1.0.1", true);
        assertEquals("消息+tab", dots());
        alert().dismiss();
        // Reading the notices on the server clears them, and the refresh on tab 0 brings the new
        // state back.
        ApiClient.getService(ApiClient.HOST_APP).getNotifications(1).toBlocking().single();
        click(tab(0));
        pull((RecyclerView) main.findViewById(R.id.events_rv));
        click(tab(3));
        // Returning to 我的 shows the forced upgrade again, because the earlier dismissal does not
        // count as taking it.
        waitUntil("forced upgrade", () -> alert() != null);
        assertEquals("", dots());
        AlertDialog dialog = alert();
        // A forced update has neither cancel nor a negative button.
        assertFalse(shadowOf(dialog).isCancelable() || dialog.getButton(BUTTON_NEGATIVE).isShown());
        click(dialog.getButton(BUTTON_POSITIVE));
        assertEquals("v1.0.1", shadowOf(app).getNextStartedService().getStringExtra("versionName"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // While the download runs, a progress dialog that cannot be cancelled blocks the screen.
        assertTrue(progress.isShowing() && !shadowOf(progress).isCancelable());
        assertEquals("请安装新版本", shadowOf(progress).getMessage().toString());
    }

    @Test // job 7: 用户协议 opens the index's protocol page; nothing before the index has come
    public void agreementOpensProtocolPage() {
        // The tab is shown and tapped while this thread holds the server object's monitor; the
        // test expects the index not to have arrived yet, so the tap has nothing to open.
        synchronized (server) {
            show();
            shadowOf(app).clearNextStartedActivities();
            click(v(R.id.user_agreement_rl));
        }
        // No protocol link, no screen started.
        assertNull(nextStarted());
        waitUntil("user index", () -> text(R.id.app_version_tv).length() > 0);
        click(v(R.id.user_agreement_rl));
        Activity web = launchNextStarted();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.common_title_text)).getText().toString());
        assertEquals(server.baseUrl() + "site/agreement", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test // job 8: the size of both cache folders as loaded, emptied, reported after 3 s
    public void cleanCacheEmptiesCacheFolders() throws Exception {
        File images = new File(app.getExternalCacheDir(), "img");
        assertTrue(images.mkdirs());
        // 1 MiB in the internal cache and 512 KiB in the external img folder make the 1.5M shown.
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[1024 * 1024]);
        Files.write(new File(images, "b").toPath(), new byte[512 * 1024]);
        open("v1.0.0", false);
        assertEquals("1.5M", text(R.id.clean_cache_tv));
        click(v(R.id.clean_cache_rl));
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在清理...", shadowOf(wait).getMessage().toString());
        // The folders are emptied at once, while the wait dialog is up.
        assertEquals(0, app.getCacheDir().list().length + app.getExternalCacheDir().list().length);
        long start = System.currentTimeMillis();
        waitForToast("已成功清理1.5M缓存");
        // The result toast comes only after the 3 second delay, checked with a 2.5 second margin.
        assertTrue(System.currentTimeMillis() - start > 2500);
        assertEquals("0M", text(R.id.clean_cache_tv));
        assertFalse(wait.isShowing());
    }

    @Test // job 9
    public void qqGroupCopied() {
        open("v1.0.0", false);
        click(v(R.id.official_qq_group_tv));
        assertEquals("123456789", clip());
        assertEquals("已复制QQ群号到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test // job 10: 取消 keeps the user; 确定 clears the token, closes every screen, opens LoginActivity
    public void logoutAfterConfirm() {
        open("v1.0.0", false);
        click(v(R.id.account_tv));
        Activity account = launchNextStarted();
        click(v(R.id.logout_tv));
        assertEquals("您确定要退出账号？", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        click(alert().getButton(BUTTON_NEGATIVE));
        // 取消 keeps the stored token equal to the session token and leaves the main screen open.
        assertEquals(UserSession.token, SpUtils.getString(app, "token"));
        assertFalse(main.isFinishing());
        click(v(R.id.logout_tv));
        click(alert().getButton(BUTTON_POSITIVE));
        assertEquals("", SpUtils.getString(app, "token"));
        // 确定 empties the token and finishes both the main screen and the account screen.
        assertTrue(main.isFinishing() && account.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test // job 11: the first showing asks for the phone permissions; refusing them toasts
    public void asksPhonePermissionsOnFirstShowing() {
        show();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions are asked for in one request.
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("你拒绝了权限申请可能无法更新预言家", ShadowToast.getTextOfLatestToast());
    }

    @Test // rules: refused before: explained first (取消 nothing, 确定 asks), no toast while explainable; granted: nothing asked
    public void permissionBranches() {
        // Marking the phone permission as refused before makes the screen explain itself first
        // instead of asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        show();
        assertTrue(((TextView) alert().findViewById(android.R.id.message)).getText().toString().contains("1.存储权限"));
        assertFalse(shadowOf(alert()).isCancelable());
        click(alert().getButton(BUTTON_NEGATIVE));
        // 取消 closes the explanation and asks for nothing.
        assertNull(alert());
        assertNull(shadowOf(main).getLastRequestedPermission());
        show();
        click(alert().getButton(BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Denial after the explanation gives no toast while the explanation can still be shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With both permissions granted, a new showing neither explains nor asks.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        show();
        assertNull(alert());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
