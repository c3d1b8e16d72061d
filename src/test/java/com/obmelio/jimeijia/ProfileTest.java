/*
 * Tests the Mine tab and the profile screens behind it (my center, avatar, nickname, receive
 * addresses and identities) against ShopServer. A screen reached by a click is rebuilt from the
 * intent the source activity started (started, open). The controller is kept where a test later
 * pauses and resumes a screen to make it fetch its data again. Data is often put directly into the
 * server's User, Address, Auth and Order objects, and read back from them after the app's
 * requests. One test holds the server object's lock so that my center's own request waits while
 * the screen shows locally stored data.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.home.MessageActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.mine.AddAndEditAuthenticationActivity;
import com.obmelio.jimeijia.activity.mine.AddAndEditReceiveAddressActivity;
import com.obmelio.jimeijia.activity.mine.AuthActivity;
import com.obmelio.jimeijia.activity.mine.ChangeNikenameActivity;
import com.obmelio.jimeijia.activity.mine.ManageReceiveAddressActivity;
import com.obmelio.jimeijia.activity.mine.MyCenterActivity;
import com.obmelio.jimeijia.activity.mine.MyCollectionsActivity;
import com.obmelio.jimeijia.activity.mine.MyOrdersActivity;
import com.obmelio.jimeijia.activity.mine.MyPromotionCodeActivity;
import com.obmelio.jimeijia.activity.mine.MyWalletActivity;
import com.obmelio.jimeijia.adapter.AddressAdapter;
import com.obmelio.jimeijia.bean.GetAddressListByPageBean;
import com.obmelio.jimeijia.bean.GetUserAuthListBean;
import com.obmelio.jimeijia.web.WebviewActivity;
import com.tikt.selectphotos.SelectPhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import shopserver.Model.Address;
import shopserver.Model.Auth;
import shopserver.Model.Order;
import shopserver.Model.User;

public class ProfileTest extends AppTestBase {

    /**
     * Most tests log in as this user. The camera-avatar test uses the other user instead, because
     * it waits for the pay password to show as set.
     */
    private static final String PHONE = "13900000009";

    /** Builds the activity that `from` started last, keeping its controller (to resume it later). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // A fresh instance is built from the started intent and set up; the calling activity is
        // left untouched.
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only what
     * its own click started. It returns null if the click started nothing.
     */
    private static Intent started(Activity from, int id) {
        click(from, id);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * getChildAt returns null past the last laid-out row, which the delete checks rely on to see
     * that a row is gone.
     */
    private static View row(Activity a, int index) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    /**
     * Writes a blank bitmap of the given size as a JPEG at quality 90. The size matters: the
     * avatar test checks that a 1600 by 1200 photo is scaled down before upload.
     */
    private static String jpeg(String path, int w, int h) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /**
     * Sets the i-th NumberPicker, in the order collect finds them, to values[i]. If more values
     * are given than there are wheels, the call fails with an index error.
     */
    private static void spin(View root, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < values.length; i++) {
            // The private setValueInternal is called with notify set to true, so the picker's
            // value-change listener fires as on a real scroll, which is what moves the dependent
            // wheels.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
    }

    /**
     * A depth-first, pre-order walk, so wheels are listed in layout order.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Unlike the shared helper, this neither idles nor waits for the user info; callers wait for
     * what they need.
     */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        return main;
    }

    /**
     * The bare order goes directly into the server under PHONE, so it counts on the Mine tab
     * without any API call.
     */
    private void order(int type) {
        Order o = new Order();
        // Ids come from the current map size, e.g. "o0" for the first order, which keeps them
        // distinct while orders are only added.
        o.id = "o" + server.orders.size();
        o.owner = PHONE;
        o.type = type;
        server.orders.put(o.id, o);
    }

    @Test
    public void mineTabShowsInfoAndCountsAndOpensEachEntry() {
        login(PHONE);
        // Twelve orders of type 0 and one of type 1 drive the badges: twelve show as "9+", one as
        // "1", and the third badge, with no orders, is hidden.
        for (int i = 0; i < 12; i++) order(0);
        order(1);
        final MainActivity main = mineTab();
        final User u = server.user(PHONE);
        final View root = main.getWindow().getDecorView();
        waitUntil(() -> u.nick.equals(text(root, R.id.txt_nikename)));
        assertEquals(u.level, text(root, R.id.txt_vip_level));
        assertEquals("9+", text(root, R.id.num1));
        assertEquals("1", text(root, R.id.num2));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.num3).getVisibility());

        // All orders starts the list with no extras, while the four status buttons pass "status" 1
        // to 4 in order.
        assertNull(started(main, R.id.txt_all_orders).getExtras());
        int[] statusIds = {R.id.btn_wait_pay, R.id.btn_wait_fa, R.id.btn_wait_shou, R.id.btn_wait_eva};
        for (int i = 0; i < statusIds.length; i++) {
            Intent intent = started(main, statusIds[i]);
            assertEquals(MyOrdersActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("status", 0));
        }
        Object[][] entries = {{R.id.Re_my_wallet, MyWalletActivity.class}, {R.id.Re_my_collection, MyCollectionsActivity.class},
                {R.id.Re_promotion_code, MyPromotionCodeActivity.class}, {R.id.img_right, MessageActivity.class},
                {R.id.Re_mycenter, MyCenterActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), started(main, (Integer) e[0]).getComponent().getClassName());
        }
        // Each web entry opens WebviewActivity with its own "type", 4 to 7.
        int[][] pages = {{R.id.Re_my_income, 4}, {R.id.Re_redeem, 5}, {R.id.Re_my_team, 6}, {R.id.Re_sign, 7}};
        for (int[] p : pages) {
            Intent intent = started(main, p[0]);
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(p[1], intent.getIntExtra("type", 0));
        }

        // Customer service: the popup asks, "联系客服" hands over to the chat stand-in and closes it.
        click(main, R.id.Re_contact_us);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && hasText(popup.getContentView(), "是否联系在线客服？"));
        tap(popup.getContentView(), "联系客服");
        assertFalse(popup.isShowing());
    }

    /**
     * Without a login, both the Mine tab and my center finish their activity and start the login
     * screen.
     */
    @Test
    public void loggedOutMineTabAndProfileScreensLeadToLogin() {
        final MainActivity main = mineTab();
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        final MyCenterActivity center = launch(MyCenterActivity.class, null);
        waitUntil(center::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCenterShowsInfoAndSetsAvatarFromCameraThroughCropCompressAndUpload() throws IOException {
        login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final User u = server.user("13800000000");
        final MainActivity main = mineTab();
        // Waiting for the nickname on the Mine tab ensures its user-info request has completed
        // before my center is opened.
        waitUntil(() -> hasText(main.findViewById(R.id.id_viewPager), u.nick));
        click(main, R.id.Re_mycenter);
        final MyCenterActivity c = open(main, MyCenterActivity.class).get();
        final View root = c.getWindow().getDecorView();
        // "已设置" comes from my center's own fetch, so the other fields are read only after it has
        // arrived.
        waitUntil(() -> "已设置".equals(text(root, R.id.txt_hasPayPwd)));
        assertEquals(u.nick, text(root, R.id.txt_nikename));
        assertEquals("未绑定", text(root, R.id.txt_wx_bind));

        click(c, R.id.Re_set_avatar);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(c).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is expected to write to the path the activity keeps in its fileName field, so
        // the test writes a 1600 by 1200 JPEG there before returning RESULT_OK.
        jpeg(ReflectionHelpers.getField(c, "fileName"), 1600, 1200);
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(c).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is read from cropPath, so the 1200 by 1200 image is written there before
        // the crop returns.
        jpeg(ReflectionHelpers.getField(c, "cropPath"), 1200, 1200);
        final ImageView avatar = (ImageView) c.findViewById(R.id.img_avatar);
        waitUntil(() -> avatar.getDrawable() != null);
        // The current drawable is kept so the final wait can tell when the refetched info has
        // replaced it.
        final Drawable before = avatar.getDrawable();
        shadowOf(c).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The server names uploads with a "/upload_" prefix, so the wait ends once the user's
        // image points to the new upload.
        waitUntil(() -> u.image.startsWith("/upload_"));
        byte[] sent = server.uploads.get(u.image);
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeByteArray(sent, 0, sent.length, o);
        // An uploaded width of at most 1080 from a 1200-wide crop shows the image was compressed
        // and scaled before sending.
        assertTrue(o.outWidth <= 1080 && o.outWidth > 0);
        // The info fetched again shows the new image.
        waitUntil(() -> avatar.getDrawable() != null && avatar.getDrawable() != before);

        // WeChat binding: the Umeng stand-in finds no WeChat.
        click(c, R.id.Re_bind_wechat);
        assertEquals("尚未安装微信APP!", toast());
    }

    @Test
    public void avatarFromGalleryGoesToCropAndCropFailureIsToldOnScreen() throws IOException {
        login(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyCenterActivity c = launch(MyCenterActivity.class, null);
        click(c, R.id.Re_set_avatar);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        Intent pick = shadowOf(c).getNextStartedActivity();
        // The photo picker is run for real: it starts a system pick, receives the file URI, and
        // its own result is then forwarded to my center as the answer to its request.
        SelectPhotosActivity picker = Robolectric.buildActivity(SelectPhotosActivity.class, pick).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        String photo = jpeg(new File(c.getFilesDir(), "gallery.jpg").getPath(), 800, 600);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        shadowOf(c).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent crop = shadowOf(c).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns with result code 96 rather than RESULT_OK, and the screen reports the
        // failure by toast.
        shadowOf(c).receiveResult(crop, 96, new Intent());
        assertEquals("裁切图片失败!", toast());
    }

    @Test
    public void changeNicknameShowsTheStoredNameAndSavesTheNewOne() {
        login(PHONE);
        final User u = server.user(PHONE);
        final MainActivity main = mineTab();
        waitUntil(() -> hasText(main.findViewById(R.id.id_viewPager), u.nick));
        click(main, R.id.Re_mycenter);
        final ActivityController<MyCenterActivity> cc;
        ChangeNikenameActivity change;
        // My center's own answer is held back: the hint comes from the name the Mine tab stored.
        synchronized (server) {
            cc = open(main, MyCenterActivity.class);
            click(cc.get(), R.id.Re_set_nikename);
            change = open(cc.get(), ChangeNikenameActivity.class).get();
            assertEquals(u.nick, ((EditText) change.findViewById(R.id.et_nikename)).getHint().toString());
        }
        // The empty name is refused at once. The 17-character name is refused only after a wait,
        // so the length check is reported asynchronously.
        click(change, R.id.btn_ok);
        assertEquals("昵称为空！", toast());
        type(change, R.id.et_nikename, "一二三四五六七八九十一二三四五六七");
        click(change, R.id.btn_ok);
        waitUntil(() -> "昵称不能超过16个字".equals(toast()));
        type(change, R.id.et_nikename, "小九");
        click(change, R.id.btn_ok);
        waitUntil(change::isFinishing);
        assertEquals("小九", u.nick);
        // Pausing and resuming my center makes it fetch the info again, and the next nickname
        // screen shows the saved name as its hint.
        cc.pause().resume();
        waitUntil(() -> "小九".equals(text(cc.get().getWindow().getDecorView(), R.id.txt_nikename)));
        click(cc.get(), R.id.Re_set_nikename);
        change = open(cc.get(), ChangeNikenameActivity.class).get();
        assertEquals("小九", ((EditText) change.findViewById(R.id.et_nikename)).getHint().toString());
    }

    @Test
    public void addEditSetDefaultAndDeleteReceiveAddresses() {
        login(PHONE);
        final User u = server.user(PHONE);
        MyCenterActivity c = launch(MyCenterActivity.class, null);
        click(c, R.id.Re_set_address);
        final ActivityController<ManageReceiveAddressActivity> mc = open(c, ManageReceiveAddressActivity.class);
        click(mc.get(), R.id.txt_right_tip);
        final AddAndEditReceiveAddressActivity add = open(mc.get(), AddAndEditReceiveAddressActivity.class).get();
        // Required fields, checked in the code's order.
        click(add, R.id.txt_save);
        assertEquals("收货人姓名为空！", toast());
        type(add, R.id.et_username, "王五");
        click(add, R.id.txt_save);
        assertEquals("手机号码为空！", toast());
        // A seven-digit number passes the empty check. Its format is reported only after every
        // required field is filled, and asynchronously.
        type(add, R.id.et_phone, "1391234");
        click(add, R.id.txt_save);
        assertEquals("请选择城市！", toast());
        click(add, R.id.Re_select_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The three wheels are moved and confirmed; the chosen province, city and region are shown
        // joined by "、".
        spin(picker, 22, 0, 4);
        tap(picker, "确定");
        assertEquals("四川省、成都市、武侯区", text(add.getWindow().getDecorView(), R.id.txt_select_city));
        click(add, R.id.txt_save);
        assertEquals("详细地址为空！", toast());
        type(add, R.id.et_address, "科技园1号");
        click(add, R.id.txt_save);
        waitUntil(() -> "请输入正确的手机号".equals(toast()));
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.txt_save);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        Address a = u.addresses.get(0);
        // The only address the user has is stored as the default.
        assertEquals("四川省 成都市 武侯区 科技园1号 13912345678 true",
                a.province + " " + a.city + " " + a.region + " " + a.address + " " + a.phone + " " + a.isDefault);

        // The second address is added directly on the server; resuming the list makes it fetch
        // again and show both.
        Address b = new Address();
        b.id = "b1";
        b.name = "赵六";
        b.phone = "13700000000";
        b.province = b.city = "北京市";
        b.region = "东城区";
        b.address = "长安街1号";
        u.addresses.add(b);
        mc.pause().resume();
        waitUntil(() -> row(mc.get(), 1) != null);
        assertTrue(hasText(row(mc.get(), 0), "四川省成都市武侯区科技园1号"));
        // Tapping im_select on the second row makes that address the default and clears the flag
        // on the first.
        row(mc.get(), 1).findViewById(R.id.im_select).performClick();
        // The list is fetched again and shows the new default.
        waitUntil(() -> ((AddressAdapter) ((RecyclerView) mc.get().findViewById(R.id.recycler_view)).getAdapter()).getData().get(1).isIsDefault());
        assertEquals("设置成功", toast());
        assertTrue(b.isDefault && !a.isDefault);
        // Editing the first address changes its text but does not take back the default from the
        // second.
        row(mc.get(), 0).findViewById(R.id.txt_edit).performClick();
        final AddAndEditReceiveAddressActivity edit = open(mc.get(), AddAndEditReceiveAddressActivity.class).get();
        assertEquals("王五", text(edit.getWindow().getDecorView(), R.id.et_username));
        assertEquals("四川省、成都市、武侯区", text(edit.getWindow().getDecorView(), R.id.txt_select_city));
        type(edit, R.id.et_address, "科技园2号");
        click(edit, R.id.txt_save);
        waitUntil(edit::isFinishing);
        assertEquals("科技园2号", a.address);
        assertTrue(b.isDefault && !a.isDefault);
        mc.pause().resume();
        settle();
        // Deleting the second, default address leaves only the first, which the server marks as
        // default again.
        row(mc.get(), 1).findViewById(R.id.txt_delete).performClick();
        waitUntil(() -> u.addresses.size() == 1 && row(mc.get(), 1) == null);
        assertEquals("删除成功", toast());
        assertTrue(a.isDefault);
        mc.pause().stop().destroy();
    }

    @Test
    public void addEditAndDeleteIdentities() {
        login(PHONE);
        final User u = server.user(PHONE);
        MyCenterActivity c = launch(MyCenterActivity.class, null);
        click(c, R.id.Re_set_identity_info);
        final ActivityController<AuthActivity> ac = open(c, AuthActivity.class);
        click(ac.get(), R.id.txt_add);
        AddAndEditAuthenticationActivity add = open(ac.get(), AddAndEditAuthenticationActivity.class).get();
        click(add, R.id.txt_save);
        assertEquals("姓名为空！", toast());
        type(add, R.id.et_username, "李四");
        click(add, R.id.txt_save);
        assertEquals("身份证号码为空！", toast());
        // Fourteen digits are refused asynchronously. The next attempt ends in a lowercase x,
        // which the server stores in uppercase.
        type(add, R.id.et_identity_id, "11010519491231");
        click(add, R.id.txt_save);
        waitUntil(() -> "请输入正确的身份证号".equals(toast()));
        type(add, R.id.et_identity_id, "11010519491231002x");
        click(add, R.id.txt_save);
        waitUntil(() -> !u.auths.isEmpty() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && hasText(popup.getContentView(), "认证成功"));
        assertEquals("11010519491231002X", u.auths.get(0).idCard);
        // The add screen stays open while the success popup shows; the test waits for the popup to
        // close by itself.
        assertFalse(add.isFinishing());
        waitUntil(() -> !popup.isShowing());

        // Resuming the identity list makes it fetch again, so the new and then the renamed
        // identity appear in its first row.
        ac.pause().resume();
        waitUntil(() -> row(ac.get(), 0) != null && hasText(row(ac.get(), 0), "李四"));
        row(ac.get(), 0).findViewById(R.id.txt_edit).performClick();
        final AddAndEditAuthenticationActivity edit = open(ac.get(), AddAndEditAuthenticationActivity.class).get();
        assertEquals("11010519491231002X", text(edit.getWindow().getDecorView(), R.id.et_identity_id));
        type(edit, R.id.et_username, "李四四");
        click(edit, R.id.txt_save);
        waitUntil(edit::isFinishing);
        assertEquals("修改身份成功", toast());
        ac.pause().resume();
        waitUntil(() -> row(ac.get(), 0) != null && hasText(row(ac.get(), 0), "李四四"));
        row(ac.get(), 0).findViewById(R.id.txt_delete).performClick();
        waitUntil(() -> u.auths.isEmpty() && row(ac.get(), 0) == null);
        assertEquals("删除身份成功", toast());
        ac.pause().stop().destroy();
    }

    @Test
    public void chooseModesHandTheTappedEntryBackToTheOrder() {
        login(PHONE);
        User u = server.user(PHONE);
        Address a = new Address();
        a.id = "a1";
        a.name = "王五";
        u.addresses.add(a);
        Auth x = new Auth();
        x.id = "au1";
        x.name = "李四";
        x.idCard = "11010519491231002X";
        u.auths.add(x);

        Bundle choose = new Bundle();
        // With the choose flag, tapping a row finishes the screen with result code 104 and the
        // tapped entry's bean as "entity".
        choose.putBoolean("Is_ChooseAddress", true);
        final ManageReceiveAddressActivity m = launch(ManageReceiveAddressActivity.class, choose);
        waitUntil(() -> row(m, 0) != null);
        row(m, 0).performClick();
        assertTrue(m.isFinishing());
        assertEquals(104, shadowOf(m).getResultCode());
        assertEquals("王五", ((GetAddressListByPageBean.ResultBean.DataBean) shadowOf(m).getResultIntent().getSerializableExtra("entity")).getName());

        // The same bundle now carries both flags; the identity screen answers with result code 105
        // and its own bean.
        choose.putBoolean("Is_Auth", true);
        final AuthActivity auth = launch(AuthActivity.class, choose);
        waitUntil(() -> row(auth, 0) != null);
        row(auth, 0).performClick();
        assertTrue(auth.isFinishing());
        assertEquals(105, shadowOf(auth).getResultCode());
        assertEquals("李四", ((GetUserAuthListBean.ResultBean.AuthListBean) shadowOf(auth).getResultIntent().getSerializableExtra("entity")).getName());

        // Opened from my center (no choose extra), a tap leaves the screen open.
        final AuthActivity plain = launch(AuthActivity.class, null);
        waitUntil(() -> row(plain, 0) != null);
        row(plain, 0).performClick();
        assertFalse(plain.isFinishing());
    }
}
