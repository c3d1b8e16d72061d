package com.obmelio.jimeijia.catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.AppTestBase;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;

import org.robolectric.Robolectric;

import shopserver.Model;

/** Helpers shared by the catalogue screens' tests (home, categories, search, details, deals, discover). */
abstract class CatalogueTestBase extends AppTestBase {

    static final String DEMO = "13800000000";

    /** Logged in as the demo user, the main screen on bottom tab i (0 deals, 1 discover, 2 home). */
    MainActivity main(int tab) {
        // Login comes before the activity is built, so every screen opens already signed in as
        // DEMO.
        login(DEMO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tl_2)).getChildAt(tab).performClick();
        // Running the main looper lets the tab click and the fragment changes it posts finish
        // before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes key, value pairs. An Integer value becomes an int extra, a Boolean a boolean one, and
     * anything else is cast to String. An odd count throws ArrayIndexOutOfBoundsException, and a
     * key that is not a String throws ClassCastException.
     */
    static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) b.putInt((String) kv[i], (Integer) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) b.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            else b.putString((String) kv[i], (String) kv[i + 1]);
        }
        return b;
    }

    static int rows(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        // With no adapter yet this counts as zero rows, so callers can poll before the first page
        // is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger drag over the view (dy > 0 pulls down, dy < 0 pulls up). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts at y 10. A pull up starts far enough below to end at 10: dy -600
        // starts at 610 and ends at 10, so no point goes negative.
        float y = dy > 0 ? 10 : 10 - dy;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten even moves of dy/10 each (60 px for 600), so the view sees a drag and not a jump.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the fragment of this class whose argument "type" is type (pages of a pager). */
    static View page(Fragment parent, Class<?> type, int arg) {
        for (Fragment f : fragments(parent.getChildFragmentManager())) {
            // Every fragment of the given class must carry arguments. Returns null while the pager
            // has not made the page yet.
            if (type.isInstance(f) && f.getArguments().getInt("type") == arg) return f.getView();
        }
        return null;
    }

    /** Scrolls the list down to its last row, and back up in between, until it holds n rows (each screen asks for the next page at the end of a full one). */
    static void scrollUntil(RecyclerView list, int n) {
        // The counter is an array so the lambda can change it. Even turns scroll to the last row
        // and odd turns go back to the top, so each visit to the end reaches it afresh.
        int[] turn = {0};
        waitUntil(() -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(turn[0]++ % 2 == 0 ? list.getAdapter().getItemCount() - 1 : 0);
            }
            // Waits for exactly n rows, so a list that passes n never matches.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
    }

    /** Adds n products called name0, name1 ... in category cat to the stand-in's catalogue. */
    void addProducts(String cat, String name, int n) {
        for (int i = 0; i < n; i++) {
            Model.Product p = new Model.Product();
            p.id = name + i;
            p.name = name + i;
            p.cat = cat;
            // The image path comes from the id: name "a" and i 0 give "/img/a0.png".
            p.images.add("/img/" + p.id + ".png");
            // The product goes both into the category listing and into the map by id, so lists and
            // the details screen both find it.
            server.cat.products.add(p);
            server.products.put(p.id, p);
        }
    }
}
