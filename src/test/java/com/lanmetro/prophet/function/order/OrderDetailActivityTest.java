/*
 * Tests the order detail screen against the test server. bet places an order and returns the
 * number of the newest order on the first page of ALL orders. open starts the detail from a bare
 * host activity and waits until the title has text or the empty layout shows. fields joins the
 * nine TextViews in FIELDS order, each followed by '|', so each screen is compared as one string.
 * Calls to settleEvent and cancelEvent on the server change an order's outcome before its detail
 * is opened.
 */
package com.lanmetro.prophet.function.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.function.order.activity.OrderDetailActivity;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends ListTestBase {
    /**
     * The expected strings in the tests follow this order exactly. Inserting or moving an id
     * shifts every one of them.
     */
    private static final int[] FIELDS = {R.id.event_num_tv, R.id.event_title_tv, R.id.bet_odds_tv, R.id.bet_multiple_tv,
            R.id.your_prophet_tv, R.id.final_result_tv, R.id.bet_coin_tv, R.id.prophet_status_tv, R.id.prophet_bonus_tv};

    private static String bet(String event, String multiple) {
        // The option code is the event followed by 1 by string concatenation, for example "1501" +
        // 1 gives "15011".
        ApiClient.getService(ApiClient.HOST_APP).commitOrder(event, event + 1, multiple, "1").toBlocking().single();
        // This relies on the order just placed being first in the list.
        return ApiClient.getService(ApiClient.HOST_APP).getOrders("ALL", "1").toBlocking().single().data.getList().get(0).getNum();
    }

    private Activity open(String num) {
        OrderDetailActivity.start(launch(Activity.class), num);
        Activity detail = launchNextStarted();
        // texts returns "|" for an empty title, so the wait ends when data arrives or when a
        // failed load shows the empty layout.
        waitUntil("detail", () -> !texts(detail.findViewById(R.id.event_title_tv)).equals("|")
                || detail.findViewById(R.id.empty_layout).isShown());
        return detail;
    }

    private static String fields(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : FIELDS) {
            s.append(((TextView) a.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    private int colour(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void showsAPendingOrderAndOpensItsEvent() {
        signIn("13800000021");
        String num = bet("1501", "2");
        Activity detail = open(num);
        // Multiple 2 gives a stake of 200. While the event is open, the result, status and bonus
        // all read 待揭晓.
        assertEquals("事件编号：1501|年度最佳电影票房能否突破50亿？|1.85|2|会|待揭晓|200|待揭晓|待揭晓|", fields(detail));
        assertEquals(num, ((TextView) detail.findViewById(R.id.order_num_tv)).getText().toString());
        // The bet time must have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(((TextView) detail.findViewById(R.id.prophet_time_tv)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        int black = app.getColor(R.color.black_272727);
        assertEquals(black, colour(detail, R.id.final_result_tv));
        assertEquals(black, colour(detail, R.id.prophet_bonus_tv));
        click(detail.findViewById(R.id.event_num_tv));
        Activity event = launchNextStarted();
        waitUntil("event", () -> texts(event.findViewById(R.id.event_detail_title_tv)).equals("年度最佳电影票房能否突破50亿？|"));
    }

    @Test
    public void wonLostAndCancelledOrdersShowTheirResult() {
        signIn("13800000022");
        String won = bet("1501", "2");
        String lost = bet("1502", "1");
        String cancelled = bet("1503", "1");
        // Event 1501 settles on option 15011, the option that was bet, so that order wins with a
        // bonus of 200 × 1.85 = 370. Event 1502 settles on 15022 while 15021 was bet, so that
        // order loses with bonus 0. Event 1503 is cancelled.
        server.settleEvent("1501", "15011");
        server.settleEvent("1502", "15022");
        server.cancelEvent("1503");
        Activity detail = open(won);
        assertTrue(fields(detail).endsWith("|会|200|预言正确|370|"));
        assertEquals(app.getColor(R.color.red_db2a2a), colour(detail, R.id.prophet_bonus_tv));
        assertEquals(app.getColor(R.color.red_db2a2a), colour(detail, R.id.prophet_status_tv));
        assertTrue(fields(open(lost)).endsWith("|是|否|100|预言错误|0|"));
        assertTrue(fields(open(cancelled)).endsWith("|是|已取消|100|已取消|已取消|"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyLayoutAndTheEventNumberOpensNothing() {
        signIn("13800000023");
        // The server knows no order with this number, so the load fails, and tapping the event
        // number then starts no activity.
        Activity detail = open("19700101000000");
        click(detail.findViewById(R.id.event_num_tv));
        assertNull(nextStarted());
    }

    @Test
    public void twoDetailsStartedInTurnEachAskForTheirOwnOrder() {
        signIn("13800000024");
        String first = bet("1501", "2");
        Activity host = launch(Activity.class);
        OrderDetailActivity.start(host, first);
        Intent firstStarted = nextStarted();
        // A second start for a different order follows, but only the first Intent is launched, and
        // it must load its own order number.
        OrderDetailActivity.start(host, bet("1502", "1"));
        Activity detail = launch(OrderDetailActivity.class, firstStarted);
        waitUntil("first order", () -> texts(detail.findViewById(R.id.order_num_tv)).equals(first + "|"));
    }

    @Test
    public void aDetailWithoutStatusShowsItsOtherFields() {
        signIn("13800000025");
        OrderDetailActivity detail = (OrderDetailActivity) open("19700101000000");
        // showOrderDetail is called directly with a bean that has only a title and a coin amount.
        // The absent fields render as empty text, and the event-number prefix stays.
        detail.showOrderDetail(new Gson().fromJson("{\"eventTitle\":\"无状态\",\"orderCoin\":\"100\"}", OrderDetailBean.class));
        assertEquals("事件编号：|无状态|||||100|||", fields(detail));
    }
}
