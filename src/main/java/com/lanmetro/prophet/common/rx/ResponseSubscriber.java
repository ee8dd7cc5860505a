/*
 * Adapts RxJava's callbacks to two hooks. onNext passes each value to onSuccess unless it is a
 * BaseRespose carrying CODE_TOKEN_INVALID. onError turns the throwable into a short message for
 * onFailure. The dialog shown in onStart is dismissed by onCompleted or onError, whichever ends
 * the stream. The static tokenInvalid flag is shared by all subscribers, so replies arriving
 * together trigger a single sign-out.
 */
package com.lanmetro.prophet.common.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.stream.MalformedJsonException;
import com.lanmetro.prophet.common.activity.ActivityStack;
import com.lanmetro.prophet.common.api.UserSession;
import com.lanmetro.prophet.common.base.BaseApplication;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of one request: a reply goes to onSuccess, an error to onFailure with readable text.
 * With showDialog the wait dialog is up from the start of the request to its end. A reply that
 * says the token is not valid sends the user back to the login screen instead.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    /** The code of a reply whose token the server does not accept. */
    public static final String CODE_TOKEN_INVALID = "4001";
    /** Set by the first token-invalid reply; LoginActivity clears it. */
    public static boolean tokenInvalid;

    private final Context mContext;
    private final boolean showDialog;

    public ResponseSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a live activity can host the dialog. With an application context or a finishing
        // screen, no dialog is shown, though dismiss is still called at the end.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            WaitDialog.showWait(mContext, "加载中...", true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            WaitDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ResponseSubscriber", "request failed", e);
        if (showDialog) {
            WaitDialog.dismiss();
        }
        // An error reaches only onFailure; onSuccess is never called for it.
        onFailure(messageOf(e));
    }

    @Override
    public void onNext(T t) {
        // Only the token code is checked here. Every other code, including failures other than
        // "0000", goes to onSuccess for the caller to read.
        if (t instanceof BaseRespose && CODE_TOKEN_INVALID.equals(((BaseRespose) t).code)) {
            onTokenInvalid(((BaseRespose) t).msg);
        } else {
            onSuccess(t);
        }
    }

    /**
     * Signs the user out and opens the login screen, once for a run of such replies.
     */
    private void onTokenInvalid(String msg) {
        // The flag is never reset in this class, so after the first sign-out every later
        // invalid-token reply is ignored until the flag is cleared elsewhere.
        if (tokenInvalid) {
            return;
        }
        tokenInvalid = true;
        // Uses the application context, because the screens it might come from are about to be
        // finished.
        Context context = mContext != null ? mContext.getApplicationContext() : BaseApplication.getAppContext();
        // Clears both the stored token and the in-memory one that ApiClient's interceptor reads,
        // so the next requests go out without the header.
        SpUtils.putString(context, "token", "");
        UserSession.token = "";
        // Closes every registered screen, so the login screen opens as the only one.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because the start comes from an application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
    }

    private static String messageOf(Throwable e) {
        // The order matters: SocketTimeoutException is an IOException, so it is tested first to
        // get its own message.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof IOException && !(e instanceof MalformedJsonException)) {
            return "网络连接失败";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        // Anything else, such as a JSON type mismatch, gets the parse-failure text.
        return "数据解析失败";
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String message);
}
