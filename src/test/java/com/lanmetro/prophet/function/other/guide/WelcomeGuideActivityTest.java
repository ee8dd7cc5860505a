/*
 * Checks the welcome guide that the splash opens on a first run by comparing a short text snapshot
 * after each dot click and swipe. state() gives the pager's current item, one letter per indicator
 * dot and a " login" suffix while btn_login is shown. swipeHalfway() turns one page by fake drag
 * and returns a colour layer's alpha sampled midway, which must lie strictly between 64 and 192,
 * so the fade has to follow the drag rather than jump.
 */
package com.lanmetro.prophet.function.other.guide;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.function.other.launch.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeGuideActivityTest extends AppTestBase {
    private Activity guide;

    private String state() {
        LinearLayout ll = (LinearLayout) guide.findViewById(R.id.ll);
        String s = ((ViewPager) guide.findViewById(R.id.vp_guide)).getCurrentItem() + " ";
        for (int i = 0; i < ll.getChildCount(); i++) {
            // A dot counts as big only if its drawable was created from R.drawable.bigcircel. For
            // example, three dots with the last one big give "ooO".
            s += shadowOf(((ImageView) ll.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.bigcircel ? "O" : "o";
        }
        return s + (guide.findViewById(R.id.btn_login).isShown() ? " login" : "");
    }

    /**
     * Two drags of half the width add up to one page to the left, so the pager settles on the next
     * item; the alpha is read between the two drags.
     */
    private int swipeHalfway(int layer) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // The layer must have a background drawable, or getBackground() returns null and this call
        // throws.
        int alpha = guide.findViewById(layer).getBackground().getAlpha();
        pager.fakeDragBy(-pager.getWidth() / 2f);
        pager.endFakeDrag();
        idle();
        return alpha;
    }

    // From the splash: dots and swipes turn the pages and the big dot, swipes fade the colour layers, btn_login shows on the last page.
    @Test
    public void dotsAndSwipesTurnPagesAndFadeLayers() {
        launch(SplashActivity.class);
        waitUntil("splash leaves", () -> shadowOf(app).peekNextStartedActivity() != null);
        guide = launchNextStarted();
        LinearLayout ll = (LinearLayout) guide.findViewById(R.id.ll);
        assertEquals("0 Ooo", state());
        click(ll.getChildAt(2));
        assertEquals("2 ooO", state());
        click(ll.getChildAt(0));
        assertEquals("0 Ooo", state());
        int alpha = swipeHalfway(R.id.guide_page0_view);
        assertTrue(alpha > 64 && alpha < 192);
        assertEquals("1 oOo", state());
        alpha = swipeHalfway(R.id.guide_page1_view);
        assertTrue(alpha > 64 && alpha < 192);
        assertEquals("2 ooO login", state());
    }
}
