package com.obmelio.jimeijia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.fragment.mine.MineFragment;

/** Helpers of the tests of the screens reached from the mine tab (issue 10). */
public abstract class MineScreensBase extends AppTestBase {

    protected static final String DEMO = "13800000000";

    /** Shows the mine tab and returns its view once the user info has arrived. */
    protected static View mineTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        // Runs the queued main-looper work so the tab click's fragment switch has happened before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = null;
        for (Fragment f : fragments(main.getSupportFragmentManager())) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // Copied into a final local because the lambda below may only capture effectively final
        // variables.
        final View shown = mine;
        // The layout shows "未登录" until the user info arrives.
        waitUntil(() -> !"未登录".equals(text(shown, R.id.txt_nikename)));
        return shown;
    }
}
