/*
 * Drives the My Orders screens end to end against an in-process ShopServer. Each test logs in and
 * builds orders at the stage it needs through the same HTTP calls the app makes (order, api). It
 * then opens MyOrdersActivity from the Mine tab (openFromMine) and acts on list rows and the
 * activities they start. Assertions check both what the screen shows and the server's own Order,
 * User and Comment objects, which the app's requests change. The token field must be set by login
 * before order or api runs, because api sends it on every request.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.mine.CancelOrderActivity;
import com.obmelio.jimeijia.activity.mine.EvaSuccessfulActivity;
import com.obmelio.jimeijia.activity.mine.LogisticsTrackingActivity;
import com.obmelio.jimeijia.activity.mine.MyOrdersActivity;
import com.obmelio.jimeijia.activity.mine.OrderDetailsActivity;
import com.obmelio.jimeijia.activity.mine.OrderEvaluateActivity;
import com.obmelio.jimeijia.fragment.mine.OrdersFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Model.Comment;
import shopserver.Model.Order;
import shopserver.ShopServer;

/** My orders from the Mine tab: the state pages, cancel, refund of goods, receipt, logistics and evaluation. */
public class OrdersTest extends AppTestBase {

    /**
     * The same key selects the user in server.user, both for the address check in order and for
     * the balance comparison in the cancel test.
     */
    private static final String PHONE = "13800000000"; // the demo user: pay password 123456, balance 1000
    /**
     * Set at the start of each test from login; api sends it unchanged as the Authorization
     * header.
     */
    private String token;

    /** Calls the stand-in as the app's checkout would (GET with the token), expecting success. */
    private JsonObject api(String path, String... kv) throws Exception {
        // Arguments come as key/value pairs: the first pair follows "?" and the rest follow "&".
        // Only values are URL-encoded as UTF-8, so ("OrderID", "o1") gives "?OrderID=o1". An odd
        // argument count fails on the last key with an index error.
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // No request method is set, so HttpURLConnection sends a GET, as the javadoc says.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + q).openConnection();
        c.setRequestProperty("Authorization", token);
        // For an error HTTP status, getInputStream throws, so a failing call stops the test here
        // before any JSON is parsed.
        try (InputStream in = c.getInputStream()) {
            JsonObject j = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The message carries the path and the whole reply, so a failed step shows which call
            // failed and what the server answered.
            assertEquals(path + " " + j, 1, j.get("Status").getAsInt());
            return j;
        }
    }

    /** An order of one piece of this option: 0 unpaid, 1 paid by balance, 2 shipped, 3 received. */
    private Order order(String opt, int stage) throws Exception {
        // An order needs a delivery address, so one is added only when the user has none; later
        // orders in the same test reuse it.
        if (server.user(PHONE).addresses.isEmpty()) {
            api("/api/Address/Add", "name", "张三", "phone", "13900000001", "provice", "广东省", "city", "深圳市",
                    "region", "南山区", "address", "科技园1号");
        }
        // Each order goes through the cart: one piece of the option is added, then buying the cart
        // returns the new order id as Result.
        api("/api/APP_Product/AddUserShopingCart", "prodspecsecondID", opt, "Count", "1");
        String id = api("/api/APP_Product/BuyShopingCartProd").get("Result").getAsString();
        // Stages are cumulative. Stage 3 therefore pays with balance (ThirdPayType -1 and the MD5
        // of the pay password), then ships, then confirms receipt, in that order.
        if (stage >= 1) {
            api("/api/APP_Home/UnifiedOrder", "orderID", id, "ThirdPayType", "-1", "paypwd", ShopServer.md5("123456"));
        }
        if (stage >= 2) {
            // Shipping is done directly on the server object rather than over HTTP.
            server.ship(id);
        }
        if (stage >= 3) {
            api("/api/User/ConfirmationOfReceipt", "OrderID", id, "payCode", ShopServer.md5("123456"));
        }
        // Returns the server's own Order instance, so later assertions on its fields see what the
        // app's requests changed.
        return server.orders.get(id);
    }

