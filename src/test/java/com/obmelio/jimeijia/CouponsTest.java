package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.jimeijia.activity.mine.MyCouponsActivity;
import com.obmelio.jimeijia.activity.mine.MyWalletActivity;
import com.obmelio.jimeijia.fragment.mine.CouponsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import shopserver.Model.Coupon;
import shopserver.Model.User;

public class CouponsTest extends MineScreensBase {

    private static final String PHONE = "13900000001";

    /** The list of the page whose "type" (the state asked for) is this one. */
    private static RecyclerView page(MyCouponsActivity a, int type) {
        // Idling first lets the fragments added by a tab click attach. A page whose view is not
        // yet created is skipped, and no match fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fragments(a.getSupportFragmentManager())) {
            if (f instanceof CouponsFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void couponsAndRedPacketsFromTheWallet() {
        login(PHONE);
        User u = server.user(PHONE);
        // The first coupon stays usable, the second is marked used, and the added one is past its
        // expiry, so page 0 lists only the first.
        Coupon first = u.coupons.get(0);
        u.coupons.get(1).used = true;
        Coupon old = new Coupon();
        old.id = "cpOld";
        old.full = 300;
        old.price = 50;
        old.expiry = "2020-01-31 23:59:59";
        u.coupons.add(old);

        MyWalletActivity wallet = launch(MyWalletActivity.class, null);
        click(wallet, R.id.Re_my_coupons);
        // The wallet row only asks for MyCouponsActivity; follow builds it from that intent, so it
        // gets the extras the wallet set.
        MyCouponsActivity coupons = follow(wallet, MyCouponsActivity.class);
        assertEquals("优惠券", text(coupons.getWindow().getDecorView(), R.id.txt_title));
        ViewGroup tabs = (ViewGroup) coupons.findViewById(R.id.lin_tabs);
        assertEquals(3, tabs.getChildCount());
        View row = row(page(coupons, 0), 0);
        assertEquals(String.valueOf(first.price), text(row, R.id.txt_amount));
        // The threshold line names the coupon's Full, not its value.
        assertEquals("满￥" + first.full + "使用", text(row, R.id.txt_offer));
        assertEquals("满" + first.full + "元可用", text(row, R.id.txt_coupon_description));
        // Only the first 11 characters of the expiry are shown, the date plus a space: "2020-01-31
        // 23:59:59" becomes "2020-01-31 ".
        assertEquals("截止时间：" + first.expiry.substring(0, 11), text(row, R.id.txt_deadline));
        assertEquals(1, page(coupons, 0).getAdapter().getItemCount());

        // Page 1 lists used coupons: the second one, whose threshold is 200.
        tabs.getChildAt(1).performClick();
        assertEquals("满￥200使用", text(row(page(coupons, 1), 0), R.id.txt_offer));
        tabs.getChildAt(2).performClick();
        // Page 2 lists expired coupons: the one added above, with price 50.
        View expired = row(page(coupons, 2), 0);
        assertEquals("50", text(expired, R.id.txt_amount));
        assertEquals("截止时间：2020-01-31 ", text(expired, R.id.txt_deadline));

        // The red-packet row opens the same activity with another title, and its rows show no
        // threshold.
        click(wallet, R.id.Re_my_red_envelope);
        MyCouponsActivity packets = follow(wallet, MyCouponsActivity.class);
        assertEquals("红包", text(packets.getWindow().getDecorView(), R.id.txt_title));
        View packet = row(page(packets, 0), 0);
        assertEquals(String.valueOf(u.packets.get(0).price), text(packet, R.id.txt_amount));
        assertEquals("无门槛使用", text(packet, R.id.txt_offer));
        assertEquals("除免单商品外均可使用", text(packet, R.id.txt_coupon_description));
    }

    @Test
    public void chooseModeReturnsThePickedOneOrNone() {
        login(PHONE);
        // The extras SubmitOrdersActivity sends for "use a coupon" and "use a red packet".
        Bundle extras = new Bundle();
        extras.putBoolean("Is_ChooseCoupons", true);
        extras.putBoolean("Is_Coupons", true);
        // In choose mode the state tabs are hidden and only page 0 is used.
        MyCouponsActivity a = launch(MyCouponsActivity.class, extras);
        assertEquals(View.GONE, a.findViewById(R.id.lin_tabs).getVisibility());
        row(page(a, 0), 1).performClick();
        ShadowActivity shadow = shadowOf(a);
        assertEquals(103, shadow.getResultCode());
        assertEquals(server.user(PHONE).coupons.get(1).id, shadow.getResultIntent().getStringExtra("VoucherID"));
        assertTrue(shadow.getResultIntent().getBooleanExtra("Is_ChooseCoupons", false));
        assertTrue(a.isFinishing());

        extras = new Bundle();
        extras.putBoolean("Is_ChooseRedPacket", true);
        extras.putBoolean("Is_Coupons", false);
        a = launch(MyCouponsActivity.class, extras);
        // row() serves only to wait until the packet list has arrived; after that the "use none"
        // line is visible.
        row(page(a, 0), 0);
        View none = page(a, 0).getRootView().findViewById(R.id.txt_no_select);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("不使用任何红包", ((TextView) none).getText().toString());
        // Choosing none returns 103 with "-1" as the packet id.
        none.performClick();
        assertEquals(103, shadowOf(a).getResultCode());
        assertEquals("-1", shadowOf(a).getResultIntent().getStringExtra("RedPacketID"));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("Is_ChooseRedPacket", false));
    }
}
