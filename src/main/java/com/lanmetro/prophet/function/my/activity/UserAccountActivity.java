/*
 * Shows a user id and phone number passed in through the Intent that start builds. It uses the raw
 * BaseActivity with no presenter, so initPresenter is empty and the screen makes no requests.
 * initView sets up the back-enabled title bar and copies the two extras into their text views.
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

public class UserAccountActivity extends BaseActivity{
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    /**
     * Read from the Intent in initView, so both survive a recreated screen.
     */
    private String phoneNum;
    private String userId;
    public static void start(Context context, String mPhoneNum,
                              String mUserId) {
        // The keys "phoneNum" and "userId" must match the reads in initView; the arguments come
        // phone number first, then user id.
        context.startActivity(new Intent(context, UserAccountActivity.class).putExtra("phoneNum", mPhoneNum)
                .putExtra("userId", mUserId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_account;
    }

    /**
     * Left empty because this screen has no presenter or model.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.account));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        phoneNum = getIntent().getStringExtra("phoneNum");
        userId = getIntent().getStringExtra("userId");
        // Both values may be null, so each goes through StringUtils.nullToEmpty.
        phoneNumTv.setText(StringUtils.nullToEmpty(phoneNum));
        userIdTv.setText(StringUtils.nullToEmpty(userId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
