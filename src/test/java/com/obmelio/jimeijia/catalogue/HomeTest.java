/*
 * Checks the home tab: the category menu, the hot-sale groups with their header and product links,
 * the daily group purchase picture, and pull-to-refresh paging of the hot-sale list. The first
 * test clicks each kind of entry and reads the intent it starts. The second changes the server's
 * categories and hot-sale list, pulls down to reload, then pulls up twice to page.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.GoodsCategoryActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.fragment.dailygrouppurchase.GroupPurchaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import shopserver.Model;

public class HomeTest extends CatalogueTestBase {

    @Test
    public void menuHotSaleAndDailyDealOpenWhatTheyName() {
        // Tab 2 is home. The menu and hot-sale lists are found by id on the activity.
        MainActivity a = main(2);
        RecyclerView menu = (RecyclerView) a.findViewById(R.id.home_menu);
        RecyclerView hot = (RecyclerView) a.findViewById(R.id.recycler_view);
        // Five hot-sale groups and four menu entries must be laid out before any row is clicked.
        waitUntil(() -> hot.getChildCount() == 5 && menu.getChildCount() == 4);

        // Menu entries open the category screen by modelID and title, without the header picture.
        row(menu, 1).performClick();
        Intent i = started(a, GoodsCategoryActivity.class);
        assertEquals("c2", i.getStringExtra("modelID"));
        assertEquals("服饰鞋包", i.getStringExtra("title"));
        assertFalse(i.getBooleanExtra("Is_ImgHeader", true));

        // group headers: -1 a category with its sub-category, 1 a product, 2 a category, no jump nothing
        row(hot, 0).findViewById(R.id.im_header).performClick();
        i = started(a, GoodsCategoryActivity.class);
        assertEquals("c2", i.getStringExtra("SplitID"));
        assertEquals("c21", i.getStringExtra("SplitSecondID"));
        assertTrue(i.getBooleanExtra("Is_ImgHeader", false));
        row(hot, 1).findViewById(R.id.im_header).performClick();
        assertEquals("p1", started(a, ProductDetailsActivity.class).getStringExtra("prodID"));
        row(hot, 2).findViewById(R.id.im_header).performClick();
        assertEquals("c3", started(a, GoodsCategoryActivity.class).getStringExtra("SplitID"));
        row(hot, 4).findViewById(R.id.im_header).performClick();
        // Group 4 has no jump, so clicking its header starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // a product card opens its details with the product's own type
        row((RecyclerView) row(hot, 0).findViewById(R.id.recycler_view), 1).findViewById(R.id.Re_item).performClick();
        // The card is row 1 inside group 0's own product list, and p4 carries type 3.
        i = started(a, ProductDetailsActivity.class);
        assertEquals("p4", i.getStringExtra("prodID"));
        assertEquals(3, i.getIntExtra("type", 0));

        // the daily group purchase picture switches to the deals tab (GoTo_Daily_Deal)
        a.findViewById(R.id.im_daily_group_purchase).performClick();
        // The tab switch is posted, so the main looper is drained before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : fragments(a.getSupportFragmentManager())) {
            // The fragment in the id_viewPager container that is not hidden is the tab on screen.
            if (f.getId() == R.id.id_viewPager && !f.isHidden()) shown = f;
        }
        assertTrue(shown instanceof GroupPurchaseFragment);
    }

    @Test
    public void pullDownReloadsAndPullUpPagesTheHotSale() {
        MainActivity a = main(2);
        RecyclerView menu = (RecyclerView) a.findViewById(R.id.home_menu);
        RecyclerView hot = (RecyclerView) a.findViewById(R.id.recycler_view);
        waitUntil(() -> hot.getChildCount() == 5);

        server.cat.cats.get(0).name = "美妆个护";
        // Seven new groups on top of the five make 12. The reload shows the first 10 as one page,
        // and one pull-up later adds the remaining 2.
        for (int n = 0; n < 7; n++) {
            Model.Hot h = new Model.Hot();
            h.image = "/img/hot" + n + ".png";
            h.prods.add("p" + (n + 1));
            server.cat.hotsale.add(h);
        }
        View refresh = a.findViewById(R.id.swipe_refresh);
        drag(refresh, 600);
        // The renamed first category must appear in the menu after the reload, and the menu must
        // still hold four entries.
        waitUntil(() -> hot.getAdapter().getItemCount() == 10 && hasText(menu, "美妆个护"));
        assertEquals(4, menu.getAdapter().getItemCount());

        NestedScrollView scroll = (NestedScrollView) a.findViewById(R.id.scrollView);
        // Scrolling to the end of the content lets the upward drag reach the refresh layout as a
        // load-more pull.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(refresh, -600);
        waitUntil(() -> hot.getAdapter().getItemCount() == 12);
        // the next page is empty: nothing is added
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(refresh, -600);
        // Waiting for RefreshState.None shows the empty load has finished before the count is
        // checked.
        waitUntil(() -> ((SmartRefreshLayout) refresh).getState() == RefreshState.None);
        assertEquals(12, hot.getAdapter().getItemCount());
    }
}
