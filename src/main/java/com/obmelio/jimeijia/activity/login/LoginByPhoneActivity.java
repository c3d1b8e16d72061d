/*
 * Logs in with phone number and password. The login click checks the phone with CheckPhoneNum and
 * rejects an empty password with a toast. Otherwise it posts the phone, the MD5 hash of the
 * password and fixed Name, ID and LoginWay values. On a status of 1, the token from the reply and
 * a login value of "1" go into the shared preferences, and MainActivity replaces this screen. Any
 * other status shows the server's Result text. The other links open ForgetPwdActivity or
 * RegisterActivity.
 */
package com.obmelio.jimeijia.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.LoginByPhoneAndPwdBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.tools.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByPhoneActivity extends BaseAppActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_phone_title)
    ChangeTextViewSpace txtPhoneTitle;
    @BindView(R.id.et_phone_content)
    EditText etPhoneContent;
    @BindView(R.id.txt_pwd_title)
    ChangeTextViewSpace txtPwdTitle;
    @BindView(R.id.et_pwd_content)
    EditText etPwdContent;
    @BindView(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;

    private LoginByPhoneAndPwdBean Bean;
    /**
     * Sent unchanged as the ID parameter of every login request. Nothing in this class changes it.
     */
    private String ID = "123456";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(LoginByPhoneActivity.this);
        txtTitle.setText("登录");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(0, true);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/LoginByPhoneAndPwd":
                        HideSoftInput(this);
                        // The token is stored before MainActivity starts. SharedPreferences.apply
                        // updates the in-memory values at once, so the next screen can read them.
                        LoginByPhoneSuccessful(json.toString());
                        ActivityUtils.startActivityAndFinish(LoginByPhoneActivity.this, MainActivity.class);
                        break;
                }
            } else {
                showToast(LoginByPhoneActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void LoginByPhoneSuccessful(String json) {
        // The parsed reply is also kept in the Bean field.
        Bean = new Gson().fromJson(json, LoginByPhoneAndPwdBean.class);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("token", Bean.getResult().getToken());
        edit.putString("login", "1");
        edit.apply();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_login_by_phone;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_left, R.id.txt_forget_pwd, R.id.txt_login, R.id.txt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_forget_pwd:
                ActivityUtils.startActivity(LoginByPhoneActivity.this, ForgetPwdActivity.class);
                break;
            case R.id.txt_login:
                String phone = etPhoneContent.getText().toString().trim();
                // Leading and trailing spaces are trimmed from the password before it is checked
                // and hashed.
                String pwd = etPwdContent.getText().toString().trim();
                if (CheckPhoneNum(phone)) {
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(LoginByPhoneActivity.this, "密码为空！");
                        return;
                    }
                    LoginByPhone(phone, pwd);
                }
                break;
            case R.id.txt_register:
                ActivityUtils.startActivity(LoginByPhoneActivity.this, RegisterActivity.class);
                break;
        }
    }


    private void LoginByPhone(String phone, String pwd) {
        RequestParams params = new RequestParams();
        // Name is always sent empty and LoginWay is 2, the same way value the WeChat login in
        // LoginActivity sends.
        params.put("Name", "");
        params.put("Phone", phone);
        // The password leaves the device as the MD5.Md5 result, not as the typed text.
        params.put("Pwd", MD5.Md5(pwd));
        params.put("ID", ID);
        params.put("LoginWay", 2);
        startPostClientWithAtuhParams("/api/User/LoginByPhoneAndPwd", params);
    }
}
