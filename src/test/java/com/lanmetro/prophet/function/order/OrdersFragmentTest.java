/*
 * Exercises the orders tab of MainActivity. open clicks the second tab and finds the fragment by
 * its tag, whose ViewPager holds three order lists: index 0 is all orders, index 1 the waiting tab
 * and index 2 the success tab. list(page) finds the pager child whose left edge equals page times
 * the pager width, because ViewPager child order need not follow page order. It returns null when
 * that page has not been created. Bets are placed through ApiClient and settled or cancelled on
 * the server, and list contents are read with texts and rows.
 */
package com.lanmetro.prophet.function.order;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.function.home.activity.EventDetailActivity;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.fragment.OrdersFragment;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrdersFragmentTest extends ListTestBase {
    private MainActivity main;
    private View tab;
    private ViewPager pager;

    private void open() {
        main = launch(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1));
        tab = main.getSupportFragmentManager().findFragmentByTag("ordersFragment").getView();
        pager = tab.findViewById(R.id.view_pager);
    }

    private RecyclerView list(int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page n sits at x = n × width; for example, on a pager 480 wide, page 2 starts at
            // 960.
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return pager.getChildAt(i).findViewById(R.id.order_rv);
            }
        }
        return null;
    }

    private static void bet(String event, int option) {
        // The multiple is "1", so every bet stakes 100 coins. The option code is the event plus
        // the option, for example ("1501", 1) gives "15011".
        ApiClient.getService(ApiClient.HOST_APP).commitOrder(event, event + option, "1", "1").toBlocking().single();
    }

    private int color(int id) {
        return app.getColor(id);
    }

    private int textColor(int id) {
        return ((TextView) tab.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void listsOrdersSwitchesTabsAndOpensDetail() {
        signIn("13800000011");
        bet("1501", 1);
        server.settleEvent("1501", "15011");
        open();
        waitUntil("all loaded", () -> rows(list(0)).size() == 1);
        // The won row shows a stake of 100 and a win of 100 × 1.85 = 185. The footer text comes
        // last.
        assertEquals("年度最佳电影票房能否突破50亿？|投注100金币|预言正确\n获得185金币|没有更多了|", texts(list(0)));
        View tag = tab.findViewById(R.id.order_tag_view);
        int margin = ((ViewGroup.MarginLayoutParams) tag.getLayoutParams()).leftMargin;
        // Dragging from x 300 to x 60 moves the pager to page 1. The tag indicator's left margin
        // grows as it follows the page.
        drag(pager, 300, 100, 60, 100);
        assertTrue(((ViewGroup.MarginLayoutParams) tag.getLayoutParams()).leftMargin > margin);
        assertEquals(1, pager.getCurrentItem());
        // The selected tab label is red and the others are black, as the click below shows when
        // the selection moves to the success tab.
        assertEquals(color(R.color.red_db2a2a), textColor(R.id.wait_order_tv));
        click(tab.findViewById(R.id.success_order_tv));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(color(R.color.red_db2a2a), textColor(R.id.success_order_tv));
        assertEquals(color(R.color.black_272727), textColor(R.id.wait_order_tv));
        waitUntil("success loaded", () -> rows(list(2)).size() == 1);
        tapRow(list(2), 0);
        Activity detail = launchNextStarted();
        waitUntil("detail", () -> texts(detail.findViewById(R.id.event_num_tv)).equals("事件编号：1501|"));
    }

    @Test
    public void eachStateShowsInItsTabsWithItsLabelAndColour() {
        signIn("13800000012");
        bet("1501", 1);
        bet("1502", 1);
        bet("1503", 1);
        bet("1504", 1);
        server.settleEvent("1501", "15011");
        server.settleEvent("1502", "15022");
        server.cancelEvent("1503");
        open();
        // The all list holds four orders. The waiting list holds only 1504, the one event neither
        // settled nor cancelled.
        waitUntil("loaded", () -> rows(list(0)).size() == 4 && rows(list(1)).size() == 1);
        // Rows are newest first, so the order is 1504 pending, 1503 cancelled, 1502 lost and 1501
        // won, each with its label and colour.
        String[] labels = {"待揭晓", "已取消", "预言错误", "预言正确\n获得185金币"};
        int[] colours = {R.color.black_272727, R.color.gray_989898, R.color.gray_989898, R.color.red_db2a2a};
        for (int i = 0; i < 4; i++) {
            TextView status = row(list(0), i).findViewById(R.id.order_status_tv);
            assertEquals(labels[i], status.getText().toString());
            assertEquals(color(colours[i]), status.getCurrentTextColor());
        }
        assertEquals("某热门剧集大结局播放量能否破10亿？|投注100金币|待揭晓|没有更多了|", texts(list(1)));
        click(tab.findViewById(R.id.success_order_tv));
        waitUntil("success loaded", () -> rows(list(2)).size() == 1);
        assertTrue(texts(list(2)).startsWith("年度最佳电影票房能否突破50亿？|"));
    }

    @Test
    public void pagesReplaceOnRefreshAppendUntilTheLastAndShowEmptyAndError() {
        signIn("13800000013");
        open();
        waitUntil("empty", () -> texts(list(0)).equals("暂无数据|"));
        // Eleven orders: the refresh shows 10, load-more brings 11, and the footer then marks the
        // end.
        for (int i = 0; i < 11; i++) {
            bet("1505", 1);
        }
        pull(list(0));
        waitUntil("page 1", () -> rows(list(0)).size() == 10);
        scrollToEnd(list(0));
        waitUntil("page 2", () -> rows(list(0)).size() == 11);
        scrollToEnd(list(0));
        assertTrue(texts(list(0)).endsWith("投注100金币|待揭晓|没有更多了|"));
        // With a twelfth order, the refresh must replace the list with a fresh first page of 10
        // and not append to it. Load-more then brings 12.
        bet("1505", 2);
        pull(list(0));
        waitUntil("page 1 again", () -> rows(list(0)).size() == 10);
        scrollToEnd(list(0));
        waitUntil("page 2 again", () -> rows(list(0)).size() == 12);
        click(tab.findViewById(R.id.success_order_tv));
        waitUntil("success empty", () -> texts(list(2)).equals("暂无数据|"));
        // The server stops only after the success list has loaded empty, so only its refresh
        // fails.
        server.stop();
        pull(list(2));
        waitUntil("error", () -> texts(list(2)).equals("加载失败，请下拉刷新|"));
    }

    @Test
    public void placingABetReloadsAllThreeLists() {
        signIn("13800000014");
        open();
        RecyclerView all = list(0);
        RecyclerView waiting = list(1);
        waitUntil("loaded", () -> texts(all).equals("暂无数据|") && texts(waiting).equals("暂无数据|"));
        click(tab.findViewById(R.id.success_order_tv));
        RecyclerView success = list(2);
        waitUntil("success loaded", () -> texts(success).equals("暂无数据|"));
        // Event 1502 is settled on 15021, the option bet, so it counts as a success. Event 1501 is
        // then bet on through the event screen, and its confirm dialog must reload all three
        // lists: 2 in all, 1 waiting and 1 success.
        bet("1502", 1);
        server.settleEvent("1502", "15021");
        EventDetailActivity.start(main, "1501");
        Activity event = launchNextStarted();
        waitUntil("event", () -> texts(event.findViewById(R.id.event_detail_title_tv)).length() > 1);
        click(event.findViewById(R.id.event_option_btn1));
        ((EditText) event.findViewById(R.id.event_bet_multiple_et)).setText("1");
        click(event.findViewById(R.id.event_bet_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_bet_btn));
        waitUntil("reloaded", () -> rows(all).size() == 2 && rows(waiting).size() == 1 && rows(success).size() == 1);
    }

    @Test
    public void aFailedLoadMoreShowsTheFailedFooter() {
        signIn("13800000015");
        for (int i = 0; i < 11; i++) {
            bet("1505", 1);
        }
        open();
        waitUntil("page 1", () -> rows(list(0)).size() == 10);
        server.stop();
        scrollToEnd(list(0));
        waitUntil("failed footer", () -> texts(list(0)).endsWith("|加载失败，点击重试|"));
    }

    @Test
    public void anOrderWithoutStatusIsListed() {
        signIn("13800000016");
        open();
        waitUntil("empty", () -> texts(list(0)).equals("暂无数据|"));
        ((OrdersFragment) main.getSupportFragmentManager().findFragmentByTag("ordersFragment")).showOrders(new Gson().fromJson(
                "{\"pagination\":{\"currentPage\":1,\"pageCount\":1},\"list\":[{\"eventTitle\":\"无状态\",\"coinTotal\":\"100\"}]}",
                OrdersBean.class), "ALL", 100003);
        // Lets the adapter lay out the new rows before they are read.
        idle();
        assertTrue(texts(list(0)).startsWith("无状态|投注100金币|"));
    }
}
