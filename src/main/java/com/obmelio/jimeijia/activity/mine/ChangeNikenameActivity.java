/*
 * Lets the user type a new nickname and sends it to the server, closing the screen once the server
 * accepts it. The stored nickname from preferences is shown only as the field's hint, so
 * submitting without typing counts as empty and is refused locally. Cancel and success both hide
 * the soft keyboard before finishing.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNikenameActivity extends BaseAppActivity {

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.et_nikename)
    EditText etNikename;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            // Only status 1 closes the screen. 40001 opens the login screen and finishes this one.
            // Other statuses show the server's Result and keep the typed text for another try.
            if (1 == status) {
                switch (url) {
                    case "/api/User/UpdateForName":
                        HideSoftInput(ChangeNikenameActivity.this);
                        finish();
                        break;

                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(ChangeNikenameActivity.this, LoginActivity.class);
            } else {
                showToast(ChangeNikenameActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_change_nikename;
    }

    @Override
    protected void initEvent() {
        // Set as the hint, not the text, with a fallback label when no NickName is stored.
        etNikename.setHint(sp.getString("NickName", "未设置"));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                HideSoftInput(ChangeNikenameActivity.this);
                finish();
                break;
            case R.id.btn_ok:
                String nikename = etNikename.getText().toString();
                CheckNikename(nikename);
                break;
        }
    }

    private void CheckNikename(String nikename) {
        // Whitespace-only input is not empty for TextUtils.isEmpty and is sent as typed.
        if (TextUtils.isEmpty(nikename)) {
            showToast(ChangeNikenameActivity.this, "昵称为空！");
        } else {
            RequestParams params = new RequestParams();
            params.put("name", nikename);
            startGetClientWithAtuhParams("/api/User/UpdateForName", params);
        }
    }
}
