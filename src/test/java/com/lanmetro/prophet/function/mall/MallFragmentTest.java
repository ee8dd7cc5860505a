/*
 * Tests the mall tab of MainActivity: its two-column commodity grid, the coin and exchange links,
 * paging, and the unread exchange badge. open builds the main screen through an
 * ActivityController, switches to tab 2 and finds the fragment by its "mallFragment" tag, and
 * close tears that controller down after every test. Failures are made by stopping the fake server
 * partway through, so rows already loaded can be checked as kept. Server-side changes are made
 * through ApiClient, and a posted RxBus event makes the fragment reload the user info.
 */
package com.lanmetro.prophet.function.mall;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.mall.activity.MyExchangeActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MallFragmentTest extends ListTestBase {
    /**
     * Set by open and torn down in close; every test must call open so close does not find it
     * null.
     */
    private ActivityController<MainActivity> main;
    private View mall;
    private RecyclerView grid;

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(2));
        mall = main.get().getSupportFragmentManager().findFragmentByTag("mallFragment").getView();
        grid = mall.findViewById(R.id.mall_rv);
        // Page 1 has 10 rows, so the grid is ready once they are all bound.
        waitUntil("page 1", () -> rows(grid).size() == 10);
    }

    private String text(int id) {
        return texts(mall.findViewById(id));
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    @Test
    public void showsCommoditiesAndCoinsAndOpensTheirScreens() {
        signIn("13800000031");
        open();
        waitUntil("coins", () -> text(R.id.my_coin_tv).equals("10000|"));
        assertEquals("京东E卡50元|5000|金币|", texts(row(grid, 0)));
        // Rows 0 and 1 share a top edge and row 1 starts right of zero, so the grid lays out two
        // columns.
        assertEquals(row(grid, 0).getTop(), row(grid, 1).getTop());
        assertTrue(row(grid, 1).getLeft() > 0);
        ImageView image = row(grid, 0).findViewById(R.id.commodity_iv);
        // The image loads asynchronously and counts only once it is a bitmap.
        waitUntil("image", () -> image.getDrawable() instanceof BitmapDrawable);
        click(mall.findViewById(R.id.my_coin_tv));
        // The coin count and the exchange link only start activities, checked by the next started
        // intent.
        assertEquals(GetCoinActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(mall.findViewById(R.id.my_exchange_ll));
        assertEquals(MyExchangeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(grid, 1);
        View detail = launchNextStarted().findViewById(R.id.commodity_type_tv);
        waitUntil("detail", () -> texts(detail).equals("话费券10元|"));
    }

    @Test
    public void pagesReplaceOnRefreshAppendUntilTheLastAndKeepRowsOnAFailure() {
        signIn("13800000032");
        open();
        scrollToEnd(grid);
        // 12 commodities in all, so the second page adds the last 2.
        waitUntil("page 2", () -> rows(grid).size() == 12);
        scrollToEnd(grid);
        // After the last page the footer reads 没有更多了.
        assertTrue(texts(grid).endsWith("京东E卡10元|1000|金币|话费券5元|500|金币|没有更多了|"));
        pull(grid);
        // A pull refresh replaces the rows with page 1 instead of appending.
        waitUntil("page 1 again", () -> rows(grid).size() == 10);
        server.stop();
        pull(grid);
        // With the server stopped, a failed refresh toasts and keeps the 10 rows.
        waitForToast("网络连接失败");
        assertEquals(10, rows(grid).size());
    }

    @Test
    public void aFailedPageKeepsTheRowsAndShowsTheFooterFailure() {
        signIn("13800000034");
        open();
        server.stop();
        scrollToEnd(grid);
        waitUntil("failed", () -> texts(grid).endsWith("加载失败，点击重试|"));
        // A failed next page keeps the loaded rows and puts a retry message in the footer.
        assertEquals(10, rows(grid).size());
    }

    @Test
    public void badgeIsShownAndHiddenAtZero() {
        signIn("13800000033");
        // The exchange is made before the tab opens, so the badge comes from the first load.
        ApiClient.getService(ApiClient.HOST_APP).getCommodityExchange("112").toBlocking().single();
        open();
        TextView badge = mall.findViewById(R.id.my_exchange_tv);
        waitUntil("badge", () -> texts(badge).equals("1|"));
        String num = ApiClient.getService(ApiClient.HOST_APP).getMyExchanges(1).toBlocking().single().data.getList().get(0).getNum();
        // Reading the card's detail on the server clears its unread mark.
        ApiClient.getService(ApiClient.HOST_APP).getPhoneCardExchangeDetail(num).toBlocking().single();
        // The order changes the balance, so the reload below can be told apart by the coins:
        // 10000, minus 500 for the card, then down to 9400.
        ApiClient.getService(ApiClient.HOST_APP).commitOrder("1501", "15011", "1", "1").toBlocking().single();
        // This event makes the fragment reload the user info, which carries the new unread count.
        RxBus.getInstance().post("COMMIT_SUCCESS_EVENT_NOTICE", new CommonEvent());
        waitUntil("user info", () -> text(R.id.my_coin_tv).equals("9400|"));
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // Pausing and resuming must not bring the badge back.
        main.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
