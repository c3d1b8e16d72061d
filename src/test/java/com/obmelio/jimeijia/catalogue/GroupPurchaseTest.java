/*
 * Checks the daily group purchase tab and the limited-time product details it opens. The tab holds
 * two PurchaseFragment pages, running (type 0) and upcoming (type 1). Each page has a header row
 * above its deals, and that header holds a countdown clock. The tests read the clock text, wait
 * real time and compare again. This shows that only the page on screen ticks, and that a deal's
 * countdown halts at zero.
 */
package com.obmelio.jimeijia.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.fragment.dailygrouppurchase.GroupPurchaseFragment;
import com.obmelio.jimeijia.fragment.dailygrouppurchase.PurchaseFragment;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupPurchaseTest extends CatalogueTestBase {

    /**
     * Joins the three clock fields as hh:mm:ss text, the form the asserts compare.
     */
    private static String clock(View root) {
        return text(root, R.id.txt_hour) + ":" + text(root, R.id.txt_minute) + ":" + text(root, R.id.txt_second);
    }

    /**
     * The countdowns run on real time, so this keeps calling settle until ms of wall-clock time
     * have passed, letting ticks posted in the meantime run.
     */
    private static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) settle();
    }

    /**
     * Returns the last GroupPurchaseFragment among the activity's fragments, or null if there is
     * none.
     */
    private static Fragment dealsTab(MainActivity a) {
        Fragment deals = null;
        for (Fragment f : fragments(a.getSupportFragmentManager())) {
            if (f instanceof GroupPurchaseFragment) deals = f;
        }
        return deals;
    }

    @Test
    public void twoPagesWithHeadersCountDownOnlyWhenShownAndOpenADeal() {
        MainActivity a = main(0);
        Fragment tab = dealsTab(a);
        // Each count is one header row plus the deals: 3 running and 2 upcoming.
        waitUntil(() -> page(tab, PurchaseFragment.class, 0) != null && page(tab, PurchaseFragment.class, 1) != null
                && rows(page(tab, PurchaseFragment.class, 0)) == 1 + 3 && rows(page(tab, PurchaseFragment.class, 1)) == 1 + 2);
        View running = page(tab, PurchaseFragment.class, 0);
        View upcoming = page(tab, PurchaseFragment.class, 1);
        assertEquals("每日团购", text(tab.getView(), R.id.txt_title));
        assertEquals("团购中，先抢先得", text(running, R.id.txt_active_status));
        assertEquals("距结束", text(running, R.id.txt_status));
        assertEquals("即将上线，先抢先得", text(upcoming, R.id.txt_active_status));
        assertEquals("距开始", text(upcoming, R.id.txt_status));

        // The running clock is sampled only once it no longer reads 00:00:00.
        waitUntil(() -> !"00:00:00".equals(clock(running)));
        String first = clock(running);
        pause(1300);
        assertNotEquals(first, clock(running));
        // The upcoming page is not on screen yet, so its clock has not started.
        assertEquals("00:00:00", clock(upcoming));

        ((ViewGroup) tab.getView().findViewById(R.id.lin_tabs)).getChildAt(1).performClick();
        waitUntil(() -> !"00:00:00".equals(clock(upcoming)));
        // The short pause lets a tick already under way land before the running clock is sampled,
        // so the compare below only sees whether the clock has stopped.
        pause(300);
        String stopped = clock(running);
        pause(1300);
        assertEquals(stopped, clock(running));

        // a running deal opens as a limited-time product (type 3) that counts down to the deal's end
        row((RecyclerView) running.findViewById(R.id.recycler_view), 2).performClick();
        Intent next = started(a, ProductDetailsActivity.class);
        assertEquals("p5", next.getStringExtra("prodID"));
        assertEquals(3, next.getIntExtra("type", 0));
        // The started intent is built into a real activity so its countdown can be checked.
        ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        View root = p.getWindow().getDecorView();
        // The clock must match hh:mm:ss and be nonzero, so a blank or unset value does not pass.
        waitUntil(() -> clock(root).matches("\\d\\d:\\d\\d:\\d\\d") && !"00:00:00".equals(clock(root)));
        assertEquals(View.VISIBLE, p.findViewById(R.id.lin_time).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.btn_add_to_shopcar).getVisibility());
    }

    @Test
    public void runningDealsLoadPagesPastTheSecond() {
        // 21 running deals (p4, p5, p3 ...): pages of 10, 10 and 1, added below the header one after another
        for (int i = 0; i < 18; i++) {
            // Three deals plus 18 copies, in the order p4, p5, p3, make 21. Row 21 is deal index
            // 20, the copy added at i = 17, which copies the third deal, p3.
            server.cat.deals.add(server.cat.deals.get(i % 3));
        }
        MainActivity a = main(0);
        Fragment tab = dealsTab(a);
        waitUntil(() -> page(tab, PurchaseFragment.class, 0) != null);
        answered(); // the first page comes twice: when the page is made and when it is selected
        RecyclerView list = (RecyclerView) page(tab, PurchaseFragment.class, 0).findViewById(R.id.recycler_view);
        scrollUntil(list, 1 + 21);
        row(list, 21).performClick();
        assertEquals("p3", started(a, ProductDetailsActivity.class).getStringExtra("prodID"));
    }

    @Test
    public void aDealsCountdownStopsAtZero() {
        // The deal ends two seconds from now. The 3.5 s pause below runs past that, and the clock
        // must then rest at zero.
        server.dealsEnd = LocalDateTime.now().plusSeconds(2);
        ProductDetailsActivity p = launch(ProductDetailsActivity.class, extras("prodID", "p5", "type", 3));
        View root = p.getWindow().getDecorView();
        waitUntil(() -> View.VISIBLE == p.findViewById(R.id.lin_time).getVisibility());
        pause(3500);
        assertEquals("00:00:00", clock(root));
    }
}
