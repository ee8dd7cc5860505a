/*
 * Checks the commodity detail screen: it loads a commodity by id, shows its title, coins, HTML
 * description and image, and exchanges it through a confirm dialog. Exchanges run against the fake
 * server, whose balance and exchange records are read back through ApiClient, and the main
 * screen's coin, exchange count and mall tab badge must follow. Two private helpers carry the
 * common steps: one starts the screen for an id and waits for either outcome, the other walks the
 * exchange dialog. The last test keeps an early instance alive through ActivityController to show
 * that each instance keeps its own id.
 */
package com.lanmetro.prophet.function.mall;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.function.mall.activity.CommodityDetailActivity;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityDetailActivityTest extends ListTestBase {

    /**
     * Starts the detail screen from a plain activity and returns it once a load has succeeded or
     * failed, so callers can assert either case.
     */
    private Activity open(String id) {
        CommodityDetailActivity.start(launch(Activity.class), id);
        Activity detail = launchNextStarted();
        // A bare "|" from texts means the type label is still empty; the empty layout stands for a
        // failed load, so the wait ends on both outcomes.
        waitUntil("detail", () -> !texts(detail.findViewById(R.id.commodity_type_tv)).equals("|")
                || detail.findViewById(R.id.empty_layout).isShown());
        return detail;
    }

    /** Opens the exchange dialog, checks its title and coins, and taps 兑换. */
    private static void exchange(Activity detail, String title, String coin) {
        click(detail.findViewById(R.id.exchange_commodity_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title + "|", texts(dialog.findViewById(R.id.commodity_title_tv)));
        assertEquals(coin + "|", texts(dialog.findViewById(R.id.commodity_coin_tv)));
        click(dialog.findViewById(R.id.exchange_btn));
        // The dialog must close on 兑换 whether or not the server then accepts the exchange.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsACommodityAndExchangesItSoCoinsAndBadgesFollow() {
        signIn("13800000041");
        MainActivity main = launch(MainActivity.class);
        // Child 2 of the tab layout is the mall tab.
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2));
        RecyclerView grid = main.findViewById(R.id.mall_rv);
        // The first page of the mall grid holds 10 rows.
        waitUntil("grid", () -> rows(grid).size() == 10);
        tapRow(grid, 0);
        Activity detail = launchNextStarted();
        waitUntil("detail", () -> texts(detail.findViewById(R.id.commodity_type_tv)).equals("京东E卡50元|"));
        assertEquals("5000|", texts(detail.findViewById(R.id.commodity_coin_tv)));
        // The description is loaded as HTML data with a base URL, not as a URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.commodity_detail_wv)).getLastLoadDataWithBaseURL().data
                .startsWith("<html><body><p>"));
        // The image view keeps the URL it loaded under the common_image_url tag, which is the only
        // way to check the image source here.
        assertTrue(((ImageView) detail.findViewById(R.id.commodity_detail_iv)).getTag(R.id.common_image_url).toString()
                .endsWith("/img/goods-101.png"));
        exchange(detail, "京东E卡50元", "5000");
        waitForToast("兑换成功");
        // 10000 minus 5000 leaves 5000, and the one unread exchange must reach the mall badge and
        // the tab label.
        waitUntil("coins", () -> texts(main.findViewById(R.id.my_coin_tv)).equals("5000|")
                && texts(main.findViewById(R.id.my_exchange_tv)).equals("1|")
                && texts(main.findViewById(R.id.tab_layout)).contains("商城|1|"));
    }

    @Test
    public void anEqualBalanceIsEnoughAndFewerCoinsAreNot() {
        signInWithUserInfo("13800000042");
        // Commodity 110 costs 10000 and this user holds exactly 10000, so a balance equal to the
        // price is enough.
        exchange(open("110"), "话费券100元", "10000");
        waitForToast("兑换成功");
        // Refreshes the local balance, now 0, so the next exchange is judged on the new number.
        loadUserInfo();
        ShadowToast.reset();
        exchange(open("112"), "话费券5元", "500");
        // 500 coins against 0 is refused with a toast.
        assertEquals("您的金币不足", ShadowToast.getTextOfLatestToast());
        // Only the first exchange was recorded by the server.
        assertEquals(1, ApiClient.getService(ApiClient.HOST_APP).getMyExchanges(1).toBlocking().single().data.getList().size());
    }

    @Test
    public void aFailedLoadShowsTheEmptyLayoutAndTheButtonDoesNothing() {
        signIn("13800000043");
        // Id 999 fails to load, so open returns on the empty layout.
        Activity detail = open("999");
        assertTrue(detail.findViewById(R.id.empty_layout).isShown());
        Dialog wait = ShadowDialog.getLatestDialog();
        click(detail.findViewById(R.id.exchange_commodity_btn));
        // Without a loaded commodity the button opens no dialog, so the latest dialog stays the
        // same object.
        assertSame(wait, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecreatedScreenKeepsItsOwnCommodityAfterAnotherOpened() {
        signIn("13800000044");
        CommodityDetailActivity.start(launch(Activity.class), "110");
        // Builds the first instance from the intent started for 110 and keeps its controller, so
        // it can be recreated after another instance has opened.
        ActivityController<CommodityDetailActivity> first =
                Robolectric.buildActivity(CommodityDetailActivity.class, nextStarted()).setup();
        // A second screen for 112 opens in between, so a recreated first screen would show the
        // wrong commodity if the id were shared.
        open("112");
        first.recreate();
        waitUntil("first again", () -> texts(first.get().findViewById(R.id.commodity_type_tv)).equals("话费券100元|"));
        // The kept instance is torn down by hand because no test base tracks it.
        first.pause().stop().destroy();
    }
}
