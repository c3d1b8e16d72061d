/*
 * Serves as the entry login screen, offering WeChat login through the UMeng share SDK or a switch
 * to phone login. For WeChat, the click checks that WeChat is installed and asks the SDK for
 * platform info. The SDK answers through authListener, which keeps the unionid in uid and calls
 * WxAuthorizedLogin. The server reply reaches WXLoginSuccessful through onClientSuccess. A bound
 * account saves the token and a login flag and opens MainActivity. An unbound account is sent to
 * RegisterActivity to bind. onActivityResult forwards results to UMShareAPI so the SDK can
 * complete the auth and call the listener.
 */
package com.obmelio.jimeijia.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.WxAuthorizedLoginBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppActivity {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.Re_login_by_weixin)
    RelativeLayout ReLoginByWeixin;
    @BindView(R.id.txt_login_by_phone)
    TextView txtLoginByPhone;
    @BindView(R.id.txt_App_title)
    ChangeTextViewSpace txtAppTitle;
    /**
     * Starts empty and is filled only from a WeChat auth result. While it stays empty, no login
     * request is sent.
     */
    private String uid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(-1);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/WxAuthorizedLogin":
                        WXLoginSuccessful(json.toString());
                        break;
                }
            } else {
                showToast(LoginActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void WXLoginSuccessful(String json) {
        WxAuthorizedLoginBean bean = new Gson().fromJson(json, WxAuthorizedLoginBean.class);
        WxAuthorizedLoginBean.ResultBean entity = bean.getResult();
        // Branches on whether the server reports the WeChat account as already bound to an app
        // user.
        if (entity.isIsAppBinding()) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("token", entity.getToken());
            // The token and a login value of "1" are saved before MainActivity is started and this
            // screen is finished.
            edit.putString("login", "1");
            edit.apply();
            ActivityUtils.startActivityAndFinish(this, MainActivity.class);
        } else {
            //跳转到注册页面去绑定微信
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // The stored unionid is passed on so registration can bind this WeChat account. Type 1
            // is passed along with it.
            bundle.putString("unionID", uid);
            ActivityUtils.startActivity(LoginActivity.this, RegisterActivity.class, bundle);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_login;
    }


    @Override
    protected void initEvent() {
        // Sets the title's letter spacing to 18 before the text is applied.
        txtAppTitle.setSpacing(18);
        txtAppTitle.setText("极美家");
        //需要调用ShareConfig 的isNeedAuthOnGetUserInfo(true)方法
        // 这样在每次get 权限的时候都会detouch 旧的授权并重新authorize 新授权
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }

    @OnClick({R.id.Re_login_by_weixin, R.id.txt_login_by_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Re_login_by_weixin:
                // Returns with a toast when WeChat isn't installed, so the SDK is never asked to
                // authorize.
                if (!UMShareAPI.get(this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    showToast(this, "尚未安装微信APP!");
                    return;
                }
                //authListener  授权回调
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.txt_login_by_phone:
                ActivityUtils.startActivity(LoginActivity.this, LoginByPhoneActivity.class);
                break;
        }
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            StringBuilder sb = new StringBuilder();
            // Logs only the keys the SDK returned, not their values.
            for (String key : data.keySet()) {
                sb.append(key).append("\n");
            }
            Log.i("TAG", sb.toString());
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Keeps uid from a previous attempt if the callback comes from another platform.
                // data.get yields null when the key is absent, which the empty check below treats
                // as empty.
                uid = data.get("unionid");
            }
            if (!TextUtils.isEmpty(uid)) {
                // Shows a loading indicator that onClientSuccess hides when the reply arrives.
                showLoadingProgress(LoginActivity.this);
                WxAuthorizedLogin();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            Toast.makeText(LoginActivity.this, "onError：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            Toast.makeText(LoginActivity.this, "取消授权", Toast.LENGTH_LONG).show();
        }
    };

    private void WxAuthorizedLogin() {
        RequestParams params = new RequestParams();
        // The unionid is sent under the openID parameter with loginway 2.
        params.put("openID", uid);
        params.put("loginway", 2);
        startGetClientWithAtuhParams("/api/User/WxAuthorizedLogin", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the SDK would not receive the WeChat auth result and authListener
        // would not be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
