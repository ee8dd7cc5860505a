package com.lanmetro.prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.my.contract.NotificationDetailContract;
import com.lanmetro.prophet.function.my.model.NotificationDetailModel;
import com.lanmetro.prophet.function.my.presenter.NotificationDetailPresenter;

/**
 * Shows one notification. Its text comes from the static fields set by start(), not from the
 * intent.
 */
public class NotificationDetailActivity extends BaseActivity<NotificationDetailPresenter, NotificationDetailModel>
        implements NotificationDetailContract.NotificationDetailContractView {
    /**
     * These are static, so all instances share them. The latest start() wins, the values outlive
     * the screen, and they are null again after the process is recreated.
     */
    private static String title, createTime, content;

    /**
     * Call this to open the screen. Launching it any other way shows whatever values an earlier
     * call left.
     */
    public static  void start(Context context, String mTitle, String mCreateTime,
                               String mContent) {
        content = mContent;
        createTime = mCreateTime;
        title = mTitle;
        context.startActivity(new Intent(context, NotificationDetailActivity.class));
    }
    @BindView((R.id.tool_bar))
    NormalTitleBar toolBar;

    @BindView(R.id.notification_title_tv)
    TextView notificationTitleTv;
    @BindView(R.id.notification_time_tv)
    TextView notificationTimeTv;
    @BindView(R.id.notification_detail_tv)
    TextView notificationDetailTv;

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.notification_detail));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Any of these may be null, so each goes through StringUtils.safeText before display.
        notificationTitleTv.setText(StringUtils.safeText(title));
        notificationDetailTv.setText(StringUtils.safeText(content));
        notificationTimeTv.setText(StringUtils.safeText(createTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading(String title) {
        WaitDialog.showWait(this, title, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }
}
