package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.SubmitOrdersActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import shopserver.Model;

/** The cart tab: list, selection, counts, delete, total and settle, against the stand-in. */
@Config(qualifiers = "w480dp-h1600dp")
public class CartTest extends AppTestBase {

    static final String PHONE = "13900000001";

    /** Views with this id under root, in screen order (rows of a list). */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // The walk is pre-order: a view is added before its children, and children go in index
        // order, so index 0 is the topmost row. No match gives an empty list.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    Model.CartRow row(String phone, String opt, int count, boolean checked) {
        Model.CartRow r = new Model.CartRow();
        r.id = "c-" + opt;
        r.opt = server.opts.get(opt);
        r.count = count;
        r.checked = checked;
        server.user(phone).cart.add(r);
        return r;
    }

    /**
     * Builds MainActivity without extras and clicks child 3 of the bottom bar, which
     * MainActivityTest shows to be the cart tab.
     */
    static MainActivity cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(3).performClick();
        return main;
    }

    /**
     * Clicks the index-th control with this id among the cart rows (0 is the topmost), then waits
     * for the total the click should lead to. A different total fails the wait after about 10 s.
     */
    private static void tap(MainActivity main, int id, int index, String total) {
        views(main.findViewById(R.id.cart_list), id).get(index).performClick();
        waitFor(main, total);
    }

    /**
     * The match is exact, currency sign and one decimal included, e.g. "￥277.0".
     */
    private static void waitFor(MainActivity main, String total) {
        waitUntil(() -> total.equals(text(main.findViewById(R.id.Re_bottom), R.id.txt_total_price)));
    }

    @Test
    public void selectsCountsDeletesAndSettles() {
        login(PHONE);
        Model.CartRow cream = row(PHONE, "p1-1-1", 2, true);      // 89, own shop
        Model.CartRow shirt = row(PHONE, "p4-2-1", 1, true);      // 99, own shop
        Model.CartRow milk = row(PHONE, "p7-1-1", 1, false);      // 268, overseas group
        MainActivity main = cartTab();
        // Only the two checked rows count: 2 × 89 + 1 × 99 = 277, so the unchecked overseas row is
        // left out.
        waitFor(main, "￥277.0");
        waitUntil(() -> hasText(main.findViewById(R.id.cart_list), "进口婴儿配方奶粉"));
        assertTrue(hasText(main.findViewById(R.id.cart_list), "海外淘"));
        // The second row in screen order shows its option's spec values joined by a comma.
        assertEquals("浅蓝,M", text(views(main.findViewById(R.id.cart_list), R.id.tv_product_type).get(1), R.id.tv_product_type));

        // A checked group is unchecked by its tick, while the other group stays unchecked.
        tap(main, R.id.im_group_select, 0, "￥0.0");
        assertFalse(cream.checked || shirt.checked || milk.checked);
        // Ticking the top row alone gives 2 × 89 = 178.
        tap(main, R.id.im_item_select, 0, "￥178.0");
        assertTrue(cream.checked);
        // Select-all ticks every row across both groups: 178 + 99 + 268 = 545.
        click(main, R.id.im_select);
        waitFor(main, "￥545.0");
        assertTrue(shirt.checked && milk.checked);

        // Plus on the top row raises it to 3: 3 × 89 + 99 + 268 = 634. Minus brings it back to
        // 545.
        tap(main, R.id.Re_add, 0, "￥634.0");
        assertEquals(3, cream.count);
        tap(main, R.id.Re_sub, 0, "￥545.0");
        assertEquals(2, cream.count);
        views(main.findViewById(R.id.cart_list), R.id.Re_sub).get(1).performClick();
        assertEquals("数量不能小于1", toast());
        assertEquals(1, shirt.count);

        // With every row ticked, select-all now clears all ticks, and settling with nothing ticked
        // only shows a toast.
        click(main, R.id.im_select);
        waitFor(main, "￥0.0");
        click(main, R.id.btn_settlement);
        assertEquals("请先选择要购买的商品", toast());

        // Edit mode: the button deletes the checked rows.
        click(main, R.id.img_right);
        assertEquals("删除", text(main.findViewById(R.id.Re_bottom), R.id.btn_settlement));
        click(main, R.id.btn_settlement);
        waitUntil(() -> "请选择要删除的商品".equals(toast()));
        views(main.findViewById(R.id.cart_list), R.id.im_item_select).get(1).performClick();
        waitUntil(() -> shirt.checked);
        click(main, R.id.btn_settlement);
        waitUntil(() -> !hasText(main.findViewById(R.id.cart_list), "男士休闲衬衫"));
        assertFalse(server.user(PHONE).cart.contains(shirt));

        // Leaving edit mode turns the button back into settle; ticking the top row again gives
        // 178.
        click(main, R.id.img_right);
        tap(main, R.id.im_item_select, 0, "￥178.0");
        click(main, R.id.btn_settlement);
        waitUntil(() -> !server.ordersOf(PHONE).isEmpty());
        Model.Order order = server.ordersOf(PHONE).get(0);
        assertEquals(1, order.items.size());
        assertEquals(2, order.items.get(0).count);
        // The next activity is only asked for once the order answer is handled, so the test waits
        // before reading it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = started(main, SubmitOrdersActivity.class);
        assertEquals(order.id, next.getStringExtra("orderID"));
        assertEquals(1, server.user(PHONE).cart.size());
    }

    @Test
    public void editBeforeTheListArrives() {
        login(PHONE);
        row(PHONE, "p1-1-1", 1, true);
        MainActivity main;
        // Edit mode is switched on before any cart answer is handled. The list that arrives later
        // must leave the button reading delete.
        synchronized (server) { // the stand-in answers after this block
            main = cartTab();
            shadowOf(Looper.getMainLooper()).idle();
            click(main, R.id.img_right);
        }
        waitUntil(() -> hasText(main.findViewById(R.id.cart_list), "玫瑰精华保湿面霜"));
        assertEquals("删除", text(main.findViewById(R.id.Re_bottom), R.id.btn_settlement));
    }

    @Test
    public void loggedOutCartLeavesForLogin() {
        // With no login, the cart tab finishes MainActivity and asks for LoginActivity, and no
        // token is saved.
        MainActivity main = cartTab();
        waitUntil(main::isFinishing);
        started(main, LoginActivity.class);
        assertNull(main.getSharedPreferences("tikt", 0).getString("token", null));
    }
}
