package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.fragment.dailygrouppurchase.GroupPurchaseFragment;
import com.obmelio.jimeijia.fragment.find.FindFragment;
import com.obmelio.jimeijia.fragment.home.HomeFragment;
import com.obmelio.jimeijia.fragment.mine.MineFragment;
import com.obmelio.jimeijia.fragment.shopcar.ShopCarFragment;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns the last fragment in the pager container that is not hidden, or null if there is
     * none; idling first lets a tab click's fragment transaction run.
     */
    private static Class<?> shownTab(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : fragments(activity.getSupportFragmentManager())) {
            if (f.getId() == R.id.id_viewPager && !f.isHidden()) {
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void startsOnHomeSwitchesTabsAndExitsOnSecondBack() {
        // Logged out, the cart and mine tabs would meet 40001 and leave for the login screen.
        login("13800000000");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shownTab(activity));
        // Logged in, it fetches the chat token (the chat connection itself is a stand-in).
        final SharedPreferences sp = activity.getSharedPreferences("tikt", Context.MODE_PRIVATE);
        // The chat token is written to the "tikt" preferences once its answer is handled, so its
        // presence shows that request has finished.
        waitUntil(() -> sp.getString("CloudToken", null) != null);
        // The home tab shows the stand-in's banners, category menu and hot-sale products.
        final ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
        waitUntil(() -> banner.getChildCount() == server.cat.banners.get("1").size()
                && hasText(activity.findViewById(R.id.home_menu), server.cats.get("c1").name)
                && hasText(activity.findViewById(R.id.recycler_view), server.products.get("p3").name));

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tl_2);
        // Tab index to fragment: 0 group purchase, 1 find, 2 home, 3 cart, 4 mine; CartTest relies
        // on index 3.
        Class<?>[] expected = {GroupPurchaseFragment.class, FindFragment.class, HomeFragment.class,
                ShopCarFragment.class, MineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(expected[i], shownTab(activity));
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast, so the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出应用", toast());

        SecurityManager previous = System.getSecurityManager();
        // The second press calls System.exit. This manager turns the exit into a SecurityException
        // that carries the status, and its empty checkPermission lets every other check pass,
        // including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expectedExit) {
            assertEquals("exit 0", expectedExit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity was finished before the exit call, so it reports finishing even though the
        // process did not stop.
        assertTrue(activity.isFinishing());
    }
}
