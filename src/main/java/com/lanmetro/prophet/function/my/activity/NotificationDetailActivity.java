/*
 * Displays a single notification's title, time and body, taken from the three Intent extras that
 * start writes. initView sets up the title bar with a back action, reads the extras and fills the
 * text views. The presenter is connected, but this class makes no request itself, so the loading
 * and error callbacks run only when the presenter calls them.
 */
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
 * Shows one notification. Its text comes from the Intent that start() made.
 */
public class NotificationDetailActivity extends BaseActivity<NotificationDetailPresenter, NotificationDetailModel>
        implements NotificationDetailContract.NotificationDetailContractView {
    /**
     * Read from the Intent in initView, so each screen keeps its own values, also when it is
     * recreated.
     */
    private String title, createTime, content;

    /**
     * Call this to open the screen. Launching it any other way shows empty texts.
     */
    public static  void start(Context context, String mTitle, String mCreateTime,
                               String mContent) {
        // The extra keys "title", "createTime" and "content" must match the ones read in initView;
        // a renamed key leaves that text empty.
        context.startActivity(new Intent(context, NotificationDetailActivity.class).putExtra("title", mTitle)
                .putExtra("createTime", mCreateTime).putExtra("content", mContent));
    }
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;

    @BindView(R.id.notification_title_tv)
    TextView notificationTitleTv;
    @BindView(R.id.notification_time_tv)
    TextView notificationTimeTv;
    @BindView(R.id.notification_detail_tv)
    TextView notificationDetailTv;

    /**
     * Does nothing, so an error message from the presenter leaves the screen unchanged.
     */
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
        // The back control in the title bar is made visible and mapped to onBackPressed, so it
        // acts like the system back key.
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.notification_detail));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = getIntent().getStringExtra("title");
        createTime = getIntent().getStringExtra("createTime");
        content = getIntent().getStringExtra("content");
        // Any of these may be null, so each goes through StringUtils.nullToEmpty before display.
        notificationTitleTv.setText(StringUtils.nullToEmpty(title));
        notificationDetailTv.setText(StringUtils.nullToEmpty(content));
        notificationTimeTv.setText(StringUtils.nullToEmpty(createTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading(String title) {
        // Shows the shared wait dialog with the given title; stopLoading closes it through the
        // static WaitDialog.dismiss, so the two calls must be paired.
        WaitDialog.showWait(this, title, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }
}
