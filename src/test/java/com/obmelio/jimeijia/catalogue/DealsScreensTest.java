/*
 * Drives the weekly-free, about and offer-price screens against the test server's catalogue, and
 * checks what each shows and opens. Each test launches a screen and waits for its list to fill. It
 * then clicks rows or popup controls and asserts on the text shown, the intent started or the cart
 * rows the server records. The paging tests grow the server's lists before launch, so scrollUntil
 * has to fetch three pages. The cart test reads the demo user's cart on the server after each add,
 * so its steps only make sense in the order written.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.AboutWeeklyFreeActivity;
import com.obmelio.jimeijia.activity.home.OfferPriceActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.WeeklyFreeActivity;

import java.util.Arrays;

import org.junit.Test;

import shopserver.Model;

/** Weekly free (with its about page) and offer price, both opened from the home tab. */
public class DealsScreensTest extends CatalogueTestBase {

    @Test
    public void weeklyFreeOpensGroupFreeProductsAndTheRules() {
        WeeklyFreeActivity w = launch(WeeklyFreeActivity.class, null);
        RecyclerView list = (RecyclerView) w.findViewById(R.id.recycler_view);
        // Both the adapter count and the laid-out child count must reach 2, because the click
        // below needs a bound row view and not just data.
        waitUntil(() -> rows(w.getWindow().getDecorView()) == 2 && list.getChildCount() == 2);
        assertEquals("每周免单", text(w.getWindow().getDecorView(), R.id.txt_title));
        row(list, 0).performClick();
        ProductDetailsActivity p = follow(w, ProductDetailsActivity.class);
        View root = p.getWindow().getDecorView();
        // The group sign text only appears once the details have loaded, so it is waited for; the
        // two fields after it can then be read at once.
        waitUntil(() -> "3人免单团".equals(text(root, R.id.txt_sign_num)));
        assertEquals("3人成团，团长免单", text(root, R.id.txt_sign_return));
        assertEquals("开团免单", text(root, R.id.btn_buy_now));
        assertEquals(View.GONE, p.findViewById(R.id.btn_add_to_shopcar).getVisibility());

        click(w, R.id.img_right);
        AboutWeeklyFreeActivity about = follow(w, AboutWeeklyFreeActivity.class);
        assertEquals("关于每周免单", text(about.getWindow().getDecorView(), R.id.txt_title));
    }

    @Test
    public void weeklyFreeLoadsPagesPastTheSecond() {
        // 21 items: pages of 10, 10 and 1, each added below the earlier ones
        for (int i = 0; i < 19; i++) {
            // The list starts with two items, and 19 copies alternate between them, making 21.
            // Index 20 is the copy added at i = 18, which copies item 0, so the click below opens
            // p5.
            server.cat.weekly.add(server.cat.weekly.get(i % 2));
        }
        WeeklyFreeActivity w = launch(WeeklyFreeActivity.class, null);
        RecyclerView list = (RecyclerView) w.findViewById(R.id.recycler_view);
        scrollUntil(list, 21);
        row(list, 20).performClick();
        assertEquals("p5", started(w, ProductDetailsActivity.class).getStringExtra("prodID"));
    }

    @Test
    public void offerPriceAddsEachPageToTheGrid() {
        // 21 products: pages of 10, 10 and 1
        for (int i = 0; i < 6; i++) {
            // Six rounds of three ids added to the three already listed give 21 products. Index 20
            // is the last id of the last round, p6.
            server.cat.fixed.prods.addAll(Arrays.asList("p9", "p10", "p6"));
        }
        OfferPriceActivity o = launch(OfferPriceActivity.class, null);
        RecyclerView list = (RecyclerView) o.findViewById(R.id.recycler_view);
        scrollUntil(list, 21);
        row(list, 20).performClick();
        assertEquals("p6", started(o, ProductDetailsActivity.class).getStringExtra("prodID"));
    }

    @Test
    public void offerPriceAddsTheChosenSpecOfEachProductToTheCart() {
        login(DEMO);
        server.cat.fixed.prods.add("p3");
        OfferPriceActivity o = launch(OfferPriceActivity.class, null);
        RecyclerView list = (RecyclerView) o.findViewById(R.id.recycler_view);
        // Four rows (the three listed plus the added p3) and two banner children mean both the
        // list and the banner have loaded before any row is clicked.
        waitUntil(() -> list.getChildCount() == 4 && ((ViewGroup) o.findViewById(R.id.banner)).getChildCount() == 2);
        assertEquals("以下商品99.0元任选3件", text(o.getWindow().getDecorView(), R.id.txt_info));

        // the cart button of a product posts AddShopCar; the product's specs come up in the popup
        row(list, 0).findViewById(R.id.im_add_to_shopcar).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        pop.findViewById(R.id.btn_add_to_shopcar).performClick();
        assertEquals("请选择商品规格！", toast());
        assertEquals(0, ((ViewGroup) pop.findViewById(R.id.type_list_2)).getChildCount());
        ((ViewGroup) pop.findViewById(R.id.type_list_1)).getChildAt(1).performClick();
        pop.findViewById(R.id.Re_add).performClick();
        pop.findViewById(R.id.btn_add_to_shopcar).performClick();
        // The count of 2 comes from the Re_add click above, on top of the starting count of 1.
        waitUntil(() -> server.user(DEMO).cart.size() == 1);
        Model.CartRow row = server.user(DEMO).cart.get(0);
        assertEquals("p9-2-1", row.opt.id);
        assertEquals(2, row.count);

        // the next product starts with nothing chosen and a count of 1
        row(list, 1).findViewById(R.id.im_add_to_shopcar).performClick();
        // Each cart button replaces the popup's content view, so waiting for a view other than pop
        // shows that the second product's specs are in place.
        waitUntil(() -> popup().getContentView() != pop);
        View next = popup().getContentView();
        next.findViewById(R.id.btn_add_to_shopcar).performClick();
        assertEquals("请选择商品规格！", toast());
        ((ViewGroup) next.findViewById(R.id.type_list_1)).getChildAt(0).performClick();
        next.findViewById(R.id.btn_add_to_shopcar).performClick();
        waitUntil(() -> server.user(DEMO).cart.size() == 2);
        assertEquals("p10-1-1", server.user(DEMO).cart.get(1).opt.id);
        assertEquals(1, server.user(DEMO).cart.get(1).count);
        // The first row keeps its count of 2, so adding another product made a new cart row rather
        // than changing the first.
        assertEquals(2, server.user(DEMO).cart.get(0).count);

        // a size chosen under one colour is dropped when another colour is chosen
        row(list, 3).findViewById(R.id.im_add_to_shopcar).performClick();
        waitUntil(() -> popup().getContentView() != next);
        View dress = popup().getContentView();
        ((ViewGroup) dress.findViewById(R.id.type_list_1)).getChildAt(0).performClick();
        ((ViewGroup) dress.findViewById(R.id.type_list_2)).getChildAt(2).performClick();
        ((ViewGroup) dress.findViewById(R.id.type_list_1)).getChildAt(1).performClick();
        dress.findViewById(R.id.btn_add_to_shopcar).performClick();
        assertEquals("请选择商品规格！", toast());
        // Letting pending work run before counting means an add posted despite the toast would
        // show up as a third row.
        settle();
        assertEquals(2, server.user(DEMO).cart.size());

        row(list, 2).performClick();
        Intent details = started(o, ProductDetailsActivity.class);
        assertEquals("p6", details.getStringExtra("prodID"));
        // Offer-price rows open details with type 5, where discover uses type 1 and deals use type
        // 3.
        assertEquals(5, details.getIntExtra("type", 0));
    }
}
