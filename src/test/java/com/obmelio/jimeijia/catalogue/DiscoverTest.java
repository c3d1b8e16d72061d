/*
 * Checks the discover tab's post list and post details, and the web page screen opened from the
 * wallet. The first test walks from the list into two posts: one with comments, images and a
 * linked product, and one with none of these. It then clears the server's posts and pulls to
 * refresh, so the list must empty. The second test logs in, opens the balance entry, and checks
 * that the URL handed to the web view carries the login token.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.find.DiscoverDetailsActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.mine.MyWalletActivity;
import com.obmelio.jimeijia.fragment.find.FindFragment;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;
import com.obmelio.jimeijia.web.WebviewActivity;

import org.junit.Test;

public class DiscoverTest extends CatalogueTestBase {

    @Test
    public void discoverListOpensDetailsWithCommentImagesAndProduct() {
        // Tab 1 is discover. The FindFragment among the activity's fragments holds the list, and
        // if there were several the last one found would be used.
        MainActivity a = main(1);
        View find = null;
        for (Fragment f : fragments(a.getSupportFragmentManager())) {
            if (f instanceof FindFragment) find = f.getView();
        }
        RecyclerView list = (RecyclerView) find.findViewById(R.id.recycler_view);
        // Three posts come from the server. Row 1 has a product and a comment; row 2 has neither.
        waitUntil(() -> list.getChildCount() == 3);
        assertTrue(hasText(list, "穿搭日记"));
        row(list, 1).performClick();
        DiscoverDetailsActivity d = follow(a, DiscoverDetailsActivity.class);
        View root = d.getWindow().getDecorView();
        waitUntil(() -> "一条裙子穿出法式慵懒".equals(text(root, R.id.txt_introduct)));
        assertEquals("面料柔软，版型显瘦，搭配草帽很出片。", text(root, R.id.txt_detail));
        // Comments load after the post text, so they get their own wait.
        waitUntil(() -> hasText(d.findViewById(R.id.recycler_view), "已下单"));
        assertTrue(hasText(d.findViewById(R.id.recycler_view), "阿朱"));

        ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0).performClick();
        ImagePagerActivity images = follow(d, ImagePagerActivity.class);
        assertEquals("1/1", text(images.getWindow().getDecorView(), R.id.txt_indicator));
        click(d, R.id.txt_go_product);
        Intent product = started(d, ProductDetailsActivity.class);
        assertEquals("p3", product.getStringExtra("prodID"));
        // Discover opens the linked product with type 1.
        assertEquals(1, product.getIntExtra("type", 0));

        // a post without product or comment shows neither
        row(list, 2).performClick();
        DiscoverDetailsActivity plain = follow(a, DiscoverDetailsActivity.class);
        waitUntil(() -> "野餐必备好物".equals(text(plain.getWindow().getDecorView(), R.id.txt_introduct)));
        assertEquals(View.GONE, plain.findViewById(R.id.txt_go_product).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.txt_comment_title).getVisibility());

        // a pull that brings an empty page leaves no old post on screen
        server.cat.discover.clear();
        // A 600-pixel downward drag on the refresh layout triggers a reload that now returns no
        // posts.
        drag(find.findViewById(R.id.swipe_refresh), 600);
        waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void webPageOpensTheLinkOfTheTypeSent() {
        String token = login(DEMO);
        Activity wallet = launch(MyWalletActivity.class, null);
        click(wallet, R.id.lin_balance);
        WebviewActivity web = follow(wallet, WebviewActivity.class);
        assertEquals("我的余额", text(web.getWindow().getDecorView(), R.id.txt_title));
        // The token is the value login returned, so the page must be opened for this user's
        // session.
        assertEquals("http://m.mall.example/#/balance?token=" + token,
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
