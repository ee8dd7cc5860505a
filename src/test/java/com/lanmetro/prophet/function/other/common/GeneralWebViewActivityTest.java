/*
 * Follows the path from splash to login to the agreement page and checks GeneralWebViewActivity:
 * its title and URL, the progress bar driven by the WebChromeClient's progress callbacks, and the
 * back button. A second page is then started, and the first is recreated from its own Intent. This
 * shows that the title and URL come from each Intent and not from the latest start call.
 */
package com.lanmetro.prophet.function.other.common;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.other.launch.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GeneralWebViewActivityTest extends AppTestBase {
    // From the splash to login: the agreement button opens 用户协议 on h5/site/agreement?ptf=app, the bar shows while loading, back closes it; recreated after another page opened, it shows its own page again.
    @Test
    public void agreementOpensTitledPageAndBackCloses() {
        SpUtils.putString(app, "lastVersion", AppUtils.getVersionName(app));
        launch(SplashActivity.class);
        waitUntil("splash leaves", () -> shadowOf(app).peekNextStartedActivity() != null);
        click(launchNextStarted().findViewById(R.id.agreement_btn));
        Activity page = launchNextStarted();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        ProgressBar bar = (ProgressBar) page.findViewById(R.id.progress_bar);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.common_title_text)).getText().toString());
        assertEquals(server.baseUrl() + "site/agreement?ptf=app", shadowOf(web).getLastLoadedUrl());
        // The WebChromeClient is called directly through the shadow. Progress 40 shows the bar at
        // 40, and 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE + " 40", bar.getVisibility() + " " + bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        GeneralWebViewActivity.start(page, server.baseUrl() + "site/other", "其他");
        assertEquals("其他", ((TextView) launchNextStarted().findViewById(R.id.common_title_text)).getText().toString());
        // The first page is recreated from its original Intent after the other page has been
        // started.
        Activity again = launch(GeneralWebViewActivity.class, page.getIntent());
        assertEquals("用户协议", ((TextView) again.findViewById(R.id.common_title_text)).getText().toString());
        assertEquals(server.baseUrl() + "site/agreement?ptf=app", shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back button in the title bar finishes the original page.
        click(page.findViewById(R.id.common_title_back));
        assertTrue(page.isFinishing());
    }
}
