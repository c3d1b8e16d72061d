/*
 * Collects a new six-digit payment password twice, checks that both entries match, and submits
 * them to /api/User/SetPayPwd through the authenticated request helper. Tapping txt_set hides the
 * keyboard and runs CheckPwdCorrect, which either shows a validation toast or calls SetPayPwd. The
 * server reply comes back in onClientSuccess, keyed by the request path. For that path, status 1
 * toasts the server's Result and closes the screen, status 40001 replaces this screen with
 * LoginActivity, and any other status toasts Result.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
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
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.tools.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends BaseAppActivity{
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until bind runs, so the title can only be set after this
        // call.
        ButterKnife.bind(this);
        txtTitle.setText("支付密码");


    }

    @Override
    protected void onClientSuccess(String url, JSONObject jo) {
        // Called before any parsing, so it runs for every reply that reaches this handler,
        // including failed statuses and unreadable JSON.
        hidenLoadingProgress();
        try {
            int status = jo.getInt("Status");
            if (1 == status) {
                // Only the SetPayPwd path is handled; a status-1 reply for any other path is
                // ignored.
                switch (url) {
                    case "/api/User/SetPayPwd":
                        showToast(this, jo.getString("Result"));
                        finish();
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, jo.getString("Result"));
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
        return R.layout.ac_set_pay_pwd;
    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.img_left, R.id.txt_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_set:
                HideSoftInput(this);
                CheckPwdCorrect();
                break;
        }
    }

    /**
     * Both entries are trimmed first, so " 123456 " counts as six characters. Length is checked
     * before equality, so a short password is reported even when the two entries also differ. The
     * first failing check stops the request.
     */
    private void CheckPwdCorrect() {
        String pwd=etPwdContent.getText().toString().trim();
        String compwd=etConfirmContent.getText().toString().trim();
        if (pwd.length()!=6){
            showToast(SetPayPwdActivity.this,"请输入6位密码");
        }else if(!compwd.equals(pwd)){
            showToast(SetPayPwdActivity.this,"两次密码不一致！");
        }else {
            SetPayPwd(pwd,compwd);
        }
    }

    /**
     * Both strings go through MD5.Md5. CheckPwdCorrect has already required pwd and compwd to be
     * equal, so paypwd and repaypwd are computed from identical input.
     */
    private void SetPayPwd(String pwd, String compwd) {
        RequestParams params=new RequestParams();
        params.put("paypwd", MD5.Md5(pwd));
        params.put("repaypwd",MD5.Md5(compwd));
        // onClientSuccess receives this same path string as url, and its switch matches on it.
        startGetClientWithAtuhParams("/api/User/SetPayPwd",params);
    }
}
