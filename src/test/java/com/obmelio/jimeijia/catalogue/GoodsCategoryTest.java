/*
 * Checks the category screen reached from a home hot-sale group and from the category menu. It
 * covers the title, the header picture, the sub-category tabs, one pager page per sub-category,
 * and paging by pull-up and pull-down. It also covers an empty sub-category and an unknown
 * category. Pages are found by the "itemID" argument of each GoodsCategoryFragment, so a page can
 * only be checked once the pager has made it.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.GoodsCategoryActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.fragment.home.GoodsCategoryFragment;

import org.junit.Test;

public class GoodsCategoryTest extends CatalogueTestBase {

    /**
     * Returns the view of the first GoodsCategoryFragment whose itemID argument equals itemID, or
     * null while the pager has not made that page.
     */
    private static View page(GoodsCategoryActivity a, String itemID) {
        for (Fragment f : fragments(a.getSupportFragmentManager())) {
            if (f instanceof GoodsCategoryFragment && itemID.equals(f.getArguments().getString("itemID"))) return f.getView();
        }
        return null;
    }

    @Test
    public void hotSaleEntryShowsSubCategoryPagesThatPage() {
        // The first page holds 12 rows. With the 13 added products, c21 holds 14 products in all,
        // so one pull-up brings the last 2 and a second pull-up brings nothing.
        addProducts("c21", "连衣裙款", 13);
        // the extras the hot-sale group of type -1 sends
        GoodsCategoryActivity a = launch(GoodsCategoryActivity.class,
                extras("SplitID", "c2", "SplitSecondID", "c21", "Is_ImgHeader", true));
        waitUntil(() -> page(a, "c21") != null && rows(page(a, "c21")) == 12);
        assertEquals("服饰鞋包", text(a.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_header).getVisibility());
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.lin_tabs);
        assertEquals(3, tabs.getChildCount());
        assertTrue(hasText(tabs, "女装") && hasText(tabs, "男装") && hasText(tabs, "箱包"));

        View women = page(a, "c21");
        // A negative dy drags upward, which asks for the next page.
        drag(women.findViewById(R.id.swipe_refresh), -600);
        waitUntil(() -> rows(women) == 14);
        drag(women.findViewById(R.id.swipe_refresh), -600);
        settle();
        assertEquals(14, rows(women));
        // Pulling down reloads from the first page, so the count drops back to 12 instead of
        // staying at 14.
        drag(women.findViewById(R.id.swipe_refresh), 600);
        waitUntil(() -> rows(women) == 12);
        // a pull that brings an empty page leaves no old product on screen
        server.cat.products.removeIf(p -> "c21".equals(p.cat));
        // Every c21 product has just been removed, so this reload returns an empty page.
        drag(women.findViewById(R.id.swipe_refresh), 600);
        waitUntil(() -> ((RecyclerView) women.findViewById(R.id.recycler_view)).getChildCount() == 0);

        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // The c22 page may not exist yet when its tab is clicked, so both its presence and its
        // content are waited for.
        waitUntil(() -> page(a, "c22") != null && hasText(page(a, "c22"), "男士休闲衬衫"));
        row((RecyclerView) page(a, "c22").findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("p4", started(a, ProductDetailsActivity.class).getStringExtra("prodID"));
    }

    @Test
    public void emptySubCategoryShowsNoGoodsAndUnknownCategoryIsReported() {
        shopserver.Model.Cat empty = new shopserver.Model.Cat();
        empty.id = "c13";
        empty.name = "香水";
        server.cats.put("c13", empty);
        // Adding c13 to c1's subs gives c1 three tabs, the third of which is an empty category.
        server.cats.get("c1").subs.add(empty);
        GoodsCategoryActivity a = launch(GoodsCategoryActivity.class,
                extras("type", 0, "title", "美妆护肤", "modelID", "c1", "Is_ImgHeader", false));
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.lin_tabs);
        waitUntil(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> page(a, "c13") != null
                && page(a, "c13").findViewById(R.id.Re_no_goods).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.img_header).getVisibility());

        // c9 is not among the server's categories, so the screen reports it with a toast.
        launch(GoodsCategoryActivity.class, extras("SplitID", "c9", "type", 0));
        waitUntil(() -> "分类不存在".equals(toast()));
    }
}
