/*
 * Login screen that takes a phone number and a code in passWordEt, and enables the login button
 * only when both look complete and the agreement box is checked. Taps go to LoginPresenter, which
 * reports back through showSmsCodes and showLoginResult. initView skips the screen when a token is
 * already saved: it restores UserSession.token, refreshes ApiClient and opens MainActivity, and a
 * successful login stores a new token the same way. A successful code request starts a countdown
 * on the code button, whose Subscription is added to mRxManager.
 */
package com.lanmetro.prophet.function.other.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.FormatUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.other.common.GeneralWebViewActivity;
import com.lanmetro.prophet.function.other.login.contract.LoginContract;
import com.lanmetro.prophet.function.other.login.model.LoginModel;
import com.lanmetro.prophet.function.other.login.presenter.LoginPresenter;
import com.lanmetro.prophet.function.other.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.LoginView {

    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_btn)
    Button agreementBtn;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.pass_word_et)
    EditText passWordEt;
    @BindView(R.id.get_verification_code_btn)
    Button getVerificationCodeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * Token read from SpUtils under "token" in initView; a non-empty value bypasses the login
     * form.
     */
    private String savedToken;
    /**
     * Assigned before the first tick reaches the callback, which unsubscribes it once tick 60
     * arrives.
     */
    private Subscription countdownSubscription;
    /**
     * Base for the countdown label, reset to 60 on every successful send; the label shows this
     * minus the tick number.
     */
    private int countdownSeconds = 60;

    /**
     * Enabled only for a code of at least 6 characters, a phone number of exactly 11 characters
     * and a checked agreement box. For example, 11 digits plus "123456" with the box checked
     * enables the button, while 10 digits disables it. Called from each of the three listeners set
     * in initView.
     */
    private void updateLoginButtonState() {
        if (passWordEt.getText().toString().length() > 5
                && 11 == phoneNumberEt.getText().toString().length()
                && agreementCb.isChecked()) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    /**
     * Entry point used by SplashActivity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void SetStatusBarColor() {

    }

    /**
     * Only null versus non-null matters here; the list's contents are never read. The presenter
     * passes null for a failed request, and that restores the button that onClick disabled.
     */
    @Override
    public void showSmsCodes(ArrayList smsCode) {
        if (smsCode == null) {
            getVerificationCodeBtn.setEnabled(true);
            getVerificationCodeBtn.setText("获取验证码");
            getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.red_db2a2a));
        } else {
            countdownSeconds = 60;
            // Clears any earlier input and makes the field editable, so the newly sent code is
            // typed into an empty field.
            passWordEt.setText("");
            passWordEt.setFocusable(true);
            passWordEt.setFocusableInTouchMode(true);
            ToastUtils.showToast("验证码发送成功", Toast.LENGTH_SHORT);
            getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.gray_999999));
            // one tick per second; the button is restored after 60 ticks
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Tick 0 shows "60s重发" and tick 59 shows "1s重发". At tick 60 the count
                            // would read 0, so the button is re-enabled and its label restored
                            // instead. The button stays disabled until this point, because onClick
                            // disabled it before the request.
                            if (60 == aLong) {
                                countdownSubscription.unsubscribe();
                                getVerificationCodeBtn.setEnabled(true);
                                getVerificationCodeBtn.setText(getResources().getString(R.string.get_verification_code));
                                getVerificationCodeBtn.setTextColor(getResources().getColor(R.color.red_db2a2a));
                            } else {
                                getVerificationCodeBtn.setText((countdownSeconds - aLong) + "s重发");
                            }
                        }
                    });
            mRxManager.add(countdownSubscription);
        }
    }

    @Override
    public void showLoginResult(HashMap<String, String> result) {
        // Dismissed before the checks, so the wait dialog closes even when the method returns
        // early.
        WaitDialog.dismiss();
        // A null result, or a missing or empty token, leaves the user on this screen; the
        // presenter has already shown a toast in its failure case.
        if (result == null || TextUtils.isEmpty(result.get("token"))) {
            return;
        }

        UserSession.token = result.get("token");
        // Saved under the same "token" key that initView reads, so the next launch skips this
        // screen.
        SpUtils.putString(this, "token", UserSession.token);
        // Refreshes ApiClient after the token changes, in the same order as in initView.
        ApiClient.refresh();

        MainActivity.start(this);
        // Finishing keeps Back on MainActivity from returning to the login form.
        finish();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the base class's model to the presenter, whose callbacks then call
        // back into this activity.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ResponseSubscriber.tokenInvalid = false;
        savedToken = SpUtils.getString(this, "token");
        // The return after finish keeps the text and checkbox listeners from being attached to a
        // screen that is closing.
        if (!TextUtils.isEmpty(savedToken)) {
            UserSession.token = savedToken;
            ApiClient.refresh();
            MainActivity.start(this);
            finish();
            return;
        }
        // The phone, code and checkbox listeners all re-run updateLoginButtonState on every
        // change.
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passWordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        agreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateLoginButtonState();
            }
        });
    }

    @OnClick({R.id.agreement_btn, R.id.get_verification_code_btn, R.id.login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code_btn:
                String phoneNumber = phoneNumberEt.getText().toString();
                // The code button is disabled only for a number that FormatUtils accepts, before
                // the request is sent, so repeated taps cannot send a second request while one is
                // pending.
                if (FormatUtils.isPhoneNumber(phoneNumber)) {
                    getVerificationCodeBtn.setEnabled(false);
                    mPresenter.requestSmsCode(phoneNumber);
                } else {
                    ToastUtils.showToast("请输入正确手机号码", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.login_btn:
                String phoneNumberText = phoneNumberEt.getText().toString();
                String passWordText = passWordEt.getText().toString();
                // No checks here beyond the enabled state of the login button; the texts are sent
                // exactly as typed.
                mPresenter.login(phoneNumberText, passWordText);
                break;
            case R.id.agreement_btn:
                // The page address is built from the H5 value that SplashActivity stores in
                // UserInfoManager.
                GeneralWebViewActivity.start(LoginActivity.this, UserInfoManager.getInstance().getH5()+"/site/agreement?ptf=app" , "用户协议");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        unRegisterSwipeBackHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading(String message) {
        // Shows the WaitDialog that stopLoading, showLoginResult and the presenter's callbacks
        // dismiss.
        WaitDialog.showWait(LoginActivity.this, message, false).show();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

}
