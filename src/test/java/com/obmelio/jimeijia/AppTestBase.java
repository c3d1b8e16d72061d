package com.obmelio.jimeijia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Runs each test against a fresh stand-in backend; the app reaches it through the "shop.url" setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() {
        // FileProvider keeps each authority's roots in a static map; every test has its own cache dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        server = ShopServer.start();
        System.setProperty("shop.url", server.url());
    }

    @After
    public void stopServer() {
        // Answers still on their way are handled while this test's screens exist, not in the next test.
        answered();
        // ButterKnife's click debounce is static: let its pending re-enable run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // This test's screens stay subscribed to the static EventBus; a fresh one keeps them out of the next test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads), at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the 10 s limit; the time spent idling and checking
        // comes on top.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Handles every answer on its way, and those of the requests that the answers send (a chain). */
    protected static void answered() {
        // Read by reflection as a static field of that class; null means no client exists, so
        // there is nothing to wait for.
        AsyncHttpClient client = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "com.tikt.base.TikTHelper"), "client");
        if (client == null) {
            return;
        }
        // The cast is needed for the active and task counts used below.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) client.getThreadPool();
        long sent;
        // Each pass waits for running requests, then lets the main looper handle their answers. If
        // that sent more requests, the task count grows and the loop repeats until a pass adds
        // none.
        do {
            waitUntil(() -> requests.getActiveCount() == 0);
            sent = requests.getTaskCount();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20); // a request sent by that pass is under way by now
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (requests.getTaskCount() != sent);
    }

    /** Lets pending answers arrive and be handled. */
    protected static void settle() {
        // A fixed 15 × 20 ms, about 0.3 s, with no condition to end it sooner.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the app in as this phone's user (created on the stand-in if needed). */
    protected String login(String phone) {
        String token = server.loginToken(phone);
        // commit() writes synchronously, so the token is in place before the screen built next
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("tikt", Context.MODE_PRIVATE)
                .edit().putString("token", token).putString("login", "1").commit();
        return token;
    }

    protected static <T extends Activity> T launch(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that was asked to start next (not built), checked for its class. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; the failure message then shows "null".
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** The activity that this one started last, built the way the app starts it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Built from the intent the app sent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Types the digits on the pay password pad. */
    protected static void pin(Dialog pad, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit has to be the exact text of a key; every tap idles the main looper.
            tap(pad.getWindow().getDecorView(), String.valueOf(c));
        }
    }

    /**
     * Sets the text directly: no key events are sent and the looper is not idled.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean hasText(View root, String text) {
        // Unlike find(), this ignores whether the view is shown; contentEquals also matches styled
        // text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        // Depth first in child order, so "first" means the first view in that order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the first shown view under root that shows exactly this text (a row's button, a key of the pay password pad). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        // Asserted before the click, so a missing key fails with its text rather than a
        // NullPointerException.
        assertTrue("no \"" + text + "\" on screen", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound row at this adapter position, scrolled into view once the list has it. */
    protected static View row(final RecyclerView list, final int position) {
        // Scrolled again while waiting: an answer may set a new adapter, which lays out from the top.
        waitUntil(() -> {
            // The position must be below the item count before the list is asked for its holder.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        // Not null here: waitUntil only returns once the holder exists, and nothing runs in
        // between.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragments a manager holds; support 25 answers null before the first one is added. */
    protected static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        return fragments == null ? Collections.<Fragment>emptyList() : fragments;
    }

    protected static PopupWindow popup() {
        // This is the latest popup of the whole application, whichever activity opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
