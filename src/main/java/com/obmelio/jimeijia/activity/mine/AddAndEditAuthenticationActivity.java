/*
 * Lets the user add a new identity record (a name plus an ID number) or edit an existing one, then
 * sends it to the server and handles the reply. initEvent reads the launching intent to choose
 * edit mode, and in that mode it pre-fills the inputs and keeps the record's ID. Saving runs
 * CheckContent, which picks the edit or the add request. In onClientSuccess, a successful edit
 * shows the server text and closes the screen. A successful add shows a full-screen result popup
 * instead, which a shared Timer dismisses two seconds later; onDestroy cancels that Timer.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetUserAuthListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加、编辑身份认证
 */

public class AddAndEditAuthenticationActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_identity_id)
    EditText etIdentityId;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;

    /**
     * These are the values sent with the request. name and IDCard are read again from the inputs
     * on every save, while authID is set only in edit mode.
     */
    private String name, IDCard, authID;
    private PopupWindow popupWindow;
    private Timer timer;
    private boolean Is_EditUserAuth = false;
    private GetUserAuthListBean.ResultBean.AuthListBean entity;

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The loading indicator is hidden before parsing, so it goes away even when the reply is
        // malformed and the JSONException below is only printed.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/AddUserAuth":
                        // The success popup is shown only when the Result text equals this exact
                        // string; any other text with status 1 still shows the failure popup. In
                        // both cases the screen stays open.
                        if (json.getString("Result").equals("添加身份成功")) {
                            AuthResultDialog(true);
                        } else {
                            AuthResultDialog(false);
                        }
                        // Queued right after the popup is shown, so the popup closes about 2000 ms
                        // later.
                        DismissDialog();
                        break;
                    case "/api/User/EditUserAuth":
                        showToast(this, json.getString("Result"));
                        finish();
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 sends the user to the login screen and closes this one.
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
        return R.layout.ac_add_and_edit_authentication;
    }

    @Override
    protected void initEvent() {
        // This is false unless the launching intent sets the Is_EditUserAuth extra. It decides
        // both the pre-filling here and which endpoint CheckContent calls.
        Is_EditUserAuth = getIntent().getBooleanExtra("Is_EditUserAuth", false);
        if (Is_EditUserAuth) {
            // In edit mode the extra must hold a serialized record. Its ID is kept so that
            // EditUserAuth can name the record to change.
            entity = (GetUserAuthListBean.ResultBean.AuthListBean) getIntent().getSerializableExtra("entity");
            name = entity.getName();
            IDCard = entity.getIDNO();
            authID = entity.getID();

            etUsername.setText(name);
            etIdentityId.setText(IDCard);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("身份认证");
    }
  
    @OnClick({R.id.img_left, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_save://点击保存
                CheckContent();
                break;
        }
    }
    
    private void CheckContent() {
        name = etUsername.getText().toString();
        IDCard = etIdentityId.getText().toString();
        // The name is checked before the ID number, so only the first empty field is reported and
        // no request is sent.
        if (TextUtils.isEmpty(name)){
            showToast(this,"姓名为空！");
        }else if (TextUtils.isEmpty(IDCard)){
            showToast(this,"身份证号码为空！");
        }else if (Is_EditUserAuth){
            EditUserAuth();
        }else {
            AddUserAuth();
        }
    }
    //编辑身份认证
    private void EditUserAuth() {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("IDCard", IDCard);
        // The record's ID goes along with the new values so the server can tell which entry to
        // update; add requests carry no ID.
        params.put("authID", authID);
        startGetClientWithAtuhParams("/api/User/EditUserAuth", params);
    }
    //添加身份认证
    private void AddUserAuth() {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("IDCard", IDCard);
        startGetClientWithAtuhParams("/api/User/AddUserAuth", params);
    }
    //弹出提示框
    private void AuthResultDialog(boolean result) {
        View view = View.inflate(this, R.layout.pop_authentication_result, null);
        ImageView ImgIcon = (ImageView) view.findViewById(R.id.im_icon);
        TextView mTxtResult = (TextView) view.findViewById(R.id.txt_result);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.lin_empty);

        // Both outcomes use the same layout, and only the icon and the text change with result.
        ImgIcon.setBackgroundResource(result ? R.mipmap.successful : R.mipmap.failure);
        mTxtResult.setText(result ? R.string.auth_success : R.string.auth_failure);
        // Each call makes a new popup and stores it in this field. A pending dismiss task closes
        // whichever popup the field holds when the task runs.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup hangs under the top bar ReTop. From 24 on it is placed on the
        // decor view at x 0, and y is the content view's window top plus its height plus 60.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop,0 ,0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), 0, 0, location[1] +
                    view.getHeight() +60);
            popupWindow.update();
        }
    }
    //延时关闭弹窗
    private void DismissDialog() {
        // One Timer serves every call, so its single thread is the one cancelled in onDestroy.
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs on the Timer's background thread, so the dismiss is posted to the UI
        // thread, which must make all popup changes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            // Cancelling drops any pending dismiss task, so it never runs after the activity is
            // destroyed.
            timer.cancel();
        }
    }
}
