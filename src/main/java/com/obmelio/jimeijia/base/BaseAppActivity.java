/*
 * Base activity for the shop screens: it sets the server base URL before the inherited HTTP setup
 * runs, binds ButterKnife views and drives one shared progress HUD. The login token lives in the
 * inherited preferences sp, and the shared server calls (verification code, banners, image upload,
 * single-item refund) are built as RequestParams and sent through the inherited
 * start*ClientWithAtuhParams methods. InterceptScreen renders a view into a PNG file and announces
 * its path on the default EventBus.
 */
package com.obmelio.jimeijia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tikt.base.HttpTikTActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 公用的Activity
 *
 */
public abstract class BaseAppActivity extends HttpTikTActivity {

    /**
     * One HUD per activity, created lazily by the first show call and reused afterwards.
     */
    protected KProgressHUD HUDprogress;

    /**
     * The shop.url system property overrides the built-in base URL; without it the default address
     * is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs initEvent, where the first requests are sent.
        BaseUrl = System.getProperty("shop.url", "https://shop.example");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // Bind views before initEvent so subclasses find their injected views already set.
        ButterKnife.bind(this);
        super.initViewsAndEvents();
    }

    @Override
    protected void showLoadingProgressWithStr(Context context, String loadingStr) {
        // Reuses an existing HUD; while it is already showing the call returns at once, so the new
        // label is not applied.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(loadingStr)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }
        HUDprogress.setLabel(loadingStr);
        HUDprogress.show();
    }

    @Override
    protected void showLoadingProgress(Context context) {
        // Same lazy creation as showLoadingProgressWithStr but without setting a label, so a HUD
        // created earlier keeps its last label.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }
        HUDprogress.show();
    }

    @Override
    protected void hidenLoadingProgress() {
        // Does nothing when no HUD exists yet or it is already hidden.
        if (HUDprogress != null && HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }

    protected void toActivity(Class ac) {
        startActivity(new Intent(this, ac));
    }

    /**
     * 检查Token是否存在，如果不存在代表已经退出登录
     * @return true退出登录
     */
    protected boolean isLoginOut() {
        // A missing key falls back to "", so a user who never logged in also counts as logged out.
        return TextUtils.isEmpty(sp.getString("token", ""));
    }

    /**退出登陆*/
    protected void LoginOut() {
        SharedPreferences.Editor SpEdit = sp.edit();
        // Only the token is removed; the "login" entry written by LoginSuccessful stays, and
        // isLoginOut looks at the token alone.
        SpEdit.remove("token");
        SpEdit.apply();
    }

    /** 保存登录返回的Token */
    protected void LoginSuccessful(String token) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.putString("login", "1");
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // isLoginOut right after sees the new token.
        editor.apply();
    }

    protected void HideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 检查手机号
     * @return true手机号正确
     */
    protected boolean CheckPhoneNum(String phone) {
        // Empty or null input gets its own prompt before the format check runs.
        if (TextUtils.isEmpty(phone)) {
            showToast(this, "请输入手机号！");
            return false;
        }
        // Accepts exactly 11 digits with 1 first and 3–9 second: "13912345678" passes,
        // "12912345678" fails on the second digit and "1391234567" on length.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            showToast(this, "请输入正确的手机号！");
            return false;
        }
        return true;
    }

    /** 发送验证码 */
    protected void SendCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        startGetClientWithAtuhParams("/api/VerifyCode/Send", params);
    }

    /** 校验验证码 */
    protected void VertifyCode(String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        startGetClientWithAtuhParams("/api/VerifyCode/Verify", params);
    }

    /** 轮播图 */
    protected void GetBannerList(int type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // Always asks for the first page with a page size of 10; type is passed through unchanged.
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        startGetClientWithAtuhParams("/api/APP_Home/GetBannerList", params);
    }

    /** 上传图片 */
    protected void UpdateForImage(String filePath) {
        UploadImage("/api/APP_Home/UpdateForImage", filePath);
    }

    /** 上传头像 */
    protected void UpdateUserImage(String filePath) {
        UploadImage("/api/User/UpdateForImage", filePath);
    }

    /**
     * Both upload methods share this: fixed type 1 and the file under the key "0", sent as a POST
     * while the other calls here use GET.
     */
    private void UploadImage(String url, String filePath) {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        try {
            params.put("0", new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams(url, params);
    }

    /** 单件商品退货 */
    protected void RefundSomeGood(String ordProdID, String reason) {
        RequestParams params = new RequestParams();
        params.put("OrdProdID", ordProdID);
        params.put("reason", reason);
        startGetClientWithAtuhParams("/api/User/RefundSomeGood", params);
    }

    /** 截取控件为图片并保存，保存后通知页面上传 */
    protected void InterceptScreen(View v) throws IOException {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out is
        // clamped to 1×1 instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // Falls back to the internal cache when external storage is unavailable; the millisecond
        // timestamp gives each shot its own file name.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closing in finally releases the file even if compress throws; an IOException
            // propagates and the event below is then not posted.
            out.close();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Image_url", file.getAbsolutePath());
        // Receivers of Config.SavePic read the absolute PNG path from the "Image_url" key.
        EventBus.getDefault().post(new MyEventBus(Config.SavePic, bundle));
    }
}
