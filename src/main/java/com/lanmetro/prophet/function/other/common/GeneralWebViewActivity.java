/*
 * Shows a web page in its own activity, with the address and title passed in as Intent extras by
 * start(). initView reads both extras, sets up the title bar with a back action, then configures
 * the WebView and loads the address. A progress bar follows each load and hides when the load
 * completes. onDestroy tears the WebView down before the base activity runs its own teardown.
 */
package com.lanmetro.prophet.function.other.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.widget.NormalTitleBar;

/**
 * @desc 加载通用的web页面
 */
public class GeneralWebViewActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Taken from the Intent's "url" and "title" extras that start() puts there, so each instance
     * keeps its own page, also when it is recreated.
     */
    private String url;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Any exception from setup or loading is printed and swallowed, so the screen stays open with
     * whatever the WebView already shows.
     */
    private void initWebView() {
        try {
            setupSettings();
            loadContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始该activity
     *
     * @param context
     */
    public static void start(final Context context, final String toUrl, String toTitle) {
        context.startActivity(new Intent(context, GeneralWebViewActivity.class).putExtra("url", toUrl).putExtra("title", toTitle));
    }

    /**
     * 设置web view 的setting
     */
    private void setupSettings() {
        WebSettings webSettings = webView.getSettings();
        // A wide viewport plus overview mode lets pages lay out at their declared width and open
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 加载内容
     */
    private void loadContent() {

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView's own handling of the link. Loading the link
                // here keeps followed links inside this WebView, and a null url is ignored.
                if (url != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, a value of 40 shows the bar filled to 40, while 100 hides it; a
                // later load that reports less than 100 shows the bar again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Child views are cleared and the WebView is destroyed before super.onDestroy, while the
        // activity still holds the view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_web_view;
    }

    @Override
    public void initView() {
        // The extras must be read before initWebView below, because loadContent loads url.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(title);
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initWebView();
    }

}
