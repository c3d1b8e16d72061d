package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.MessageActivity;
import com.obmelio.jimeijia.activity.home.MessageTypeActivity;
import com.obmelio.jimeijia.activity.home.PlatformMessagesDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Model.Msg;
import shopserver.Model.User;

public class MessagesTest extends MineScreensBase {

    private static final String PHONE = "13900000030";
    /**
     * These are the flag texts a kind row shows with and without unread messages.
     */
    private static final String NEW = "【您收到一条新消息】", NONE = "【暂无新消息】";

    @Test
    public void messageCentreFlagsOpenAKindAndOnePlatformMessage() {
        // A new user has unread offers (4) and personal (6) messages and the unread platform ones; no payment messages.
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.img_right).performClick();
        MessageActivity centre = follow(main, MessageActivity.class);
        RecyclerView kinds = (RecyclerView) centre.findViewById(R.id.recycler_view);
        // The six kind rows in screen order: rows 0 to 2 show none, rows 3 to 5 show new.
        String[] shown = {NONE, NONE, NONE, NEW, NEW, NEW};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(row(kinds, i), R.id.txt_message_num));
        }
        // A kind with no new messages only shows a toast and starts nothing.
        row(kinds, 0).performClick();
        assertEquals("暂无新消息", toast());
        assertNull(shadowOf(centre).getNextStartedActivity());

        row(kinds, 4).performClick();
        MessageTypeActivity platform = follow(centre, MessageTypeActivity.class);
        assertEquals("平台信息", text(platform.getWindow().getDecorView(), R.id.txt_title));
        Msg newest = server.cat.platform.get(server.cat.platform.size() - 1);
        RecyclerView list = (RecyclerView) platform.findViewById(R.id.recycler_view);
        assertEquals(newest.title, text(row(list, 0), R.id.txt_message_title));
        assertEquals(newest.content, text(row(list, 0), R.id.txt_message_content));
        row(list, 0).findViewById(R.id.Re_check_details).performClick();
        final PlatformMessagesDetailsActivity details = follow(platform, PlatformMessagesDetailsActivity.class);
        waitUntil(() -> newest.content.equals(text(details.getWindow().getDecorView(), R.id.txt_message_content)));
        assertEquals(newest.title, text(details.getWindow().getDecorView(), R.id.txt_message_title));
        assertEquals(newest.time, text(details.getWindow().getDecorView(), R.id.txt_push_time));

        // The platform messages have been read: a pull on the centre turns that flag off.
        centre.onRefresh();
        // The row is fetched again on each poll, because the refresh may rebind the list.
        waitUntil(() -> NONE.equals(text(row(kinds, 4), R.id.txt_message_num)));
        assertEquals(NEW, text(row(kinds, 3), R.id.txt_message_num));

        // Customer service: the popup hands over to the chat stand-in and closes.
        click(centre, R.id.img_right);
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.txt_sure).performClick();
        assertFalse(ask.isShowing());
    }

    @Test
    public void aKindsListAsksForTheNextPageAtTheEndOfAFullOne() {
        login(PHONE);
        User u = server.user(PHONE);
        // Messages c1 to c21 are added in that order, all of kind 2, and the list shows the last
        // added first.
        for (int i = 1; i <= 21; i++) {
            Msg m = new Msg();
            m.id = "c" + i;
            m.type = 2;
            m.title = "佣金到账" + i;
            m.intro = "订单佣金 " + i;
            m.time = "2024-07-01 10:00:00";
            u.msgs.add(m);
        }
        // The extras MessageActivity sends for the commission row.
        Bundle extras = new Bundle();
        extras.putString("title", "佣金提醒");
        extras.putInt("type", 2);
        MessageTypeActivity kind = launch(MessageTypeActivity.class, extras);
        final RecyclerView list = (RecyclerView) kind.findViewById(R.id.recycler_view);
        assertEquals("佣金到账21", text(row(list, 0), R.id.txt_message_title));
        assertEquals("订单佣金 21", text(row(list, 0), R.id.txt_message_content));
        // A page holds 10 messages, so 21 messages arrive as 10, 10 and 1.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row of a full page asks for the next page, which is appended
        // below.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Each page is added below the earlier ones; a second full page still asks for the next one.
        assertEquals("佣金到账21", text(row(list, 0), R.id.txt_message_title));
        assertEquals("佣金到账11", text(row(list, 10), R.id.txt_message_title));
        list.scrollToPosition(19);
        // The third page brings the single remaining message, the first one added.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("佣金到账1", text(row(list, 20), R.id.txt_message_title));

        // While a pull's answer is on its way, scrolling at the end keeps the last message on the list.
        ((SwipeRefreshLayout) kind.findViewById(R.id.swipe_refresh)).setRefreshing(true);
        // Each pass scrolls up and then further down, reaching the end again while refreshing is
        // on.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -150);
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last laid-out child is still message 1, so the end of the list was kept while the
        // pull was pending.
        assertEquals("佣金到账1", text(list.getChildAt(list.getChildCount() - 1), R.id.txt_message_title));
    }
}
