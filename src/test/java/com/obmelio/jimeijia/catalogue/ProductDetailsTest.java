/*
 * Checks product details: price and stock, collecting, the spec popup with its colour and size
 * lists, adding to the cart and buying now. It also covers the image pager, comments, the login
 * screen when collecting while logged out, and the share card. The spec test keeps one popup state
 * across its steps. The colour and count chosen for the cart add are still there when the popup
 * opens again, and the order made by buy now carries them, so those steps must run in order.
 * Results are read both from the screen and from the server's user, cart and order records.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.SubmitOrdersActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;

import org.junit.Test;

import shopserver.Model;

public class ProductDetailsTest extends CatalogueTestBase {

    /**
     * Opens the product with type 1 and waits until the loaded name shows, so callers can read the
     * other fields at once.
     */
    private ProductDetailsActivity open(String prodID, String name) {
        ProductDetailsActivity p = launch(ProductDetailsActivity.class, extras("prodID", prodID, "type", 1));
        waitUntil(() -> name.equals(text(p.getWindow().getDecorView(), R.id.txt_good_name)));
        return p;
    }

    @Test
    public void specsCollectCartAndBuyNow() {
        login(DEMO);
        ProductDetailsActivity p = open("p3", "法式纯棉连衣裙");
        View root = p.getWindow().getDecorView();
        assertEquals("￥199.0", text(root, R.id.txt_good_price));
        assertEquals("库存:27", text(root, R.id.txt_in_stock));
        // Buy now without a chosen spec shows a toast and starts nothing.
        click(p, R.id.btn_buy_now);
        assertEquals("请选择商品规格！", toast());
        assertNull(shadowOf(p).getNextStartedActivity());

        // Each collect click toggles both the label and the demo user's collects on the server.
        click(p, R.id.Re_collect);
        waitUntil(() -> "已收藏".equals(text(root, R.id.txt_collect)));
        assertTrue(server.user(DEMO).collects.contains("p3"));
        click(p, R.id.Re_collect);
        waitUntil(() -> "收藏".equals(text(root, R.id.txt_collect)));
        assertFalse(server.user(DEMO).collects.contains("p3"));

        click(p, R.id.Re_select_type);
        View pop = popup().getContentView();
        ViewGroup colours = (ViewGroup) pop.findViewById(R.id.type_list_1);
        ViewGroup sizes = (ViewGroup) pop.findViewById(R.id.type_list_2);
        // sizes show once a colour is chosen, and then only that colour's
        assertEquals(0, sizes.getChildCount());
        // Colour index 1 has two sizes; the size list stays empty until a colour is picked.
        colours.getChildAt(1).performClick();
        assertEquals(2, sizes.getChildCount());
        sizes.getChildAt(0).performClick();
        assertEquals("选择：蓝色,S", text(pop, R.id.txt_size_and_color));
        assertEquals("库存: 6", text(pop, R.id.txt_source_of_content));
        // The chosen spec is mirrored onto the details screen as well as in the popup.
        assertEquals("选择规格（蓝色 S)", text(root, R.id.txt_select_type));
        pop.findViewById(R.id.Re_add).performClick();
        // Re_add raised the count to 2, so the cart row gets count 2. After this add the popup is
        // no longer showing.
        pop.findViewById(R.id.btn_add_to_shopcar).performClick();
        waitUntil(() -> "加入购物车成功".equals(toast()));
        Model.CartRow cart = server.user(DEMO).cart.get(0);
        assertEquals("p3-2-1", cart.opt.id);
        assertEquals(2, cart.count);
        assertFalse(popup().isShowing());

        // the popup shows the count and the colour it keeps, with that colour's sizes
        click(p, R.id.Re_select_type);
        View again = popup().getContentView();
        // The count of 2 and the blue colour survive the popup being closed and reopened.
        assertEquals("2", text(again, R.id.txt_num));
        ViewGroup keptSizes = (ViewGroup) again.findViewById(R.id.type_list_2);
        assertEquals(2, keptSizes.getChildCount());
        keptSizes.getChildAt(1).performClick();
        assertEquals("选择：蓝色,M", text(again, R.id.txt_size_and_color));
        // another colour drops the size chosen for this one
        ViewGroup keptColours = (ViewGroup) again.findViewById(R.id.type_list_1);
        // Picking colour 0 drops the size chosen under blue, so buy now in the popup is rejected.
        keptColours.getChildAt(0).performClick();
        again.findViewById(R.id.btn_buy_now).performClick();
        assertEquals("请选择商品规格！", toast());
        keptColours.getChildAt(1).performClick();
        keptSizes.getChildAt(0).performClick();
        // Blue and S are chosen again before the popup's lin_empty is clicked. The screen's own
        // buy now below then orders the kept choice.
        again.findViewById(R.id.lin_empty).performClick();

        click(p, R.id.btn_buy_now);
        waitUntil(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent next = started(p, SubmitOrdersActivity.class);
        // The order id comes back in the intent, and the server's order under that id must hold
        // the chosen spec and count.
        Model.Order order = server.orders.get(next.getStringExtra("orderID"));
        assertEquals("p3-2-1", order.items.get(0).opt.id);
        assertEquals(2, order.items.get(0).count);
    }

    @Test
    public void commentsAndImagesOpenThePagerAndCollectNeedsLogin() {
        // No login here, which the collect step at the end of this test depends on.
        ProductDetailsActivity p = open("p1", "玫瑰精华保湿面霜");
        ((ViewGroup) p.findViewById(R.id.banner)).getChildAt(1).performClick();
        Intent pager = started(p, ImagePagerActivity.class);
        // Image paths are made absolute with the server URL, and the pager opens at the clicked
        // index 1.
        assertArrayEquals(new String[]{server.url() + "/img/p1.png", server.url() + "/img/p1_2.png"},
                pager.getStringArrayExtra("image_urls"));
        assertEquals(1, pager.getIntExtra("image_index", 0));

        click(p, R.id.txt_evaluation);
        RecyclerView comments = (RecyclerView) p.findViewById(R.id.recycler_view);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertTrue(hasText(comments, "很滋润，味道淡淡的玫瑰香。"));
        // Comment row 1 carries its own picture list, and its first picture opens a one-image
        // pager.
        RecyclerView pics = (RecyclerView) row(comments, 1).findViewById(R.id.recycler_view);
        row(pics, 0).findViewById(R.id.im_evaluation_icon).performClick();
        ImagePagerActivity images = follow(p, ImagePagerActivity.class);
        assertEquals("1/1", text(images.getWindow().getDecorView(), R.id.txt_indicator));

        click(p, R.id.Re_collect);
        // Collecting while logged out finishes the details screen and starts the login screen.
        waitUntil(p::isFinishing);
        started(p, LoginActivity.class);
    }

    @Test
    public void longPressSavesAndUploadsTheShareCardThenSharing() {
        login(DEMO);
        ProductDetailsActivity p = open("p1", "玫瑰精华保湿面霜");
        click(p, R.id.img_right);
        View card = popup().getContentView();
        assertEquals("会员plus专享，购买后返现¥8.0", text(card, R.id.txt_commission));
        card.findViewById(R.id.lin_share).performLongClick();
        // The long press turns the share card into an image and uploads it, so exactly one upload
        // is awaited.
        waitUntil(() -> server.uploads.size() == 1);
        byte[] png = server.uploads.values().iterator().next();
        // Byte 1 of any PNG file is 'P', from the format's fixed signature.
        assertEquals('P', png[1]);
        // After the upload the popup shows the share choices, with the commission worded for
        // sharing.
        View ways = popup().getContentView();
        assertEquals("该商品可分配佣金¥8.0", text(ways, R.id.txt_commission));
        ways.findViewById(R.id.lin_select_wechat).performClick();
        // Sharing fails in the test environment and reports the failure in a toast.
        waitUntil(() -> "失败WEIXIN is unavailable".equals(toast()));
    }
}
