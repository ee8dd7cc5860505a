/*
 * Tests the events tab of MainActivity: its title, the four type labels and their ViewPager lists,
 * moving between types, opening an event, paging, refreshing and load failures. Lists are picked
 * through EventsTestBase.list by the type prefix of their rows' event numbers. The helpers count
 * rows, find the single row whose splitter shows, and read an error view's text.
 */
package com.lanmetro.prophet.function.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.function.home.activity.EventDetailActivity;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.home.adapter.EventAdapter;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventsFragmentTest extends EventsTestBase {

    private static int size(RecyclerView rv) {
        return ((EventAdapter) rv.getAdapter()).getData().size();
    }

    /**
     * Scrolls each row from 0 to last into view and checks that at most one shows its splitter.
     * Returns that row's position, or -1 when none does.
     */
    private static int splitterRow(RecyclerView rv, int last) {
        int found = -1;
        for (int i = 0; i <= last; i++) {
            rv.scrollToPosition(i);
            idle();
            if (rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.splitter_view).getVisibility() == View.VISIBLE) {
                assertEquals("one splitter", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static String shown(View v) {
        if (v instanceof ViewGroup) {
            // Follows the last child down, and a hidden group gives "". An empty group also gives
            // "", since getChildAt(-1) is null and null is neither a ViewGroup nor a TextView.
            return v.isShown() ? shown(((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1)) : "";
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    // Job: title and 领金币, type labels, four lists, labels move the pager and tag, a row opens its event.
    @Test
    public void labelsListsTagAndOpeningAnEvent() {
        MainActivity m = main("13800000021");
        View f = events(m);
        assertEquals("预言家", ((TextView) f.findViewById(R.id.common_title_text)).getText().toString());
        waitUntil("types", () -> "热门竞猜".equals(text(m, R.id.type_hot_tv)));
        assertEquals("娱乐竞猜 体育竞猜 游戏竞猜", text(m, R.id.type_recreation_tv) + " " + text(m, R.id.type_sport_tv) + " " + text(m, R.id.type_game_tv));
        // main waits for the "15" and "13" lists, while "14" appears only after moving to its
        // label.
        assertEquals(10, size(list(m, "15")));
        assertEquals(4, size(list(m, "13")));
        ViewPager pager = f.findViewById(R.id.view_pager);
        int margin = ((ViewGroup.MarginLayoutParams) f.findViewById(R.id.type_tag_fl).getLayoutParams()).leftMargin;
        click(f.findViewById(R.id.type_game_tv));
        settle(m);
        assertEquals(2, pager.getCurrentItem());
        // Moving from the first label to item 2 shifts the tag's left margin by half the pager's
        // width.
        assertEquals(margin + pager.getWidth() / 2, ((ViewGroup.MarginLayoutParams) f.findViewById(R.id.type_tag_fl).getLayoutParams()).leftMargin);
        assertEquals(m.getResources().getColor(R.color.pink_f54ad8), ((TextView) f.findViewById(R.id.type_game_tv)).getCurrentTextColor());
        assertEquals(m.getResources().getColor(R.color.black_272727), ((TextView) f.findViewById(R.id.type_recreation_tv)).getCurrentTextColor());
        // The unselected sport label's tag view is fully transparent.
        assertEquals(0, f.findViewById(R.id.type_sport_tag_view).getBackground().getAlpha());
        waitUntil("game list", () -> list(m, "14") != null && size(list(m, "14")) == 4);
        RecyclerView game = list(m, "14");
        tapRow(game, 1);
        Activity detail = launchNextStarted();
        assertTrue(detail instanceof EventDetailActivity);
        waitUntil("detail", () -> "事件编号：1402".equals(text(detail, R.id.event_number_tv)));
        click(f.findViewById(R.id.common_title_right));
        assertEquals(GetCoinActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Load-more appends the next page until the last; a refresh replaces the list and places the splitter anew.
    @Test
    public void pagesAppendUntilTheLastAndRefreshReplaces() {
        MainActivity m = main("13800000022");
        RecyclerView rv = list(m, "15");
        // The first page has 10 rows, and the splitter is on row 9.
        assertEquals(9, splitterRow(rv, 9));
        rv.scrollToPosition(10);
        // Scrolling to position 10, past the last row, loads page 2, which adds 2 rows.
        waitUntil("page 2", () -> size(rv) == 12);
        assertEquals(9, splitterRow(rv, 11));
        rv.scrollToPosition(12);
        idle();
        // Position 12 is the footer, which shows its end view after the last page.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.common_load_more_end).getVisibility());
        server.cancelEvent("1501");
        pull(rv);
        // With 1501 cancelled, the refreshed first page starts at 1502, and the splitter moves up
        // one row to 8.
        waitUntil("refreshed", () -> size(rv) == 10 && "1502".equals(((EventAdapter) rv.getAdapter()).getData().get(0).getNum()));
        assertEquals(8, splitterRow(rv, 9));
    }

    // Lists that cannot load show the error view.
    @Test
    public void listsShowTheErrorViewWhenTheServerIsDown() {
        // Signing in needs the server, so the server is stopped only afterwards.
        signIn("13800000023");
        server.stop();
        MainActivity m = launch(MainActivity.class);
        RecyclerView rv = events(m).findViewById(R.id.events_rv);
        // The error view is read through its last child's text.
        waitUntil("error view", () -> "加载失败，请下拉刷新".equals(shown(rv.getChildAt(0))));
    }

    // A page that cannot load keeps the rows and shows the footer's failed view.
    @Test
    public void aFailedPageKeepsTheRowsAndShowsTheFooterFailure() {
        MainActivity m = main("13800000024");
        RecyclerView rv = list(m, "15");
        server.stop();
        scrollToEnd(rv);
        // The footer's text comes last in texts, and the 10 loaded rows stay.
        waitUntil("failed", () -> texts(rv).endsWith("加载失败，点击重试|"));
        assertEquals(10, size(rv));
    }
}