    /** Mine tab → one of its order buttons → MyOrdersActivity; returns the page it opened on. */
    private OrdersFragment openFromMine(int button) {
        // setup() takes the activity through create, start and resume, so the tab strip exists
        // before its fifth child is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        // Idling the main looper lets the tab switch and its fragment transaction finish, so the
        // order button exists when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, button);
        MyOrdersActivity orders = follow(main, MyOrdersActivity.class);
        // The ViewPager's current item is used as the type to look up. The wait-pay button
        // therefore returns the fragment whose "type" argument is 1, as the first test asserts.
        return page(orders, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * Finds the page by its "type" argument rather than by position. It idles first, so a page
     * just selected in the strip is attached. If no page matches, it throws AssertionError.
     */
    private static OrdersFragment page(Activity orders, int type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fragments(((MyOrdersActivity) orders).getSupportFragmentManager())) {
            if (f.getArguments().getInt("type") == type) {
                return (OrdersFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The page's list once it holds n orders on screen. */
    private static RecyclerView rows(OrdersFragment page, int n) {
        // Waits for both an adapter count of n and at least one laid-out child, because callers
        // read or click rows right away. With n of 0 the wait can never succeed.
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        return list;
    }

    /**
     * The decor view holds the whole window, so text and find searches cover every view of the
     * activity.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void ordersOfEachStatePagedWithDetails() throws Exception {
        token = login(PHONE);
        // Builds one order each for the paid, shipped and received pages, then eleven unpaid ones,
        // which is more than a first page of ten holds.
        order("p2-1-1", 1);
        Order shipped = order("p3-1-1", 2);
        order("p1-1-1", 3);
        // The list shows the newest first, so the oldest of the eleven unpaid orders is left for
        // the second page. After the scroll it appears at index 10.
        Order oldestUnpaid = order("p4-1-1", 0);
        for (int i = 0; i < 10; i++) {
            order("p4-1-1", 0);
        }
        OrdersFragment unpaid = openFromMine(R.id.btn_wait_pay);
        // The wait-pay button opens the page whose "type" argument is 1.
        assertEquals(1, unpaid.getArguments().getInt("type"));
        RecyclerView list = rows(unpaid, 10);
        assertEquals("男士休闲衬衫", text(list.getChildAt(0), R.id.txt_good_name));
        assertTrue(hasText(list.getChildAt(0), "立即支付"));
        // Scrolled to the end of a full page, the next page is added below it.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("订单号：" + oldestUnpaid.number, text(row(list, 10), R.id.txt_activity));

        ViewGroup strip = (ViewGroup) unpaid.getActivity().findViewById(R.id.lin_tabs);
        String[][] pages = {{"丝绒哑光口红", "取消订单"}, {"法式纯棉连衣裙", "确认收货"}, {"玫瑰精华保湿面霜", "去评价"}};
        // Strip children 2 to 4 select the pages of types 2 to 4. pages[type - 2] holds the
        // product name and the action text that each page's single row must show.
        for (int type = 2; type <= 4; type++) {
            strip.getChildAt(type).performClick();
            View row = rows(page(unpaid.getActivity(), type), 1).getChildAt(0);
            assertEquals(pages[type - 2][0], text(row, R.id.txt_good_name));
            assertTrue(hasText(row, pages[type - 2][1]));
        }
        // A shipped order's row opens its details, where each product offers a return.
        OrdersFragment toReceive = page(unpaid.getActivity(), 3);
        rows(toReceive, 1).getChildAt(0).performClick();
        OrderDetailsActivity details = follow(toReceive.getActivity(), OrderDetailsActivity.class);
        assertEquals("订单号：" + shipped.number, text(screen(details), R.id.txt_activity));
        assertTrue(find(screen(details), "退货") != null);

        // A token the stand-in no longer knows sends the user to log in.
        server.tokens.clear();
        toReceive.onRefresh();
        // The refresh fails because the token is unknown. The test waits until the app has dropped
        // the stored token from the "tikt" preferences, then checks that the next started activity
        // is the login screen.
        waitUntil(() -> !toReceive.getActivity().getSharedPreferences("tikt", 0).contains("token"));
        Intent next = shadowOf(toReceive.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelUnpaidAndPaidOrders() throws Exception {
        token = login(PHONE);
        Order unpaid = order("p1-1-1", 0);
        Order paid = order("p2-1-1", 1);
        // The balance is read after the paid order's payment, so the final check expects exactly
        // paid.paid to come back.
        double balance = server.user(PHONE).balance;
        OrdersFragment page = openFromMine(R.id.btn_wait_pay);
        rows(page, 1);
        tap(page.getView(), "取消订单");
        CancelOrderActivity cancel = follow(page.getActivity(), CancelOrderActivity.class);
        assertEquals(unpaid.number, text(screen(cancel), R.id.txt_orderNo));
        // With an empty reason the click only toasts. After a reason is typed, the same click
        // opens a confirmation popup, and its "确定" sends the cancellation.
        click(cancel, R.id.txt_cancel);
        assertEquals("取消理由为空！", toast());
        type(cancel, R.id.et_reason, "不想要了");
        click(cancel, R.id.txt_cancel);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(confirm.getContentView(), "确定");
        waitUntil(cancel::isFinishing);
        assertEquals("订单已取消", toast());
        // The server's own order now carries type -1 and the reason typed on screen.
        assertEquals(-1, unpaid.type);
        assertEquals("不想要了", unpaid.cancelReason);

        // A paid order that waits for shipment is cancelled the same way; the balance is paid back.
        ((ViewGroup) page.getActivity().findViewById(R.id.lin_tabs)).getChildAt(2).performClick();
        OrdersFragment toShip = page(page.getActivity(), 2);
        rows(toShip, 1);
        tap(toShip.getView(), "取消订单");
        CancelOrderActivity cancelPaid = follow(toShip.getActivity(), CancelOrderActivity.class);
        assertEquals("余额支付", text(screen(cancelPaid), R.id.txt_pay_ways));
        type(cancelPaid, R.id.et_reason, "拍错了");
        click(cancelPaid, R.id.txt_cancel);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        waitUntil(cancelPaid::isFinishing);
        assertEquals(-1, paid.type);
        // The refund is compared within 0.001 because balances are doubles.
        assertEquals(balance + paid.paid, server.user(PHONE).balance, 0.001);
    }

    @Test
    public void refundGoodsOfShippedOrder() throws Exception {
        token = login(PHONE);
        Order shipped = order("p3-1-1", 2);
        OrdersFragment page = openFromMine(R.id.btn_wait_shou);
        // This test clicks the row's Re_item view, whereas the first test clicks the row view
        // itself; both open the details.
        rows(page, 1).findViewById(R.id.Re_item).performClick();
        OrderDetailsActivity details = follow(page.getActivity(), OrderDetailsActivity.class);
        tap(screen(details), "退货");
        CancelOrderActivity refund = follow(details, CancelOrderActivity.class);
        assertEquals("退货", text(screen(refund), R.id.txt_title));
        type(refund, R.id.et_reason, "尺码不合适");
        click(refund, R.id.txt_cancel);
        waitUntil(refund::isFinishing);
        assertEquals("退货申请已提交，请等待审核", toast());
        // The first item of the order is marked returned once and keeps the reason typed on
        // screen.
        assertEquals(1, shipped.items.get(0).returned);
        assertEquals("尺码不合适", shipped.items.get(0).returnReason);

        // The details screen still offers the return; the stand-in refuses a second one.
        tap(screen(details), "退货");
        CancelOrderActivity again = follow(details, CancelOrderActivity.class);
        type(again, R.id.et_reason, "再退一次");
        click(again, R.id.txt_cancel);
        // The refusal arrives asynchronously, so the test waits for its toast. The screen then
        // stays open, as the next assertion shows.
        waitUntil(() -> "该商品已申请过退货".equals(toast()));
        assertFalse(again.isFinishing());

        // Back on the list the row shows the order as returned; it no longer confirms receipt.
        page.onRefresh();
        // After the refresh the row's action reads "已退货". Tapping it shows no dialog, unlike
        // "确认收货", which opens the pay-password pad in the next test.
        waitUntil(() -> find(page.getView(), "已退货") != null);
        tap(page.getView(), "已退货");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void confirmReceiptWithPayPassword() throws Exception {
        token = login(PHONE);
        Order shipped = order("p3-1-1", 2);
        OrdersFragment page = openFromMine(R.id.btn_wait_shou);
        rows(page, 1);
        tap(page.getView(), "确认收货");
        Dialog pad = ShadowDialog.getLatestDialog();
        pin(pad, "654321");
        // A wrong password toasts and keeps the pad open, and the server order keeps type 2.
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertTrue(pad.isShowing());
        assertEquals(2, shipped.type);
        pin(pad, "123456");
        // After a successful receipt the to-receive page has no orders left, so its empty view
        // becomes visible.
        waitUntil(() -> page.getView().findViewById(R.id.lin_empty_order).getVisibility() == View.VISIBLE);
        assertEquals("确认收货成功", toast());
        assertFalse(pad.isShowing());
        // Type 3 is the same value that stage 3 of order reaches through the API.
        assertEquals(3, shipped.type);
    }

    /**
     * Native graphics mode measures text for real, which the getLineCount checks on the tab titles
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logisticsOfShippedOrder() throws Exception {
        token = login(PHONE);
        Order shipped = order("p3-1-1", 2);
        Order paid = order("p2-1-1", 1);
        OrdersFragment page = openFromMine(R.id.txt_all_orders);
        // The all-orders page lists both the shipped and the paid order.
        rows(page, 2);
        // On the host's 320 dp screen each of the five titles stays on one line.
        ViewGroup strip = (ViewGroup) page.getActivity().findViewById(R.id.lin_tabs);
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals(1, ((TextView) strip.getChildAt(i)).getLineCount());
        }
        // Once the paid order is cancelled, the shipped order's row is the one that showed the paid order.
        api("/api/User/CancellationOfOrder", "OrderID", paid.id, "reason", "不想要了");
        page.onRefresh();
        View row = rows(page, 1).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_view_logistics).getVisibility());
        // Because this row earlier showed the paid order, any visibility or colour that order left
        // on it would show here.
        assertEquals(row.getResources().getColor(R.color.colored2e38), ((TextView) row.findViewById(R.id.txt_confirm_receipt)).getCurrentTextColor());
        tap(page.getView(), "查看物流");
        LogisticsTrackingActivity logistics = follow(page.getActivity(), LogisticsTrackingActivity.class);
        RecyclerView steps = (RecyclerView) logistics.findViewById(R.id.recycler_view);
        // The server's tracking data has three steps; the first one's time equals the shipTime
        // recorded when server.ship ran.
        waitUntil(() -> steps.getChildCount() == 3);
        assertEquals("揽件中", text(screen(logistics), R.id.txt_logistic_status));
        assertEquals("快递公司：顺丰速运", text(screen(logistics), R.id.txt_logistic_company));
        assertEquals("运单编号：" + shipped.trackNo, text(screen(logistics), R.id.txt_bill_number));
        assertTrue(text(steps.getChildAt(0), R.id.txt_date_content).contains("已揽收"));
        assertEquals(shipped.shipTime, text(steps.getChildAt(0), R.id.txt_date_time));
    }

    /**
     * The file's content is the MD5 hex of its name, so each file holds distinct, non-empty bytes.
     * The same File is returned for chaining.
     */
    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ShopServer.md5(file.getName()).getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void evaluateReceivedGoodsWithPhotos() throws Exception {
        token = login(PHONE);
        Order received = order("p3-1-1", 3);
        OrdersFragment page = openFromMine(R.id.btn_wait_eva);
        rows(page, 1);
        tap(page.getView(), "去评价");
        OrderEvaluateActivity evaluate = follow(page.getActivity(), OrderEvaluateActivity.class);
        assertEquals("法式纯棉连衣裙", text(screen(evaluate), R.id.tv_title2));
        RatingBar stars = (RatingBar) evaluate.findViewById(R.id.rating_bar);
        // A rating of 0 is refused by the "请为商品评分" toast before anything is sent.
        stars.setRating(0);
        click(evaluate, R.id.btn_push);
        waitUntil(() -> "请为商品评分".equals(toast()));

        stars.setRating(4);
        type(evaluate, R.id.et_eva, "面料很舒服");
        // Storage and camera permissions are granted before the add cell is tapped, so the photo
        // dialog leads straight to the gallery or the camera.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup grid = (ViewGroup) evaluate.findViewById(R.id.add_phone_view);
        // A photo from the gallery (the picker hands back the paths in "pic_list")...
        grid.getChildAt(0).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        // The picker's intent is kept so that receiveResult can answer exactly that request.
        Intent picker = shadowOf(evaluate).getNextStartedActivity();
        File picked = picture(new File(evaluate.getCacheDir(), "picked.png"));
        shadowOf(evaluate).receiveResult(picker, 1002, new Intent().putExtra("pic_list", new String[]{picked.getPath()}));
        settle();
        // ...then one from the camera, written where the camera was told to.
        grid.getChildAt(1).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(evaluate).getNextStartedActivity();
        // Only the last path segment of EXTRA_OUTPUT is used; the test writes the photo under the
        // images folder of the cache directory with that name.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(new File(evaluate.getCacheDir(), "images"), output.getLastPathSegment()));
        shadowOf(evaluate).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertEquals(3, grid.getChildCount()); // two photos and the add cell
        click(evaluate, R.id.btn_push);
        // The server sets commented once it accepts the evaluation. settle then lets the success
        // toast and the next activity start.
        waitUntil(() -> received.commented);
        settle();
        // The newest comment is the last one in server.cat.comments.
        Comment comment = server.cat.comments.get(server.cat.comments.size() - 1);
        assertEquals("面料很舒服", comment.text);
        assertEquals(4, comment.star);
        // Two images on the comment and two uploads show that both photos were uploaded and
        // attached.
        assertEquals(2, comment.images.size());
        assertEquals(2, server.uploads.size());
        assertEquals("评论成功", toast());
        EvaSuccessfulActivity done = follow(evaluate, EvaSuccessfulActivity.class);
        click(done, R.id.txt_back);
        assertTrue(done.isFinishing());
    }
}
