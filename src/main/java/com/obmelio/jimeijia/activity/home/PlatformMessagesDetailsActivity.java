/*
 * Shows the details of one platform message, whose id comes from the launching intent. onCreate
 * binds the views, sets the title, reads the msgID extra and sends it to the detail endpoint.
 * onClientSuccess hides the loading indicator, and on status 1 GetPlatformDetailSuccessful fills
 * in the title, creation time, image and content. Status 40001 opens the login screen and closes
 * this one; any other status shows the server's Result text.
 */
package com.obmelio.jimeijia.activity.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetPlatformMsgDetailsBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformMessagesDetailsActivity extends BaseAppActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_message_title)
    TextView txtMessageTitle;
    @BindView(R.id.txt_push_time)
    TextView txtPushTime;
    @BindView(R.id.im_message_icon)
    ImageView imMessageIcon;
    @BindView(R.id.txt_message_content)
    TextView txtMessageContent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    @Override
    protected void onClientSuccess(String url, JSONObject json) {

        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {

                switch (url) {

                    case "/api/APP_Message/PlatMesDetail":

                        GetPlatformDetailSuccessful(json.toString());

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

    private void GetPlatformDetailSuccessful(String json) {

        // The fields are copied from the Result object as they arrive, and Glide loads the image
        // URL into the icon view.
        GetPlatformMsgDetailsBean bean = new Gson().fromJson(json, GetPlatformMsgDetailsBean.class);
        GetPlatformMsgDetailsBean.ResultBean detail = bean.getResult();

        txtMessageTitle.setText(detail.getTitle());
        txtPushTime.setText(detail.getCreateTime());
        Glide.with(this).load(detail.getImage()).into(imMessageIcon);
        txtMessageContent.setText(detail.getContent());

    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(0,true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_platform_messages_details;
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the title is set and before a reply fills them.
        ButterKnife.bind(this);
        txtTitle.setText("平台消息详情");
        // The id arrives as a string extra and is sent unchanged as the msgID query parameter.
        String msgID = getIntent().getStringExtra("msgID");
        Log.i("TAG","msgID:"+msgID);
        GetPlatformDetails(msgID);

    }

    private void GetPlatformDetails(String msgID) {

        RequestParams params = new RequestParams();
        params.put("msgID", msgID);
        startGetClientWithAtuhParams("/api/APP_Message/PlatMesDetail", params);

    }

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }
}
