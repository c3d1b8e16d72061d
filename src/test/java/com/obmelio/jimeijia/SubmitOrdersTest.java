/*
 * Tests drive SubmitOrdersActivity through Robolectric, using helpers inherited from AppTestBase,
 * against the shared test server. Each test first seeds the DEMO user's server records (addresses,
 * cart rows, identity records), then reaches the order screen through the cart tab's settlement
 * button or the product page's buy-now popup. It then checks both the screen's texts and the
 * server's order record, which is read once and checked again after each step. Pickers opened for
 * a result are played by choose, which lets the picker start, taps a row and feeds the result back
 * to the order screen.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.SubmitOrdersActivity;
import com.obmelio.jimeijia.activity.mine.AuthActivity;
import com.obmelio.jimeijia.activity.mine.ManageReceiveAddressActivity;
import com.obmelio.jimeijia.activity.mine.MyCouponsActivity;
import com.obmelio.jimeijia.app.MyApplication;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tikt.alipay.AlipayTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Model;

/** Submitting an order from the cart and from buy-now: choices, pay ways and payment. */
@Config(qualifiers = "w480dp-h1600dp")
public class SubmitOrdersTest extends AppTestBase {

    static final String DEMO = "13800000000"; // pay password 123456, balance 1000

    /**
     * Adds one address with the fixed id a1 to the DEMO user on the server; call it before the
     * order screen opens. With isDefault true the buy-now test expects the address to be filled in
     * at once, and with false the cart test has to pick it.
     */
    private void address(boolean isDefault) {
        Model.Address a = new Model.Address();
        a.id = "a1";
        a.name = "张三";
        a.phone = "13900000009";
        a.province = "广东省";
        a.city = "深圳市";
        a.region = "南山区";
        a.address = "科技园1号";
        a.isDefault = isDefault;
        server.user(DEMO).addresses.add(a);
    }

    /**
     * Each option key becomes one cart row with count 2 and id "c-" plus the key, so "p1-1-1"
     * gives row c-p1-1-1.
     */
    private SubmitOrdersActivity fromCart(String... opts) {
        login(DEMO);
        for (String opt : opts) {
            Model.CartRow r = new Model.CartRow();
            r.id = "c-" + opt;
            r.opt = server.opts.get(opt);
            r.count = 2;
            server.user(DEMO).cart.add(r);
        }
        MainActivity main = CartTest.cartTab();
        // The settlement click waits until the cart's bottom bar is shown.
        waitUntil(() -> main.findViewById(R.id.Re_bottom).isShown());
        click(main, R.id.btn_settlement);
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shown(follow(main, SubmitOrdersActivity.class));
    }

