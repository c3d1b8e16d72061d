/*
 * Either registers a new account (type 0) or binds a phone number for a Wx login (any other type,
 * using unionID from the Intent). The choice comes from the "type" Intent extra, read in onCreate.
 * The phone number is tracked live through the TextWatcher, while password, confirmation and code
 * are read only when the main button is tapped. CheckData validates the input and asks for code
 * verification. After a successful verify, onClientSuccess goes on to RegisterAccount or
 * WxBindAccount according to type. A success from either stores the returned token and a login
 * flag in sp and then opens MainActivity.
 */
package com.obmelio.jimeijia.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obmelio.jimeijia.bean.RegisterBean;
import com.obmelio.jimeijia.bean.WxBandAccountBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.tools.Count60s;
import com.tikt.tools.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe ---  获取验证码 和 立即注册页面
 */
public class RegisterActivity extends BaseAppActivity implements TextWatcher {

    /**
     * ID goes into every register request as it is. phone is set only by afterTextChanged and
     * stays null until the phone field is edited.
     */
    private String phone, pwd, conpwd,ID = "123456",InviteCode,Lat,Lng;
    /**
     * CheckData overwrites this with the typed code before verification, so only the typed value
     * reaches the register or bind request.
     */
    private String code = "1234";
    /**
     * 0 selects registration and any other value selects the Wx binding path; it is read once in
     * onCreate.
     */
    private int type = 0;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_phone_title)
    TextView txtPhoneTitle;
    @BindView(R.id.et_phone_content)
    EditText etPhoneContent;
    @BindView(R.id.txt_pwd_title)
    TextView txtPwdTitle;
    @BindView(R.id.et_pwd_content)
    EditText etPwdContent;
    @BindView(R.id.txt_confirm_title)
    TextView txtConfirmTitle;
    @BindView(R.id.et_confirm_content)
    EditText etConfirmContent;
    @BindView(R.id.txt_code_title)
    TextView txtCodeTitle;
    @BindView(R.id.et_code_content)
    EditText etCodeContent;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_go_login)
    TextView txtGoLogin;
    /**
     * Used only on the bind path: unionID comes from the Intent, and inviteCode is read from sp
     * under "InviteCode".
     */
    private String unionID,inviteCode;

    @Override
    protected void onClientSuccess(String mothodName, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            int statusCode = jsonObject.getInt("Status");
            if (1 == statusCode) {
                switch (mothodName) {
                    case "/api/VerifyCode/Send":
                        // The countdown starts only after the server accepts the send request. It
                        // runs 60 * 1000 = 60000 ms in 1000 ms ticks on txtGetCode.
                        Count60s count60s = new Count60s(txtGetCode, this, 60 * 1000, 1000,"发送验证码");
                        count60s.start();
                        break;
                    case "/api/VerifyCode/Verify":
                        // The second request is sent only after verification succeeds, and it uses
                        // the pwd, conpwd and code fields set in CheckData.
                        if (type==0){
                            RegisterAccount();
                        }else {
                            WxBindAccount();
                        }
                        break;
                    case "/api/User/Register":
                        // Gson re-parses the whole reply into a bean. apply writes sp
                        // asynchronously, so MainActivity starts without waiting on disk.
                        RegisterBean registerBean = new Gson().fromJson(jsonObject.toString(),RegisterBean.class);
                        RegisterBean.ResultBean entity = registerBean.getResult();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("token",entity.getToken());
                        editor.putString("login","1");
                        editor.apply();
                        ActivityUtils.startActivityAndFinish(this, MainActivity.class);
                        break;
                    case "/api/User/WxBindingAccount":
                        WxBandAccountBean bean = new Gson().fromJson(jsonObject.toString(),WxBandAccountBean.class);
                        WxBandAccountBean.ResultBean Entity = bean.getResult();
                        SharedPreferences.Editor editor1 = sp.edit();
                        editor1.putString("token",Entity.getToken());
                        editor1.putString("login","1");
                        editor1.apply();
                        ActivityUtils.startActivityAndFinish(this, MainActivity.class);
                        break;
                }
            } else {
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_register;
    }

    /**
     * This is the only text listener added, and it sits on the phone field, so afterTextChanged
     * mirrors that field into phone.
     */
    @Override
    protected void initEvent() {
        //EditText控件监听输入框变化
        etPhoneContent.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置标题显示效果
        type = getIntent().getIntExtra("type",0);
        txtTitle.setText(type == 0 ? "注册" : "绑定手机号");
        txtRegister.setText(type == 0 ? "立即注册" : "绑定");
        txtGoLogin.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        if (type == 1){
            unionID = getIntent().getStringExtra("unionID");
            // When the key is absent the default is empty, and WxBindAccount then leaves the field
            // out of the request.
            inviteCode = sp.getString("InviteCode","");//邀请码
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        //根据状态栏文字颜色设置是否显示黑色文字的状态栏
        setStatusColor(0,true);
    }

    @OnClick({R.id.img_left, R.id.txt_get_code, R.id.txt_register,R.id.txt_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                //关闭页面前先隐藏键盘
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_get_code:
                // The phone value comes from the watcher, not from reading the field here.
                if (CheckPhoneNum(phone)) {
                    SendCode(phone);
                }
                break;
            case R.id.txt_go_login:
                ActivityUtils.startActivity(this,LoginByPhoneActivity.class);
                break;
            case R.id.txt_register:
                CheckData();
                break;
        }
    }

    /**
     * Checks run in order: phone, password length (6 to 12 after trimming), match, then a
     * non-empty code. The first failure returns or shows a toast, so a 5-character password is
     * rejected before the code is read. Only when every check passes is the code stored and
     * verification requested.
     */
    private void CheckData() {
        if (!CheckPhoneNum(phone)) {
            return;
        }
        pwd = etPwdContent.getText().toString().trim();
        conpwd = etConfirmContent.getText().toString().trim();
        if (pwd.length() < 6 || pwd.length() > 12) {
            // 密码规则不满足
            showToast(this, "请输入6~12位密码");
        } else if (!conpwd.equals(pwd)) {
            // 密码不一致
            showToast(this, "两次密码不一致！");
        } else if (TextUtils.isEmpty(etCodeContent.getText().toString().trim())){
            //验证码为空
            showToast(this,"验证码为空！");
        } else {
            // 数据正确： 网络请求
            code = etCodeContent.getText().toString().trim();
            VertifyCode(phone, code);
        }
    }

    /**
     * Sends hashes of both password and confirmation, the code, zero coordinates, ID and an empty
     * InviteCode. It is a POST with header params, while the bind request uses the auth GET
     * helper.
     */
    private void RegisterAccount() {
        RequestParams params = new RequestParams();
        params.put("Phone", phone);
        params.put("Pwd", MD5.Md5(pwd));
        params.put("RePwd",MD5.Md5(conpwd));
        params.put("Code", code);
        params.put("Lng",0);
        params.put("Lat",0);
        params.put("ID",ID);
        params.put("InviteCode","");
        startPostClientWithHeaderParams("/api/User/Register", params);
    }

    private void WxBindAccount() {
        RequestParams params = new RequestParams();
        params.put("Phone", phone);
        params.put("Pwd", MD5.Md5(pwd));
        params.put("RePwd",MD5.Md5(conpwd));
        params.put("Code", code);
        // The type sent to the server is fixed at 2 for binding.
        params.put("type", 2);
        params.put("unionID", unionID);
        if (!TextUtils.isEmpty(inviteCode)){
            params.put("inviteCode",inviteCode);
        }
        startGetClientWithAtuhParams("/api/User/WxBindingAccount",params);
    }



    /**
     * Unused: only the final text matters, and that is handled in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after every edit and stores the raw, untrimmed text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        phone = editable.toString();
    }
}
