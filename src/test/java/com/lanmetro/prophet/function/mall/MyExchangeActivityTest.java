/*
 * Tests the list of the user's exchanges: rows newest first with an unread mark, a tap that marks
 * one read and opens its detail, paging, and the empty and error views. Exchanges are made
 * straight through ApiClient before the screen opens, and each open starts the screen from a given
 * activity and returns its list. The unread count is checked on the row, in UserInfoManager and on
 * the main screen's mall tab label together, since a tap must update all three.
 */
package com.lanmetro.prophet.function.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.function.mall.activity.MyExchangeActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyExchangeActivityTest extends ListTestBase {

    /**
     * Each call makes one more exchange, so 12 calls give 10 rows on page 1 and 2 on page 2.
     */
    private static void exchange(String id, int times) {
        for (int i = 0; i < times; i++) {
            ApiClient.getService(ApiClient.HOST_APP).getCommodityExchange(id).toBlocking().single();
        }
    }

    private RecyclerView open(Activity from) {
        MyExchangeActivity.start(from);
        return launchNextStarted().findViewById(R.id.my_exchange_rv);
    }

    /**
     * Gives the visibility of the unread mark of the row at the given position.
     */
    private static int tag(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.unread_tag_view).getVisibility();
    }

    @Test
    public void listsExchangesAndATapMarksOneReadAndOpensIt() {
        signIn("13800000051");
        exchange("111", 1);
        exchange("112", 1);
        MainActivity main = launch(MainActivity.class);
        View tabs = main.findViewById(R.id.tab_layout);
        // Two new exchanges make 2 unread on the mall tab.
        waitUntil("tab badge", () -> texts(tabs).contains("商城|2|"));
        RecyclerView list = open(main);
        waitUntil("rows", () -> rows(list).size() == 2);
        // Row 0 is the newest exchange, 112, with its time in full.
        assertTrue(texts(row(list, 0)).matches("话费券5元\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|"));
        assertEquals(View.VISIBLE, tag(list, 0));
        assertEquals(View.VISIBLE, tag(list, 1));
        tapRow(list, 0);
        assertEquals(View.INVISIBLE, tag(list, 0));
        // The tap lowers the unread count from 2 to 1 at once, without a reload.
        assertEquals("1", UserInfoManager.getInstance().getUnReadConvertCnt());
        assertTrue(texts(tabs).contains("商城|1|"));
        View title = launchNextStarted().findViewById(R.id.exchange_type_tv);
        waitUntil("detail", () -> texts(title).equals("话费券5元|"));
        tapRow(list, 0);
        // A second tap on a row already read leaves the count at 1.
        assertEquals("1", UserInfoManager.getInstance().getUnReadConvertCnt());
    }

    @Test
    public void pagesReplaceOnRefreshAndAppendUntilTheLast() {
        signIn("13800000052");
        exchange("112", 12);
        RecyclerView list = open(launch(Activity.class));
        waitUntil("page 1", () -> rows(list).size() == 10);
        scrollToEnd(list);
        waitUntil("page 2", () -> rows(list).size() == 12);
        scrollToEnd(list);
        // After the last page the footer reads 没有更多了.
        assertTrue(texts(list).endsWith("没有更多了|"));
        pull(list);
        // A pull refresh replaces the rows with page 1 instead of appending.
        waitUntil("page 1 again", () -> rows(list).size() == 10);
    }

    @Test
    public void aFailedPageKeepsTheRowsAndShowsTheFooterFailure() {
        signIn("13800000054");
        exchange("112", 12);
        RecyclerView list = open(launch(Activity.class));
        waitUntil("page 1", () -> rows(list).size() == 10);
        server.stop();
        scrollToEnd(list);
        waitUntil("failed", () -> texts(list).endsWith("加载失败，点击重试|"));
        // A failed next page keeps the 10 rows and puts a retry message in the footer.
        assertEquals(10, rows(list).size());
    }

    @Test
    public void showsTheEmptyThenTheErrorView() {
        signIn("13800000053");
        RecyclerView list = open(launch(Activity.class));
        // A user with no exchanges sees only the empty message.
        waitUntil("empty", () -> texts(list).equals("暂无数据|"));
        server.stop();
        pull(list);
        // A failed refresh with no rows shows the error view instead of the empty one.
        waitUntil("error", () -> texts(list).equals("加载失败，请下拉刷新|"));
    }
}
