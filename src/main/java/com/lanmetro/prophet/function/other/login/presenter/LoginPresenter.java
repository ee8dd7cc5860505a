/*
 * Sends the login screen's two requests through the model, adds each subscription to mRxManage and
 * turns the replies into view callbacks. A reply counts as a success only when its code equals the
 * string "0000"; otherwise its message is shown as a toast. For code requests, both a rejected
 * reply and onFailure call showSmsCodes(null) so the view re-enables its button. For login, only
 * onFailure calls showLoginResult(null). Both requests dismiss the WaitDialog in onCompleted.
 */
package com.lanmetro.prophet.function.other.login.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.other.login.contract.LoginContract;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginPresenter extends LoginContract.LoginPresenter {
    public void requestSmsCode(String phoneNumber) {
        mRxManage.add(mModel.getSmsCode(phoneNumber).subscribe(new ResponseSubscriber<BaseRespose<ArrayList>>(mContext, true) {
            @Override
            protected void onSuccess(BaseRespose<ArrayList> response) {
                // The constant comes first, so a null code takes the else branch instead of
                // throwing.
                if ("0000".equals(response.code)) {
                    // A "0000" reply with null data is treated by the view the same way as a
                    // failure.
                    mView.showSmsCodes(response.data);
                } else {
                    mView.showSmsCodes(null);
                    ToastUtils.showToast(response.msg, Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void onFailure(String message) {
                WaitDialog.dismiss();
                mView.showSmsCodes(null);

            }

            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
                super.onCompleted();
            }
        }));
    }

    public void login(String phoneNumber, String pwd) {
        mRxManage.add(mModel.login(phoneNumber, pwd).subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext, true) {
            @Override
            protected void onSuccess(BaseRespose<HashMap<String, String>> response) {
                if ("0000".equals(response.code)) {
                    // Data with no token makes showLoginResult return after closing the dialog.
                    mView.showLoginResult(response.data);
                } else {
                    // A rejected login does not call the view; the dialog is closed by
                    // onCompleted.
                    ToastUtils.showToast(response.msg, Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void onFailure(String message) {
                ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                mView.showLoginResult(null);
            }

            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
                super.onCompleted();
            }
        }));
    }
}
