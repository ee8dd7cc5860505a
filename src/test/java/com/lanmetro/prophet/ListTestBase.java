/*
 * Touch and list helpers for screens built on a RecyclerView with a BaseQuickAdapter. drag makes
 * whole gestures, and row, tapRow, pull and scrollToEnd scroll first and then act on what is laid
 * out. Each runs the main looper afterwards, so callers see the result at once.
 */
package com.lanmetro.prophet;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/** What the list screens' tests share: a finger's drag or tap, a pull to refresh, a scroll to the end, shown texts. */
public abstract class ListTestBase extends AppTestBase {

    /** A finger put down at (x0, y0), moved in four steps to (x1, y1) and lifted. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            // Six events. i=0 is DOWN at (x0, y0), i=1..4 are MOVEs a quarter, half, three
            // quarters and all of the way, and i=5 is UP. f is capped at 1, so UP lands on (x1,
            // y1), and the times run 20 ms apart, from t to t+100.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 4) / 4f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        idle();
    }

    /** The row at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Null when the layout manager has no view for the position.
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // This is the row's centre in the list's coordinates, and a drag to the same point is a
        // tap.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, x, y, x, y);
    }

    /** Scrolls the list to its top and pulls its SpringView down by 300 px. */
    protected static void pull(RecyclerView list) {
        row(list, 0);
        // Dragged on the list's parent, from y 10 down to y 310.
        drag((View) list.getParent(), 10, 10, 10, 310);
    }

    protected static void scrollToEnd(RecyclerView list) {
        // With an empty adapter the position is -1.
        row(list, list.getAdapter().getItemCount() - 1);
    }

    protected static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The shown texts under view, each followed by "|". */
    protected static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            // An empty TextView still adds its "|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
