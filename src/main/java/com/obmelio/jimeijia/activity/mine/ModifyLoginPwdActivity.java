/*
 * Changes the login password or the payment password, depending on the "type" extra (0 means login
 * password). The flow is: tap to send a code to the phone, wait for it to be sent, then submit the
 * phone, password and code. onViewClicked checks the input and asks the server to verify the code.
 * When /api/VerifyCode/Verify succeeds, onClientSuccess sends the change request that matches
 * type. The phone, pwd and code fields carry the values entered at submit time into that later
 * request.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.tools.Count60s;
import com.tikt.tools.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:修改登录密码
 */
public class ModifyLoginPwdActivity extends BaseAppActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_phone_title)
    ChangeTextViewSpace txtPhoneTitle;
    @BindView(R.id.et_phone_content)
    EditText etPhoneContent;
    @BindView(R.id.txt_pwd_title)
    TextView txtPwdTitle;
    @BindView(R.id.et_pwd_content)
    EditText etPwdContent;
    @BindView(R.id.txt_code_title)
    TextView txtCodeTitle;
    @BindView(R.id.et_code_content)
    EditText etCodeContent;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.txt_sure_modify)
    TextView txtSureModify;
    /**
     * Filled on click and read again in the reply handler. Editing the inputs after submitting
     * does not change what is sent.
     */
    private String phone, pwd;
    /**
     * Replaced with the typed code before any verify request is sent.
     */
    private String code = "1234";
    private int type = 0;// 0:登录密码  1：支付密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        txtTitle.setText(type == 0 ? "修改密码" : "修改支付密码");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/VerifyCode/Send":// 发送验证码成功
                        // After the code is sent, the button counts down 60000 ms in 1000 ms
                        // steps, which is 60 ticks, and then shows "发送验证码" again.
                        Count60s count60s = new Count60s(txtGetCode, this, 60000L, 1000L, "发送验证码");
                        count60s.start();
                        break;
                    case "/api/VerifyCode/Verify":// 验证验证码是否正确
                        // The password change is sent only after the server has accepted the code.
                        // type then chooses which endpoint is called.
                        if (type == 0) {
                            ChangeLoginPwd();// 修改密码
                        } else {
                            EditPayPwd();
                        }
                        break;
                    case "/api/User/Forgot":// 密码修改成功，登录成功
                        showToast(this, "登录密码修改成功！");
                        // A successful login-password change logs the user in from the "Result"
                        // payload and opens the main screen, closing this one.
                        LoginSuccessful(json.getString("Result"));
                        // 跳转到主界面
                        ActivityUtils.startActivityAndFinish(this, MainActivity.class);
                        break;
                    case "/api/User/EditPayPassword":// 支付密码修改成功
                        showToast(this, json.getString("Result"));
                        finish();
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_modeify_login_pwd;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_left, R.id.txt_get_code, R.id.txt_sure_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_get_code:
                phone = etPhoneContent.getText().toString().trim();
                // CheckPhoneNum validates the number first, and a code is requested only if it
                // passes.
                if (CheckPhoneNum(phone)) {
                    SendCode(phone);
                }
                break;
            case R.id.txt_sure_modify:
                phone = etPhoneContent.getText().toString().trim();
                pwd = etPwdContent.getText().toString().trim();
                if (CheckPhoneNum(phone)) {
                    // The checks run in order: phone, then code, then password. The first one that
                    // fails shows its toast and stops.
                    if (TextUtils.isEmpty(etCodeContent.getText().toString().trim())) {
                        showToast(this, "验证码为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(this, "密码不能为空！");
                        return;
                    }
                    code = etCodeContent.getText().toString().trim();
                    VertifyCode(phone, code);
                }
                break;
        }
    }

    //修改登录密码
    private void ChangeLoginPwd() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // Only the MD5 hash of the new password is sent, never the plain text.
        params.put("pwd", MD5.Md5(pwd));
        params.put("code", code);
        startGetClientWithAtuhParams("/api/User/Forgot", params);
    }

    // 修改支付密码
    private void EditPayPwd() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The payment password is sent under "paypwd", also as an MD5 hash, together with the same
        // phone number and code.
        params.put("paypwd", MD5.Md5(pwd));
        params.put("code", code);
        startGetClientWithAtuhParams("/api/User/EditPayPassword", params);
    }
}
