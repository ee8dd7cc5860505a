/*
 * Shows a full-screen splash, requests the system configuration and, when the reply carries a
 * non-empty H5 value, stores it in UserInfoManager. Each request callback works out how long the
 * splash should still stay up from the StopWatch and passes that delay to scheduleNavigation. When
 * the timer fires, the screen opens LoginActivity or WelcomeGuideActivity and finishes. onDestroy
 * cancels the timer Subscription kept in navigation.
 */
package com.lanmetro.prophet.function.other.launch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.common.util.StopWatch;
import com.lanmetro.prophet.function.other.guide.WelcomeGuideActivity;
import com.lanmetro.prophet.function.other.launch.bean.SystemConfigBean;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashActivity extends AppCompatActivity {
    StopWatch timer;

    private long delayMillis = 2000;
    private Boolean notFirstUse;
    /**
     * Pending navigation timer, kept so onDestroy can unsubscribe it; it stays null until a
     * request callback has run.
     */
    private Subscription navigation;

    /**
     * Waits delay ms on an RxJava timer, then moves to the main thread so the activity calls run
     * on the UI thread rather than the timer's. A delay of 0 still passes through the timer, and
     * each call overwrites navigation.
     */
    private void scheduleNavigation(long delay) {
        navigation = Observable
                .timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long param) {
                        // A version name equal to the string saved under "lastVersion" leads to
                        // login; any other stored value leads to the welcome guide.
                        if (AppUtils.getVersionName(SplashActivity.this).equals(SpUtils.getString(SplashActivity.this, "lastVersion"))) {
                            LoginActivity.start(SplashActivity.this);
                            // Finishing takes the splash off the back stack, so Back from the next
                            // screen does not return here.
                            SplashActivity.this.finish();
                        } else {
                            WelcomeGuideActivity.start(SplashActivity.this);
                            SplashActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏窗口所有装饰
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView has to come after requestWindowFeature, because Android rejects feature
        // requests once content has been added.
        setContentView(R.layout.activity_splash);

        notFirstUse = SpUtils.getBoolean(this, "not_first_use");
        timer = new StopWatch();
        ApiClient.getService(ApiClient.HOST_APP).build().enqueue(new Callback<BaseRespose<SystemConfigBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<SystemConfigBean>> call, Throwable t) {
                // keep the splash screen up for at least 2 seconds in total
                delayMillis = 2000 - timer.elapsed() > 0 ? 2000 - timer.elapsed() : 0;
                scheduleNavigation(delayMillis);
            }

            @Override
            public void onResponse(Call<BaseRespose<SystemConfigBean>> call, Response<BaseRespose<SystemConfigBean>> response) {
                try {
                    // Only the response itself is null-checked. A null body, data or domain throws
                    // here and lands in the catch below. An empty H5 leaves UserInfoManager
                    // unchanged, and LoginActivity later reads that value to build the agreement
                    // page address.
                    if (response != null && !TextUtils.isEmpty(response.body().data.getDomain().getH5()))
                        UserInfoManager.getInstance().setH5(response.body().data.getDomain().getH5());
                    // For example, 800 ms elapsed gives a 1200 ms delay, and 2500 ms gives 0. If
                    // the response chain throws first, this line is skipped and delayMillis keeps
                    // its field default of 2000.
                    delayMillis = 2000 - timer.elapsed() > 0 ? 2000 - timer.elapsed() : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the block above threw, so every response ends in navigation.
                scheduleNavigation(delayMillis);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash left with Back before the delay ends opens no other screen.
        if (navigation != null) {
            navigation.unsubscribe();
        }
        super.onDestroy();
    }
}