    /** Buy-now on the product page, in a page type that shows it (2), with the second spec's first option. */
    private SubmitOrdersActivity buyNow(String prodID) {
        login(DEMO);
        Bundle extras = new Bundle();
        extras.putString("prodID", prodID);
        extras.putInt("type", 2);
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, extras);
        // The spec popup is opened only once the product's name is on the page, that is, once the
        // details have arrived.
        waitUntil(() -> hasText(page.getWindow().getDecorView(), server.products.get(prodID).name));
        click(page, R.id.Re_select_type);
        View pop = popup().getContentView();
        ((ViewGroup) pop.findViewById(R.id.type_list_1)).getChildAt(1).performClick();
        ((ViewGroup) pop.findViewById(R.id.type_list_2)).getChildAt(0).performClick();
        pop.findViewById(R.id.btn_buy_now).performClick();
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shown(follow(page, SubmitOrdersActivity.class));
    }

    /**
     * A non-empty total price marks the point where the order data has arrived; the same activity
     * is returned so that calls can be chained.
     */
    private static SubmitOrdersActivity shown(SubmitOrdersActivity a) {
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_all_price).length() > 0);
        return a;
    }

    /**
     * Opens the pay-way popup and taps the row whose id is given, such as R.id.Re_select_wechat.
     */
    private static void payWay(SubmitOrdersActivity a, int way) {
        click(a, R.id.Re_select_pay_way);
        popup().getContentView().findViewById(way).performClick();
    }

    /** Picks a row in the screen the last click opened for a result and hands its result back. */
    private static void choose(SubmitOrdersActivity a, Class<? extends Activity> type, int row) {
        // The request intent is captured before follow, because Robolectric's receiveResult uses
        // it to find the request code the screen started the picker with.
        Intent started = shadowOf(a).peekNextStartedActivity();
        Activity next = follow(a, type);
        // Waits until the list holds more than row children; row 1, for example, needs at least
        // two.
        waitUntil(() -> next.findViewById(R.id.recycler_view) != null
                && ((ViewGroup) next.findViewById(R.id.recycler_view)).getChildCount() > row);
        ((ViewGroup) next.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        // Tapping a row in choose mode must set the result and close the picker.
        assertTrue(next.isFinishing());
        shadowOf(a).receiveResult(started, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
    }

    private static void waitText(Activity a, int id, String text) {
        waitUntil(() -> text.equals(text(a.getWindow().getDecorView(), id)));
    }

    private static void press(String digits) {
        // The latest dialog must already be showing, which here is the pay-password pad opened by
        // the submit click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        pin(d, digits);
    }

    @Test
    public void fromCartWithAddressIdentityCouponRedPacketPaidByBalance() {
        address(false);
        Model.Auth id = new Model.Auth();
        id.id = "au1";
        id.name = "张三";
        id.idCard = "440300199001011234";
        server.user(DEMO).auths.add(id);
        SubmitOrdersActivity a = fromCart("p1-1-1", "p7-1-1"); // 2 x 89 own shop, 2 x 268 overseas
        // The order was created on the server when the screen opened; its fields are read later,
        // after each step has changed them.
        Model.Order order = server.ordersOf(DEMO).get(0);
        // 714.0 is 2 × 89 plus 2 × 268, that is 178 plus 536.
        assertEquals("￥714.0", text(a.getWindow().getDecorView(), R.id.tv_all_price));
        assertEquals("支付宝支付", text(a.getWindow().getDecorView(), R.id.txt_pay_way));
        assertTrue(hasText(a.findViewById(R.id.product_list), "进口婴儿配方奶粉"));

        click(a, R.id.txt_submit);
        // The address is checked first; the identity check only comes up once an address is set.
        assertEquals("请先设置收货地址！", toast());
        click(a, R.id.Re_select_address);
        choose(a, ManageReceiveAddressActivity.class, 0);
        waitText(a, R.id.txt_address, "收货地址：广东省深圳市南山区科技园1号");
        assertEquals("科技园1号", order.address);

        click(a, R.id.txt_submit);
        assertEquals("请先实名认证！", toast());
        // Only the Re_auth rows that are shown are tapped, so only groups that display an identity
        // row open the picker.
        for (View auth : CartTest.views(a.findViewById(R.id.product_list), R.id.Re_auth)) {
            if (auth.isShown()) {
                auth.performClick(); // the overseas group's identity row posts GoToAuth
            }
        }
        choose(a, AuthActivity.class, 0);
        waitUntil(() -> hasText(a.findViewById(R.id.product_list), "张三"));
        assertEquals("张三", order.realName);

        click(a, R.id.Re_use_coupon);
        // Coupon row 1 takes off 30 and red packet row 0 takes off 5, so 714 − 30 − 5 = 679.
        choose(a, MyCouponsActivity.class, 1);
        waitText(a, R.id.txt_select_offer, "-￥30.0");
        click(a, R.id.Re_use_red_packet);
        choose(a, MyCouponsActivity.class, 0);
        waitText(a, R.id.txt_select_red_packet, "-￥5.0");
        assertEquals("￥679.0", text(a.getWindow().getDecorView(), R.id.tv_all_price));

        payWay(a, R.id.Re_select_account_balance);
        assertEquals("余额支付", text(a.getWindow().getDecorView(), R.id.txt_pay_way));
        click(a, R.id.txt_submit);
        // A wrong password leaves the order unpaid (type 0); the correct one turns type to 1 and
        // leaves 1000 − 679 = 321 in the balance.
        press("654321");
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertEquals(0, order.type);
        click(a, R.id.txt_submit);
        press("123456");
        waitUntil(a::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1, order.type);
        assertEquals(321.0, server.user(DEMO).balance, 0.001);
        assertTrue(server.user(DEMO).coupons.get(1).used);
        // Mode 0 is MODE_PRIVATE; the screen keeps the paid order's headId under headID.
        assertEquals(order.headId, a.getSharedPreferences("tikt", 0).getString("headID", null));
    }

    @Test
    public void buyNowByWeChatAndAlipayPaysNothing() {
        address(true);
        SubmitOrdersActivity a = buyNow("p6");
        Model.Order order = server.ordersOf(DEMO).get(0);
        assertEquals("收货地址：广东省深圳市南山区科技园1号", text(a.getWindow().getDecorView(), R.id.txt_address));
        assertEquals("￥77.9", text(a.getWindow().getDecorView(), R.id.tv_all_price)); // 69.9 + 8 freight

        // A coupon the order does not reach, while balance is the pay way: the stand-in's message.
        payWay(a, R.id.Re_select_account_balance);
        // Coupon row 0 needs goods worth 100, while this order's goods come to 69.9.
        click(a, R.id.Re_use_coupon);
        choose(a, MyCouponsActivity.class, 0);
        waitUntil(() -> "商品金额未满100元，不能使用该优惠券".equals(toast()));
        assertNull(order.couponId);

        payWay(a, R.id.Re_select_wechat);
        click(a, R.id.txt_submit);
        // A headID written to the preferences marks that the WeChat submit went through; the order
        // then carries payType 2 and is still unpaid.
        waitUntil(() -> a.getSharedPreferences("tikt", 0).getString("headID", null) != null);
        assertEquals(2, order.payType);
        assertEquals(0, order.type);
        // WeChat's answer reaches the entry activity the manifest names, which tells the screen.
        PayResp resp = new PayResp();
        // In the WeChat SDK, −2 is the user-cancelled code.
        resp.errCode = -2;
        // Builds the message that the WeChat app sends back, aimed by package and class at the
        // app's WXPayEntryActivity; send fires it as a started activity, which is then read from
        // the application's shadow.
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = a.getPackageName();
        answer.targetClassName = a.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), answer));
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The delivered intent must resolve through the manifest, or the real WeChat app could not
        // reach the entry activity.
        assertNotNull(a.getPackageManager().resolveActivity(delivered, 0));
        Activity entry = Robolectric.buildActivity(com.obmelio.jimeijia.wxapi.WXPayEntryActivity.class, delivered)
                .setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付取消！", toast());

        payWay(a, R.id.Re_select_alipay);
        click(a, R.id.txt_submit);
        // payType 3 marks an Alipay submit; by default AlipayTool reports it unpaid, so the screen
        // stays open and type stays 0.
        waitUntil(() -> order.payType == 3);
        settle();
        assertFalse(a.isFinishing());
        assertEquals(0, order.type);
        // The paid flag is static, so it is reset in finally and cannot leak into other tests.
        AlipayTool.setPaidForTest(true);
        try {
            click(a, R.id.txt_submit);
            waitUntil(a::isFinishing);
            assertEquals("支付成功", toast());
        } finally {
            AlipayTool.setPaidForTest(false);
        }
    }

    @Test
    public void theEightLiteralIdsReachTheirViews() {
        SubmitOrdersActivity a = fromCart("p5-1-1");
        int[] ids = {2131296579, 2131296314, 2131296283, 2131296320, 2131296318, 2131296335, 2131296336, 2131297165};
        // Each literal id must carry a click listener, and a failure reports the number. The
        // clicks below find three that open pickers with a choose flag set, two that start
        // nothing, one that opens the pay-way popup, one that gives the no-address toast and one
        // that finishes the screen.
        for (int id : ids) {
            assertTrue(Integer.toString(id), a.findViewById(id).hasOnClickListeners());
        }
        click(a, 2131296314);
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("Is_ChooseAddress", false));
        click(a, 2131296335);
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("Is_ChooseCoupons", false));
        click(a, 2131296336);
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("Is_ChooseRedPacket", false));
        click(a, 2131296283); // Re_activity and Re_select_send_way: bound, with no case
        click(a, 2131296320);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, 2131296318);
        assertTrue(popup().isShowing());
        popup().dismiss();
        click(a, 2131297165);
        assertEquals("请先设置收货地址！", toast());
        click(a, 2131296579);
        assertTrue(a.isFinishing());
    }
}
