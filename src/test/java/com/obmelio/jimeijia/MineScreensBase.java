package com.obmelio.jimeijia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.fragment.mine.MineFragment;

/** Helpers of the tests of the screens reached from the mine tab (issue 10). */
public abstract class MineScreensBase extends AppTestBase {

    protected static final String DEMO = "13800000000";

    /** Shows the mine tab and returns its view once the user info has arrived. */
    protected static View mineTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        final View shown = mine;
        waitUntil(() -> text(shown, R.id.txt_nikename).length() > 0);
        return shown;
    }

    /** The bound row at this adapter position, scrolled into view once the list has it. */
    protected static View row(final RecyclerView list, final int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first view under root that shows exactly this text (e.g. a key of the pay password pad). */
    protected static boolean tap(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
