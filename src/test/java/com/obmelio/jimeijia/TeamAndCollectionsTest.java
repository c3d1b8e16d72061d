/*
 * Tests the team, promotion-code and collection screens under MineScreensBase. Users are created
 * on the test server, and screens are opened either from a row of the mine tab, by building the
 * next started intent, or by launching them directly. Row texts are then compared with the
 * server's records.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.mine.MyCollectionsActivity;
import com.obmelio.jimeijia.activity.mine.MyPromotionCodeActivity;
import com.obmelio.jimeijia.activity.mine.MyTeamActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.Model.Product;

public class TeamAndCollectionsTest extends MineScreensBase {

    @Test
    public void teamListsMembersAndAMembersOwnTeamReachesTheScreen() throws Exception {
        // The invites form a chain: me invites member, and member invites the third number. Me's
        // team therefore has one row, and so does member's team.
        String me = "13900000010", member = "13900000011";
        login(me);
        server.loginToken(member);
        server.loginToken("13900000012");
        server.user(member).inviter = me;
        server.user("13900000012").inviter = member;
        // Nothing in the app opens this screen (the mine tab's "my team" opens a web page).
        MyTeamActivity team = launch(MyTeamActivity.class, null);
        // The only row is member, with the plain member level and zero commission.
        View row = row((RecyclerView) team.findViewById(R.id.recycler_view), 0);
        assertEquals(server.user(member).nick, text(row, R.id.txt_username));
        assertEquals("普通会员", text(row, R.id.txt_level));
        assertEquals("佣金:0.0", text(row, R.id.txt_commission));

        // Tapping more on member's row loads member's own team; the private TeamList field is read
        // by reflection, and its single entry is the third user.
        row.findViewById(R.id.im_more).performClick();
        Field f = MyTeamActivity.class.getDeclaredField("TeamList");
        f.setAccessible(true);
        assertEquals(1, ((List<?>) f.get(team)).size());
    }

    @Test
    public void promotionCodeFromTheMineTab() {
        login(DEMO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.Re_promotion_code).performClick();
        MyPromotionCodeActivity code = follow(main, MyPromotionCodeActivity.class);
        View screen = code.getWindow().getDecorView();
        String invite = server.user(DEMO).inviteCode;
        assertEquals("我的推广码", text(screen, R.id.txt_title));
        assertEquals(invite, text(screen, R.id.txt_code));
        assertEquals(server.user(DEMO).nick, text(screen, R.id.txt_nikename));
        // A drawable in the image view shows that the QR code was set.
        assertNotNull(((ImageView) code.findViewById(R.id.img_qr_image)).getDrawable());

        click(code, R.id.img_right);
        // img_right starts a chooser, and the share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(code).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("InviteCode=" + invite));
    }

    @Test
    public void aProductCollectedOnItsPageIsListedAndOpens() {
        // A phone with no collections yet, so the list first shows its empty label.
        String phone = "13900000020";
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.Re_my_collection).performClick();
        // The controller is kept so that the screen can be paused and resumed later.
        ActivityController<MyCollectionsActivity> cc =
                Robolectric.buildActivity(MyCollectionsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final MyCollectionsActivity collections = cc.get();
        waitUntil(() -> collections.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);

        Product p = server.products.get("p2");
        Bundle extras = new Bundle();
        extras.putString("prodID", p.id);
        extras.putInt("type", 1);
        final ProductDetailsActivity details = launch(ProductDetailsActivity.class, extras);
        waitUntil(() -> p.name.equals(text(details.getWindow().getDecorView(), R.id.txt_good_name)));
        click(details, R.id.Re_collect);
        // The collect tap counts only once the server lists the product among the user's collects.
        waitUntil(() -> server.user(phone).collects.contains(p.id));

        // The collected row is expected to appear only after this pause and resume, that is, once
        // the screen has been shown again.
        cc.pause().resume();
        View row = row((RecyclerView) collections.findViewById(R.id.recycler_view), 0);
        assertEquals(p.name, text(row, R.id.txt_good_name));
        // The price shows as "￥" followed by the string form of p.price().
        assertEquals("￥" + p.price(), text(row, R.id.txt_good_price));
        assertEquals(View.GONE, collections.findViewById(R.id.txt_empty).getVisibility());
        row.performClick();
        ProductDetailsActivity opened = follow(collections, ProductDetailsActivity.class);
        // Tapping a collected row opens the product page with that product's id as prodID.
        assertEquals(p.id, opened.getIntent().getStringExtra("prodID"));
    }
}
