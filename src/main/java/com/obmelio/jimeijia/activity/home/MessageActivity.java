/*
 * Shows a fixed list of six message categories, each marked as having new messages or not, and
 * opens the matching category screen or a customer-service chat. initEvent and onRefresh both send
 * an authorized GET to the reminder endpoint. onClientSuccess stops the refresh spinner, checks
 * the Status field and passes a successful body to GetMyMsgRemindSuccessful, which rebuilds
 * MsgList from the returned flags and installs a new adapter. Tapping a row whose flag was set
 * starts MessageTypeActivity with that row's title and type. The top-right icon opens a
 * confirmation popup whose confirm action starts a RongIM customer-service chat.
 */
package com.obmelio.jimeijia.activity.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.MsgRemindAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetMyMsgRemindBean;
import com.obmelio.jimeijia.menu.MsgRemindEntity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created anew on each tap of the service icon; the cancel and confirm listeners dismiss
     * whichever popup was created last.
     */
    private PopupWindow popupWindow;
    private MsgRemindAdapter adapter;
    /**
     * Rows shown by the adapter; cleared and refilled with six entries on each successful reminder
     * response, so a refresh never duplicates rows.
     */
    private List<MsgRemindEntity> MsgList = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {

        return R.layout.ac_message;

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void initEvent() {

        // First load of the reminder flags; the reply arrives in onClientSuccess, which fills the
        // list.
        startGetClientWithAtuh("/api/APP_Message/GetMyMsgRemind");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A pull-down resends the same request through onRefresh, and onClientSuccess stops the
        // spinner again.
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the two lines after it use bound
        // views, so they must run after this call.
        ButterKnife.bind(this);
        txtTitle.setText("消息");
        imgRight.setImageResource(R.mipmap.customer_service);

    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

        setStatusColor(0, true);

    }

    @OnClick({R.id.img_right, R.id.img_left})
    public void onViewClicked(View view) {
        // The left icon closes the screen; the right icon opens the customer-service popup.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                ContactDialog();
                break;
        }
    }

    /***
     * 在线客服
     */

    private void ContactDialog() {

        // The popup layout holds a cancel text and a confirm text; both are wired below, after the
        // popup is shown.
        final View view = View.inflate(this, R.layout.pop_contact_customer_service, null);
        TextView mTvCancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView mTvSure = (TextView) view.findViewById(R.id.txt_sure);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent background; together with focusable and outside-touchable, it lets a touch
        // outside the content or the back key close the popup.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // Below API level 24 the popup drops under the top bar. From 24 on it is placed on the
        // window's decor view, at a y offset made of the inflated view's window position plus its
        // height plus 60 pixels.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + 60);
            popupWindow.update();
        }


        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The chat opens with the user's stored avatar and nickname from the shared
                // preferences; each is empty when not stored.
                CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                builder.portraitUrl(sp.getString("Image", ""));
                builder.loginName(sp.getString("NickName", ""));
                RongIM.getInstance().startCustomerServiceChat(MessageActivity.this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", builder.build());

            }
        });

    }


    @Override
    protected void onClientSuccess(String url, JSONObject json) {

        // The spinner and loading indicator stop before the status check, so they also stop on
        // error statuses and when parsing fails.
        swipeRefresh.setRefreshing(false);
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            // Status 1 means success, and the body is routed by request path; 40001 sends the user
            // to login and closes this screen; any other status shows the server's Result text.
            if (1 == status) {

                switch (url) {

                    case "/api/APP_Message/GetMyMsgRemind":

                        GetMyMsgRemindSuccessful(json.toString());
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

    private void GetMyMsgRemindSuccessful(String json) {

        // Only the Result object's boolean flags are read; the row times do not come from the
        // server.
        GetMyMsgRemindBean bean = new Gson().fromJson(json, GetMyMsgRemindBean.class);
        GetMyMsgRemindBean.ResultBean entity = bean.getResult();

        // Every row shows the current local time with the hour unpadded and the minute padded to
        // two digits, so hour 9 and minute 5 give 9:05.
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        int minute = t.minute;

        MsgList.clear();

        // Each row carries its icon, a type from 1 to 6 that MessageTypeActivity sends as its list
        // filter, a title, and a canGo flag copied from a server flag that also picks the
        // new-message or no-message text.
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.payment_information).setType(1).setTitle("支付信息").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isPayMsg()).setContent(entity.isPayMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.money_remind).setType(2).setTitle("佣金提醒").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isCommMsg()).setContent(entity.isCommMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.goods_remind).setType(3).setTitle("收货提醒").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isCollectMsg()).setContent(entity.isCollectMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.preferential_information).setType(4).setTitle("优惠信息").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isDiscountMsg()).setContent(entity.isDiscountMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.information_platform).setType(5).setTitle("平台信息").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isPlatformMsg()).setContent(entity.isPlatformMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));
        MsgList.add(new MsgRemindEntity().setStartIconRec(R.mipmap.personal_information).setType(6).setTitle("个人信息").setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute)).setCanGo(entity.isDiscountMsg()).setContent(entity.isDiscountMsg() ? "【您收到一条新消息】" : "【暂无新消息】"));

        // A new adapter replaces the old one on each response, and the item listener is attached
        // to it again.
        adapter = new MsgRemindAdapter(MsgList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // A row opens only when the tapped item is a MsgRemindEntity; its title and type go to the
        // next screen as extras.
        if (adapter.getData().get(position) instanceof MsgRemindEntity) {

            MsgRemindEntity entity = ((MsgRemindEntity) adapter.getData().get(position));

            // A row whose server flag was false shows a toast and opens nothing.
            if (entity.isCanGo()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", entity.getTitle());
                bundle.putInt("type", entity.getType());
                ActivityUtils.startActivity(this, MessageTypeActivity.class, bundle);
            } else {

                showToast(this, "暂无新消息");

            }
        }

    }

    @Override
    public void onRefresh() {

        // Same request as the first load; the reply rebuilds all six rows.
        startGetClientWithAtuh("/api/APP_Message/GetMyMsgRemind");

    }
}
