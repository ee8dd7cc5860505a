/*
 * Helpers for tests of the events tab. main signs in and waits until MainActivity's
 * "guessFragment" shows both first lists and the user's coins are loaded. list finds a page of its
 * ViewPager by event-number prefix, settle advances the looper while drawing frames, and text
 * reads an activity's TextView by id.
 */
package com.lanmetro.prophet.function.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.function.home.adapter.EventAdapter;
import com.lanmetro.prophet.function.other.main.MainActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Reaches the events tab of a signed-in MainActivity the way a user does: its lists and settling pager. */
public abstract class EventsTestBase extends ListTestBase {

    protected MainActivity main(String phone) {
        signIn(phone);
        final MainActivity m = launch(MainActivity.class);
        // Also waits for the user's coins, which the app loads by itself.
        waitUntil("lists and user", () -> list(m, "15") != null && list(m, "13") != null && UserInfoManager.getInstance().getCoin() != null);
        return m;
    }

    protected static View events(FragmentActivity m) {
        return m.getSupportFragmentManager().findFragmentByTag("guessFragment").getView();
    }

    /** The shown events list whose rows are of this type (event numbers start with the type id). */
    protected static RecyclerView list(FragmentActivity m, String type) {
        ViewGroup pager = events(m).findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.events_rv);
            EventAdapter a = (EventAdapter) rv.getAdapter();
            // Pages that have no rows yet are skipped. The result is null when no page matches.
            if (!a.getData().isEmpty() && a.getData().get(0).getNum().startsWith(type)) {
                return rv;
            }
        }
        return null;
    }

    /** Lets animations and smooth scrolls run, drawing frames as the screen would. */
    protected static void settle(Activity a) {
        View root = a.getWindow().getDecorView();
        // 40 rounds of 20 ms make 800 ms of looper time, and each frame is drawn to a bitmap so
        // that animations driven by drawing advance.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
