/*
 * Runs the search screens under Robolectric in two tests. The first test covers the search flow: a
 * blank keyword is refused with a toast, a keyword opens the results screen, a search typed there
 * reloads the same list, a row opens product details, and keywords are stored once each in the
 * search history, which a new search screen lists, copies into its box and clears. The second test
 * seeds 25 products and checks paging: pages of 10 rows are appended when the end is reached,
 * loading stops after a short page, and page 1 is loaded again after a refresh or a sort toggle.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.SearchActivity;
import com.obmelio.jimeijia.activity.home.SearchDetailsActivity;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.bean.HomeSearchBean;
import com.obmelio.jimeijia.greendao.SearchRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends CatalogueTestBase {

    /**
     * Reads the saved history straight from the app's DAO session, in loadAll order, so the
     * assertions check what was stored rather than what a list shows.
     */
    private static List<String> history() {
        List<String> l = new ArrayList<>();
        for (SearchRecord r : ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getSearchRecordDao().loadAll()) {
            l.add(r.getSearchrecord());
        }
        return l;
    }

    @Test
    public void keywordsAreKeptInTheHistoryAndShowResults() {
        SearchActivity s = launch(SearchActivity.class, null);
        // A keyword of spaces only counts as empty, so the test expects the toast and no started
        // activity.
        type(s, R.id.et_search_content, "  ");
        click(s, R.id.txt_search);
        assertEquals("关键字为空！", toast());
        assertNull(shadowOf(s).getNextStartedActivity());

        // The padded keyword is expected to be stored trimmed, because the plain 连衣裙 search below
        // must not add a second history entry.
        type(s, R.id.et_search_content, " 连衣裙 ");
        click(s, R.id.txt_search);
        SearchDetailsActivity d = follow(s, SearchDetailsActivity.class);
        RecyclerView list = (RecyclerView) d.findViewById(R.id.recycler_view);
        // Exactly one seeded product is expected to match each keyword, so each result list holds
        // one row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && hasText(list, "法式纯棉连衣裙"));
        // The search runs again on the results screen and refills the same list, so the same list
        // reference is checked for the new row.
        type(d, R.id.et_search_content, "苹果");
        click(d, R.id.im_search);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && hasText(list, "烟台红富士苹果"));
        row(list, 0).performClick();
        // p6 is the id the test expects for the 苹果 row, passed to details as the prodID extra.
        assertEquals("p6", started(d, ProductDetailsActivity.class).getStringExtra("prodID"));

        // This repeats the first keyword, so the history must still hold two entries, in the order
        // 连衣裙 then 苹果.
        type(s, R.id.et_search_content, "连衣裙");
        click(s, R.id.txt_search);
        assertEquals(List.of("连衣裙", "苹果"), history());

        SearchActivity again = launch(SearchActivity.class, null);
        RecyclerView records = (RecyclerView) again.findViewById(R.id.recycler_view);
        // The looper is idled so the new screen has filled its record list before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, records.getAdapter().getItemCount());
        // Row 1 is the second stored keyword, 苹果, and tapping it copies the keyword into the
        // search box.
        row(records, 1).performClick();
        assertEquals("苹果", text(again.getWindow().getDecorView(), R.id.et_search_content));
        // The clear button must empty both the shown records and the stored table.
        click(again, R.id.txt_clear_record);
        assertEquals(0, records.getAdapter().getItemCount());
        assertEquals(List.of(), history());
    }

    /**
     * Reads the name from the adapter's data rather than from a laid-out view, so the check holds
     * whichever rows are on screen.
     */
    private static String first(RecyclerView list) {
        return ((HomeSearchBean.ResultBean.ProdBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getName();
    }

    /**
     * Jumping to the top before the last row makes each call a real move to the end, even when the
     * last row already shows, and the looper is idled after each move so scroll handling runs.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilAShortOne() {
        // 25 products give pages of 10, 10 and 5, and the short third page is the one expected to
        // stop further loading.
        addProducts("c22", "衬衫款", 25);
        SearchDetailsActivity d = launch(SearchDetailsActivity.class, extras("sear", "衬衫款"));
        RecyclerView list = (RecyclerView) d.findViewById(R.id.recycler_view);
        // 10 rows is the page size the screen is expected to use.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("衬衫款0", first(list));
        // each page is added below the earlier ones
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        // 20 + 5 = 25, and the 5-row page is shorter than 10, which ends the paging.
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("衬衫款0", first(list));
        // Row 24 is the last seeded product, and the test expects 衬衫款24 as its prodID.
        row(list, 24).performClick();
        assertEquals("衬衫款24", started(d, ProductDetailsActivity.class).getStringExtra("prodID"));

        // after a pull-to-refresh (page 1) the next page still loads
        d.onRefresh();
        // The refresh replaces all 25 rows with page 1 alone.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        // Reaching 20 shows that the page counter went back to 1 on refresh rather than staying at
        // 3.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // a sort toggle starts again at page 1
        click(d, R.id.Re_price);
        // The list falls back to 10 rows, with 衬衫款0 first again.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("衬衫款0", first(list));
    }
}
