/*
 * Tests the exchange detail screen for the two card types: a gift card whose password is shown and
 * copied, and a phone card that is applied to a confirmed number and then locked. Exchanges are
 * made straight through ApiService, and the newest record's number is what the screen is started
 * with. The shared fields hold the current screen, its number field and its action button, and are
 * refreshed by each call to open. Results are cross-checked against the server's detail calls, and
 * the last test only needs the returned objects to serialize without an exception.
 */
package com.lanmetro.prophet.function.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmetro.prophet.ListTestBase;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.api.ApiService;
import com.lanmetro.prophet.function.mall.activity.ExchangeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ExchangeDetailActivityTest extends ListTestBase {
    private Activity detail;
    private EditText field;
    private TextView button;

    /**
     * Exchanges a commodity through the API and returns its exchange number, relying on the newest
     * exchange coming first in page 1.
     */
    private static String exchange(String id) {
        ApiService api = ApiClient.getService(ApiClient.HOST_APP);
        api.getCommodityExchange(id).toBlocking().single();
        return api.getMyExchanges(1).toBlocking().single().data.getList().get(0).getNum();
    }

    /**
     * Starts the detail screen for an exchange number and card type, waits until the title
     * matches, then looks up the field and button of that screen.
     */
    private void open(String num, String type, String title) {
        ExchangeDetailActivity.start(launch(Activity.class), num, type);
        detail = launchNextStarted();
        waitUntil("detail", () -> texts(detail.findViewById(R.id.exchange_type_tv)).equals(title + "|"));
        field = detail.findViewById(R.id.exchange_phone_num_et);
        button = detail.findViewById(R.id.exchange_btn);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void giftCardShowsItsPasswordAndCopiesItWithoutDashes() {
        signIn("13800000061");
        String num = exchange("111");
        // The password is taken from the server so the test does not depend on how it is
        // generated.
        String pwd = ApiClient.getService(ApiClient.HOST_APP).getJingdongCardExchangeDetail(num).toBlocking().single().data.getExtInfo().getCardPwd();
        open(num, "GIFTCARD", "京东E卡10元");
        assertTrue(text(R.id.exchange_time_tv).matches("兑换时间:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(R.id.exchange_valid_date_tv).matches("有效期:\\d{4}-\\d\\d-\\d\\d"));
        // A gift card shows its code as the hint of a disabled field rather than as editable text.
        assertEquals("兑换码：" + pwd, field.getHint().toString());
        assertFalse(field.isEnabled());
        assertEquals("复制", button.getText().toString());
        click(button);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code drops its dashes, leaving 16 characters.
        assertEquals(pwd.replace("-", ""), clipboard.getText().toString());
        assertEquals(16, clipboard.getText().length());
        assertEquals("已成功复制兑换码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCardIsUsedOnAConfirmedNumberAndThenLocked() {
        signIn("13800000062");
        String num = exchange("112");
        open(num, "ICP_TEL_FARE", "话费券5元");
        field.setText("13812345678");
        click(button);
        // The confirm dialog shows asynchronously, so the wait looks for its sure button instead
        // of taking the first latest dialog.
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog repeats the number, the carrier the server reports for it and the card title.
        assertEquals("13812345678|上海中国移动|话费券5元|", texts(dialog.findViewById(R.id.phone_num_tv))
                + texts(dialog.findViewById(R.id.phone_num_type_tv)) + texts(dialog.findViewById(R.id.coupon_type_tv)));
        click(dialog.findViewById(R.id.sure_btn));
        // After confirming, the button and field lock, and the used number becomes the hint.
        waitUntil("locked", () -> !button.isEnabled());
        assertFalse(field.isEnabled());
        assertEquals("13812345678", field.getHint().toString());
        // The server must hold the same number, so the lock reflects a real use.
        assertEquals("13812345678", ApiClient.getService(ApiClient.HOST_APP).getPhoneCardExchangeDetail(num).toBlocking().single().data.getExtInfo().getMobile());
    }

    @Test
    public void rejectsBadNumbersAndLocksACardAlreadyUsed() {
        signIn("13800000063");
        String num = exchange("112");
        open(num, "ICP_TEL_FARE", "话费券5元");
        Dialog before = ShadowDialog.getLatestDialog();
        // Empty input, ten digits, a leading 12 and twelve digits are all rejected on the phone.
        for (String bad : new String[] {"", "1381234567", "12812345678", "138123456789"}) {
            ShadowToast.reset();
            field.setText(bad);
            click(button);
            // The bad value is the assertion message, so a failure names the input that slipped
            // through.
            assertEquals(bad, "请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // None of the bad numbers may open the confirm dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        // Using the card through the API directly means the screen must learn from the server that
        // it is already used.
        ApiClient.getService(ApiClient.HOST_APP).usePhoneCard("13312345678", num).toBlocking().single();
        open(num, "ICP_TEL_FARE", "话费券5元");
        assertEquals("13312345678", field.getHint().toString());
        // A used card shows its number and 已使用, with both controls disabled.
        assertEquals("已使用", button.getText().toString());
        assertFalse(button.isEnabled() || field.isEnabled());
    }

    @Test
    public void aRecreatedScreenKeepsItsOwnCardAfterAnotherOpened() {
        signIn("13800000064");
        String gift = exchange("111");
        String phone = exchange("112");
        ExchangeDetailActivity.start(launch(Activity.class), gift, "GIFTCARD");
        // The gift card instance is kept alive while a phone card screen opens, then recreated to
        // show that each instance keeps its own extras.
        ActivityController<ExchangeDetailActivity> first =
                Robolectric.buildActivity(ExchangeDetailActivity.class, nextStarted()).setup();
        open(phone, "ICP_TEL_FARE", "话费券5元");
        first.recreate();
        waitUntil("first again", () -> texts(first.get().findViewById(R.id.exchange_type_tv)).equals("京东E卡10元|"));
        first.pause().stop().destroy();
    }

    @Test
    public void aCardThatDidNotLoadTakesNoNumber() {
        signIn("13800000065");
        // Exchange number 999 does not load, giving the empty layout.
        ExchangeDetailActivity.start(launch(Activity.class), "999", "ICP_TEL_FARE");
        detail = launchNextStarted();
        waitUntil("empty", () -> detail.findViewById(R.id.empty_layout).isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) detail.findViewById(R.id.exchange_phone_num_et)).setText("13812345678");
        click(detail.findViewById(R.id.exchange_btn));
        // A card that did not load must not start the confirm flow even with a valid number.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cardsAndPagesOfExchangesSerialize() throws Exception {
        signIn("13800000066");
        String gift = exchange("111");
        String phone = exchange("112");
        ApiService api = ApiClient.getService(ApiClient.HOST_APP);
        // The stream's bytes are discarded; writeObject throws NotSerializableException if any
        // object in the graph is not Serializable, and that is the whole check.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(api.getJingdongCardExchangeDetail(gift).toBlocking().single().data);
        out.writeObject(api.getPhoneCardExchangeDetail(phone).toBlocking().single().data);
        out.writeObject(api.getMyExchanges(1).toBlocking().single().data);
    }
}
