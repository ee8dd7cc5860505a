/*
 * Drives the notifications list and its detail screen against the test server. Bets placed through
 * ApiClient become notifications. The list activity is then launched and its RecyclerView rows,
 * unread dots, dividers, footer and empty or error views are checked. shows and waitShows search
 * the window's whole view tree for a shown TextView with exactly the given text, and text reads
 * one TextView of a row by id. Tests that stop the server do it only after the first load has
 * finished, so only the later refresh or load-more fails.
 */
package com.lanmetro.prophet.function.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.function.my.activity.NotificationDetailActivity;
import com.lanmetro.prophet.function.my.activity.NotificationsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationsActivityTest extends ListTestBase {
    private Activity list;

    /**
     * Depth-first search that returns true at the first shown TextView whose text equals the
     * argument exactly, so partial matches never count. A ViewGroup that is not itself a match is
     * searched through each child in turn, and any other view gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test is part of the loop condition, so a view that is not a ViewGroup
        // never enters the loop and is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private void waitShows(String text) {
        // The text serves both as the waitUntil label and as the condition, which is re-checked
        // against the current decor view each time.
        waitUntil(text, () -> shows(list.getWindow().getDecorView(), text));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test // job 3: first page with unread dots, tap to the detail, load-more to the last page, pull-to-refresh
    public void listDetailLoadMoreAndRefresh() {
        signIn("13800000001");
        // Twelve bets make twelve notifications, which is two pages: the counts below show ten
        // rows per page plus one footer row in the adapter.
        for (int i = 1; i <= 12; i++) {
            ApiClient.getService(ApiClient.HOST_APP).commitOrder("1501", "15011", "" + i, "1.85").toBlocking().single();
        }
        // The launch and the loading-label check share the server's monitor, because the check
        // expects the first reply not to have arrived yet.
        synchronized (server) {
            list = launch(NotificationsActivity.class);
            assertTrue(shows(list.getWindow().getDecorView(), "加载中…"));
        }
        final RecyclerView rv = list.findViewById(R.id.notifications_rv);
        waitShows("投注成功");
        View first = rv.getChildAt(0);
        // Row 0 is the newest notification; the detail text checked below contains multiple 12,
        // which belongs to the last bet.
        assertEquals("投注通知 投注成功", text(first, R.id.notification_title_tv) + " " + text(first, R.id.notification_intro_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.unread_dot_view).getVisibility());
        tapRow(rv, 0);
        // The unread dot is cleared on the tapped row in place, before the detail activity is even
        // launched.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.unread_dot_view).getVisibility());
        Activity detail = launchNextStarted();
        // The detail shows the row's intro as its title and the same time as the row.
        assertEquals("投注成功 " + text(first, R.id.notification_time_tv), text(detail.getWindow().getDecorView(), R.id.notification_title_tv)
                + " " + text(detail.getWindow().getDecorView(), R.id.notification_time_tv));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.notification_detail_tv).contains("倍数 12，"));
        rv.scrollToPosition(10);
        // 12 notifications plus the footer give 13 items. The first page alone gives 10 plus the
        // footer, or 11, which is the count the refresh below waits for.
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 13);
        rv.scrollToPosition(12);
        idle();
        waitShows("没有更多了");
        // Item 12 is the footer. Item 11, the last notification, hides its dividing line, while
        // item 9 keeps its line.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.dividing_line_view).getVisibility());
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.dividing_line_view).getVisibility());
        pull(rv);
        waitUntil("refreshed", () -> rv.getAdapter().getItemCount() == 11);
        // Row 1 was never tapped, yet after the refresh it shows no dot either.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.unread_dot_view).getVisibility());
    }

    @Test // rules: no notifications show the empty view; a failed refresh shows the error view
    public void emptyAndErrorViews() {
        signIn("13800000002");
        list = launch(NotificationsActivity.class);
        waitShows("暂无数据");
        // The server is stopped only after the empty view has appeared, so only the
        // pull-to-refresh fails.
        server.stop();
        pull((RecyclerView) list.findViewById(R.id.notifications_rv));
        waitShows("加载失败，请下拉刷新");
    }

    @Test // rules: a failed load-more marks the footer failed
    public void failedLoadMoreShowsTheFailedFooter() {
        signIn("13800000003");
        // Eleven bets fill the first page of ten. Scrolling to position 10 then asks for a second
        // page, which fails because the server has been stopped.
        for (int i = 1; i <= 11; i++) {
            ApiClient.getService(ApiClient.HOST_APP).commitOrder("1501", "15011", "" + i, "1.85").toBlocking().single();
        }
        list = launch(NotificationsActivity.class);
        final RecyclerView rv = list.findViewById(R.id.notifications_rv);
        waitShows("投注成功");
        server.stop();
        rv.scrollToPosition(10);
        waitShows("加载失败，点击重试");
    }

    @Test // two details started in turn each show their own notification
    public void detailsStartedInTurnShowTheirOwnTexts() {
        // A bare Activity serves as host. Only the first Intent is kept and launched, so the check
        // shows that the detail takes its texts from its own Intent and not from the latest start
        // call.
        Activity host = launch(Activity.class);
        NotificationDetailActivity.start(host, "第一条", "2024-01-01 10:00:00", "内容一");
        Intent first = nextStarted();
        NotificationDetailActivity.start(host, "第二条", "2024-01-02 10:00:00", "内容二");
        list = launch(NotificationDetailActivity.class, first);
        // Each texts call ends its output with '|', so the three views join into one string.
        assertEquals("第一条|2024-01-01 10:00:00|内容一|", texts(list.findViewById(R.id.notification_title_tv))
                + texts(list.findViewById(R.id.notification_time_tv)) + texts(list.findViewById(R.id.notification_detail_tv)));
    }
}
