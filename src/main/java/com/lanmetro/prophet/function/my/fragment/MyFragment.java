/*
 * User-center fragment, built on BaseFragment with UserIndexPresenter and MyModel. initView starts
 * the phone-permission flow through FragmentPermissions and subscribes to a user-info event that
 * makes the presenter reload the user index. The presenter answers through showUserIndex. That
 * method fills the version, cache and group labels, updates the unread dot, posts the count on
 * RxBus and may force an upgrade. The latest UserIndexBean stays in userIndex and the measured
 * cache size in cacheSize; click handlers read both later. onViewClicked receives every tap wired
 * up by the generated binder and dispatches on the view id.
 */
package com.lanmetro.prophet.function.my.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.activity.ActivityStack;
import com.lanmetro.prophet.common.base.BaseFragment;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.CacheUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.event.UnReadNotificationsEvent;
import com.lanmetro.prophet.common.service.DownLoadService;
import com.lanmetro.prophet.common.widget.CircleImageView;
import com.lanmetro.prophet.common.widget.dialog.AlertDialogs;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.my.activity.NotificationsActivity;
import com.lanmetro.prophet.function.my.activity.UserAccountActivity;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;
import com.lanmetro.prophet.function.my.contract.MyContract;
import com.lanmetro.prophet.function.my.model.MyModel;
import com.lanmetro.prophet.function.my.presenter.UserIndexPresenter;
import com.lanmetro.prophet.function.other.common.GeneralWebViewActivity;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MyFragment extends BaseFragment<UserIndexPresenter, MyModel> implements MyContract.MyContractView {
    /**
     * Resolves to "MyFragment.DownloadReference", built from the class's simple name.
     */
    public final static String DOWNLOAD_REFERENCE =
            MyFragment.class.getSimpleName() + ".DownloadReference";

    @BindView(R.id.user_header_iv)
    CircleImageView userHeaderIv;
    @BindView(R.id.user_nickname_tv)
    TextView userNicknameTv;
    @BindView(R.id.user_coin_tv)
    TextView userCoinTv;
    @BindView(R.id.notification_tv)
    TextView notificationTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.app_version_tv)
    TextView appVersionTv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.clean_cache_tv)
    TextView cleanCacheTv;
    @BindView(R.id.official_qq_group_tv)
    TextView officialQqGroupTv;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.notification_unread_dot_view)
    View unreadDotView;

    /**
     * Null until the first non-null showUserIndex call. The update and agreement click handlers
     * depend on it.
     */
    private UserIndexBean userIndex;
    /**
     * Filled from CacheUtils in showUserIndex and reset to "0M" after a cache clean. The clean
     * toast reports the value held before the reset.
     */
    private String cacheSize;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Runs before the event subscription, so the permission dialog or system request can
        // appear while the view is being set up.
        FragmentPermissions.requestPhonePermission(this);
        // Subscribes through mRxManager. Each GET_USERINFO_SUCCESS event reloads the index and
        // refreshes the labels from UserInfoManager; the nickname label is given the mobile
        // number.
        mRxManager.on("GET_USERINFO_SUCCESS", new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent commonEvent) {
                mPresenter.loadUserIndex();
                userNicknameTv.setText(UserInfoManager.getInstance().getMobile());
                userCoinTv.setText(UserInfoManager.getInstance().getCoin());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The super call comes first. The helper then dispatches on requestCode and calls back
        // into onPermissionGranted, showPermissionDenied or neither.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Called by FragmentPermissions when the phone permissions are already held or have just been
     * granted. The body is empty.
     */
    void onPermissionGranted() {

    }

    /**
     * Explains the request before asking again. The positive button leads to callback.proceed() and the
     * negative button to callback.cancel().
     */
    void showPermissionRationale(final PermissionRequest callback) {
        StringBuilder messageBuilder = new StringBuilder("预言家需要访问下列权限:");

        // Numbers the listed permissions from 1. Only storage can be listed, so the one possible
        // entry is numbered 1.
        int offset = 1;
        // The storage line is added only when this hasSelfPermissions check is false.
        if (!PermissionUtils.hasSelfPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            messageBuilder.append("\n").append(offset++).append(".存储权限\n");
        } else {
            // When storage is already held, only a newline separates the heading from the closing
            // sentence.
            messageBuilder.append("\n");
        }
        // Back press cannot close the dialog, and the next line also blocks outside touches. So it
        // closes only through one of its two buttons, and each button reaches the callback.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage(messageBuilder.toString() + "没有该权限你将无法更新预言家").setTitle(
                "权限说明").setPositiveButton("确定", RetryPermissionListener.create(callback)).setNegativeButton("取消",
                CancelPermissionListener.create(callback)).setCancelable(false).show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Called under request code 1 when the permissions were refused and the system no longer asks
     * for a rationale.
     */
    void showPermissionDenied() {
        ToastUtils.showToast("你拒绝了权限申请可能无法更新预言家", Toast.LENGTH_SHORT);
    }

    @Override
    public void showUserIndex(UserIndexBean datas) {
        // A null result leaves every label and the dot unchanged.
        if (datas != null) {
            userIndex = datas;
            officialQqGroupTv.setText(StringUtils.nullToEmpty(userIndex.getQq()));
            appVersionTv.setText(StringUtils.nullToEmpty(AppUtils.getVersionName(getActivity())));
            // Cache size is measured each time the index arrives and kept for the clean-cache
            // toast.
            cacheSize = CacheUtils.getTotalCacheSize(getActivity());
            cleanCacheTv.setText(StringUtils.nullToEmpty(cacheSize));
            boolean unread = false;
            if (!TextUtils.isEmpty(userIndex.getUnReadCnt())) {
                // Example: an unread count of "3" gives 3, so the dot is shown and listeners
                // receive a count of 3.
                int unReadCount =
                        StringUtils.toInt(userIndex.getUnReadCnt());
                if (unReadCount > 0) {
                    unreadDotView.setVisibility(View.VISIBLE);
                    RxBus.getInstance().post("UNREAD_NOTICE", new UnReadNotificationsEvent(unReadCount, false));
                    // Skips the reset below, which runs only when the count is zero or absent. The
                    // forced-upgrade check runs either way.
                    unread = true;
                }
            }
            // A forced upgrade needs both a newer lastVersion and the enforce flag. The dialog
            // cannot be cancelled.
            if (isNewerVersion(userIndex.getLastVersion()) && userIndex.isEnforeUpdate()) {
                AlertDialogs.createForceUpgradeBuilder(getActivity(), "发现新版本", "新版本：" + userIndex.getLastVersion(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts the download, then shows a progress dialog that cannot be
                                // cancelled. The user is left only with the install prompt.
                                downloadApk(userIndex.getDownload(), userIndex.getLastVersion());
                                ProgressDialog progressDialog = AlertDialogs.createProgress(getActivity(), "请安装新版本");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }

                        }).setCancelable(false).show();
            }
            // Only when there are no unread notices: hide the dot and tell listeners the count is 0.
            if (!unread) {
                unreadDotView.setVisibility(View.GONE);
                RxBus.getInstance().post("UNREAD_NOTICE",
                        new UnReadNotificationsEvent(0, false));
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String s) {
        WaitDialog.showWait(getActivity(), s, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    // 下载安装包
    private void downloadApk(String url, String version) {
        // Hands the URL and version to DownLoadService through the extras "url" and "versionName".
        // Any exception while starting the service is printed and swallowed, so the user sees
        // nothing.
        try {
            Intent intent = new Intent(getActivity(), DownLoadService.class);
            intent.putExtra("versionName", version);
            intent.putExtra("url", url);
            getActivity().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param lastVersion 新版本号
     * @return 是否有新版本 true 有新版本
     */
    private boolean isNewerVersion(String lastVersion) {
        // A null or empty lastVersion, or any segment that is not a number, ends in false. Parse
        // errors are caught below.
        try {
            if (lastVersion != null && !lastVersion.equals("")) {
                // Each string loses its first character before it is split on dots. Example:
                // lastVersion "v1.2.3" and installed "v1.2" give [1,2,3] and [1,2]. Segments 0 and
                // 1 tie, segment 2 compares 3 with 0, so the result is true.
                String[] lastSegments = lastVersion.substring(1, lastVersion.length()).split("\\.");
                String nowVersion = AppUtils.getVersionName(getActivity());
                String[] nowSegments = nowVersion.substring(1, nowVersion.length()).split("\\.");
                // Only as many segments as lastVersion has are compared, a segment the installed
                // version lacks counting as 0. The first differing segment decides, and equal
                // versions give false.
                for (int i = 0; i < lastSegments.length; i++) {
                    int now = i < nowSegments.length ? Integer.parseInt(nowSegments[i]) : 0;
                    if (Integer.parseInt(lastSegments[i]) < now) {
                        return false;
                    } else if (Integer.parseInt(lastSegments[i]) > now) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin label on every resume, so a balance changed on another screen shows
        // when the user returns.
        userCoinTv.setText(UserInfoManager.getInstance().getCoin());
    }

    /**
     * These ids match the click bindings in MyFragment$$ViewBinder, which sends every tap to this
     * method.
     */
    @OnClick({R.id.user_coin_tv, R.id.notification_tv, R.id.share_tv, R.id.account_tv, R.id.app_check_update_rl,
            R.id.user_agreement_rl, R.id.clean_cache_rl, R.id.official_qq_group_tv, R.id.logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_coin_tv:
                GetCoinActivity.start(getActivity());
                break;
            case R.id.notification_tv:
                // 直接将未读消息置0
                RxBus.getInstance().post("UNREAD_NOTICE", new UnReadNotificationsEvent(0, false));
                // The dot is hidden before NotificationsActivity opens, matching the zero count
                // just posted.
                unreadDotView.setVisibility(View.GONE);
                NotificationsActivity.start(getActivity());
                break;
            case R.id.share_tv:
                ClipboardManager cmb =
                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the H5 base address from UserInfoManager with "/site/app-intro" appended.
                cmb.setText(
                        UserInfoManager.getInstance().getH5() + "/site/app-intro");
                ToastUtils.showToast("下载链接已复制到剪切板", Toast.LENGTH_SHORT);
                break;
            case R.id.account_tv:
                UserAccountActivity.start(getActivity(), UserInfoManager.getInstance().getMobile(),
                        UserInfoManager.getInstance().getUid());
                break;
            case R.id.app_check_update_rl:
                // If userIndex is still null, the call below throws inside this try and the
                // exception is caught, so the tap shows nothing.
                try {
                    // Unlike the check in showUserIndex, this ignores the enforce flag and shows a
                    // dialog that can be dismissed. Its button only starts the download.
                    if (isNewerVersion(userIndex.getLastVersion())) {
                        AlertDialogs.createUpgradeBuilder(getActivity(),
                                "最新版本：" + userIndex.getLastVersion(), "当前版本：" + AppUtils.getVersionName(getActivity()),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        downloadApk(userIndex.getDownload(), userIndex.getLastVersion());
                                    }

                                }).show();
                    } else {
                        ToastUtils.showToast("您当前应用已是最新版本，无需更新", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_agreement_rl:
                // Does nothing until an index with a non-empty protocol URL has arrived.
                if (userIndex != null && !TextUtils.isEmpty(userIndex.getProtocol())) {
                    GeneralWebViewActivity.start(getActivity(), userIndex.getProtocol(), "用户协议");
                }
                break;
            case R.id.clean_cache_rl:
                WaitDialog.showWait(getActivity(), "正在清理...", false).show();
                // 清除缓存
                CacheUtils.clearAllCache(getActivity());
                // The cache is cleared on the calling thread before this timer starts. The timer
                // only delays the dismissal and toast by three seconds. observeOn puts the
                // callback on the main thread, where it touches the dialog and cleanCacheTv. The
                // toast reads cacheSize before both the field and the label become "0M".
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        WaitDialog.dismiss();
                        ToastUtils.showToast("已成功清理" + cacheSize + "缓存", Toast.LENGTH_SHORT);
                        cacheSize = "0M";
                        cleanCacheTv.setText("0M");
                    }
                });

                break;
            case R.id.official_qq_group_tv:
                ClipboardManager cmb2 =
                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever officialQqGroupTv shows. showUserIndex fills it from
                // userIndex.getQq().
                cmb2.setText(officialQqGroupTv.getText().toString());
                ToastUtils.showToast("已复制QQ群号到剪切板", Toast.LENGTH_SHORT);
                break;
            case R.id.logout_tv:
                AlertDialogs.createConfirmBuilder(getActivity(), "您确定要退出账号？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Overwrites the stored token with an empty string, finishes every
                                // activity tracked by ActivityStack, then opens LoginActivity.
                                SpUtils.putString(getContext(),
                                        "token", "");
                                ActivityStack.getInstance().finishAll();
                                LoginActivity.start(getActivity());
                            }
                        }).show();
                break;
        }
    }
}
