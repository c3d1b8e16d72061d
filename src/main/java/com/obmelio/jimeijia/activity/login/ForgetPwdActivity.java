/*
 * Runs a two-step password reset. The get-code button sends a verification code to the entered
 * phone. The next button verifies phone and code, and on success opens
 * ModifyPwdByForgetPwdActivity with both values. phone and code hold what was read at the last
 * click, and the verify reply uses them. The activity is registered on EventBus from onCreate to
 * onDestroy and closes itself when an event tagged Config.Modify_pwd is posted.
 */
package com.obmelio.jimeijia.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tikt.tools.Count60s;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_phone_title)
    TextView txtPhoneTitle;
    @BindView(R.id.et_phone_content)
    EditText etPhoneContent;
    @BindView(R.id.txt_code_title)
    TextView txtCodeTitle;
    @BindView(R.id.et_code_content)
    EditText etCodeContent;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.txt_next)
    TextView txtNext;
    /**
     * Overwritten with the typed code before any verify request is sent, so the verify reply
     * passes on what the user entered.
     */
    private String code = "1234";
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(ForgetPwdActivity.this);
        EventBus.getDefault().register(this);
        txtTitle.setText("忘记密码");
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
                    case "/api/VerifyCode/Send":
                        // Count60s is started on the get-code view with a 60 000 ms span and a 1
                        // 000 ms step, only after the send succeeds.
                        Count60s count60s = new Count60s(txtGetCode, this, 1000 * 60, 1000, "发送验证码");
                        count60s.start();
                        break;
                    case "/api/VerifyCode/Verify":
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        ActivityUtils.startActivity(ForgetPwdActivity.this, ModifyPwdByForgetPwdActivity.class, bundle);
                        break;
                }
            } else {
                showToast(ForgetPwdActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_forget_pwd;
    }


    @Override
    protected void initEvent() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // Lets the reset flow close this screen once the password change reports back through this
        // tag.
        if (message.tag == Config.Modify_pwd) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_left, R.id.txt_get_code, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_get_code:
                phone = etPhoneContent.getText().toString().trim();
                if (CheckPhoneNum(phone)) {
                    SendCode(phone);
                }
                break;
            case R.id.txt_next:
                phone = etPhoneContent.getText().toString().trim();
                String codeText = etCodeContent.getText().toString().trim();
                // Verification is sent only when the phone passes CheckPhoneNum and the code is
                // non-empty after trimming. Otherwise the click does nothing here.
                if (CheckPhoneNum(phone) && !TextUtils.isEmpty(codeText)) {
                    code = codeText;
                    VertifyCode(phone, code);
                }
                break;
        }
    }
}
