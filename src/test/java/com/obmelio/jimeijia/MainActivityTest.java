package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Class<?> shownTab(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void startsOnHomeSwitchesTabsAndExitsOnSecondBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shownTab(activity));

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tl_2);
        Class<?>[] expected = {GroupPurchaseFragment.class, FindFragment.class, HomeFragment.class,
                ShopCarFragment.class, MineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(expected[i], shownTab(activity));
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());

        SecurityManager previous = System.getSecurityManager();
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
        assertTrue(activity.isFinishing());
    }
}
