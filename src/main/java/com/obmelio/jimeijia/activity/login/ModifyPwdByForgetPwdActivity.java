/*
 * Lets the user set a new password at the end of the forgot-password flow, using the phone number
 * and code passed in the launching Intent. initEvent reads the phone and code extras. A tap on
 * txt_set runs CheckPwdCorrect, which checks the entry before ModifyPwdByForgetPwd sends the MD5
 * of the password to /api/User/Forgot. onClientSuccess handles the JSON reply: on Status 1 it
 * passes Result to LoginSuccessful, posts a Modify_pwd event and opens MainActivity, closing this
 * screen; any other status shows Result as a toast.
 */
package com.obmelio.jimeijia.activity.login;

import android.os.Bundle;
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
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tikt.tools.MD5;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe ---  忘记密码页面 修改密码
 */
public class ModifyPwdByForgetPwdActivity extends BaseAppActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_pwd_title)
    TextView txtPwdTitle;
    @BindView(R.id.et_pwd_content)
    EditText etPwdContent;
    @BindView(R.id.txt_confirm_title)
    TextView txtConfirmTitle;
    @BindView(R.id.et_confirm_content)
    EditText etConfirmContent;
    @BindView(R.id.txt_set)
    TextView txtSet;
    /**
     * Both come from the Intent extras in initEvent and are sent unchanged; getStringExtra gives
     * null when an extra is missing.
     */
    private String phone;
    private String code;


    /**
     * A missing Status or Result key throws JSONException, which is only printed, so the screen
     * stays open with the progress already hidden.
     */
    @Override
    protected void onClientSuccess(String mothodName, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            int statusCode = jsonObject.getInt("Status");
            if (1 == statusCode) {
                switch (mothodName) {
                    case "/api/User/Forgot":
                        LoginSuccessful(jsonObject.getString("Result"));
                        EventBus.getDefault().post(new MyEventBus(Config.Modify_pwd));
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
        return R.layout.ac_modify_pwd_by_forget_pwd;
    }

    @Override
    protected void initEvent() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //设置标题显示效果
        txtTitle.setText("修改密码");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        //根据状态栏文字颜色设置是否显示黑色文字的状态栏
        setStatusColor(0,true);
    }


    @OnClick({R.id.img_left, R.id.txt_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                //关闭页面前先隐藏键盘
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_set:
                //设置密码，先进行条件判断
                CheckPwdCorrect();
                break;
        }
    }

    /**
     * Both values are trimmed before the checks, so "abc123" and "abc123 " count as the same
     * password. Length is checked before the match, so a matching 3-character pair still gets the
     * length toast.
     */
    private void CheckPwdCorrect() {
        String pwd = etPwdContent.getText().toString().trim();
        String compwd = etConfirmContent.getText().toString().trim();
        // Bounds are inclusive: 6 and 12 characters pass, while 5 or 13 get the toast.
        if ((pwd.length() < 6) || pwd.length() > 12) {
            // 密码规则不满足
            showToast(this, "请输入6~12位密码");
        } else if (!compwd.equals(pwd)) {
            // 密码不一致
            showToast(this, "两次密码不一致！");
        } else {
            // 请求网络
            ModifyPwdByForgetPwd(pwd);
        }
    }

    private void ModifyPwdByForgetPwd(String pwd) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", MD5.Md5(pwd));
        params.put("code", code);
        // The reply reaches onClientSuccess under this same path string, so the case label there
        // must match exactly.
        startGetClientWithAtuhParams("/api/User/Forgot", params);
    }
}
