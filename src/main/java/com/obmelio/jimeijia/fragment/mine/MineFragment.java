/*
 * Builds the "mine" tab: the user's avatar, nickname, level, points and the counts for four order
 * states. It fades the title bar in as the page scrolls and opens account screens from its
 * entries. Every onResume requests "/api/User/Info", and onClientSuccess hands a successful reply
 * to GetUserInfoSuccessful, which fills the views and caches profile fields in the shared
 * preferences sp. The contact entry opens a popup whose confirm button starts a RongIM
 * customer-service chat with the cached image and nickname. Until an info reply has been stored,
 * those two values fall back to empty strings.
 */
package com.obmelio.jimeijia.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.MessageActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.mine.MyCenterActivity;
import com.obmelio.jimeijia.activity.mine.MyCollectionsActivity;
import com.obmelio.jimeijia.activity.mine.MyOrdersActivity;
import com.obmelio.jimeijia.activity.mine.MyPromotionCodeActivity;
import com.obmelio.jimeijia.activity.mine.MyWalletActivity;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.UserInfoBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.ObservableScrollView;
import com.obmelio.jimeijia.util.ZDimenUtil;
import com.obmelio.jimeijia.web.WebviewActivity;
import com.tikt.widget.GlideCircleTransform;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseAppFragment {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_nikename)
    TextView txtNikename;
    @BindView(R.id.txt_vip_level)
    TextView txtVipLevel;
    @BindView(R.id.txt_integral)
    TextView txtIntegral;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    Unbinder unbinder;
    @BindView(R.id.Re_title)
    RelativeLayout ReTitle;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.mAction)
    View mAction;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.img_right)
    ImageView imgRight;


    @BindView(R.id.Re_my_collection)
    RelativeLayout ReMyCollection;
    @BindView(R.id.Re_my_income)
    RelativeLayout ReMyIncome;
    @BindView(R.id.Re_my_team)
    RelativeLayout ReMyTeam;
    @BindView(R.id.Re_my_wallet)
    RelativeLayout ReMyWallet;
    @BindView(R.id.Re_mycenter)
    RelativeLayout ReMycenter;
    @BindView(R.id.Re_promotion_code)
    RelativeLayout RePromotionCode;
    @BindView(R.id.Re_redeem)
    RelativeLayout ReRedeem;
    @BindView(R.id.Re_sign)
    RelativeLayout ReSign;
    @BindView(R.id.Re_contact_us)
    RelativeLayout ReContactUs;
    //订单
    @BindView(R.id.txt_all_orders)
    TextView txtAllOrders;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.btn_wait_pay)
    TextView btnWaitPay;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.btn_wait_fa)
    TextView btnWaitFa;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.btn_wait_shou)
    TextView btnWaitShou;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.btn_wait_eva)
    TextView btnWaitEva;
    @BindView(R.id.center1)
    ImageView center1;
    @BindView(R.id.center2)
    ImageView center2;
    @BindView(R.id.center3)
    ImageView center3;
    @BindView(R.id.center4)
    ImageView center4;

    /**
     * Kept as a field so onDestroyView can dismiss the most recently created popup and it does not
     * outlive the view.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * Holds the last parsed info reply; it is replaced by each successful fetch.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_mine;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the order, wallet or profile screens
        // shows current counts and profile data.
        startGetClientWithAtuh("/api/User/Info");
    }


    @Override
    protected void initEvent() {
        // activity is captured here rather than in initView; the reply handler, click handler and
        // popup all use it.
        activity = getActivity();
        init();
    }

    /**
     * 设置titlebar透明度
     */
    private void init() {
        // Both heights are converted to pixels so they can be compared with the scroll offsets
        // from the listener.
        final float title_height = ZDimenUtil.dip2px(context, 44);
        final float head_height = ZDimenUtil.dip2px(context, 160);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int oldy, int dy, boolean isUp) {
                // 规定范围
                float move_distance = head_height - title_height;
                // 上移
                if (!isUp && dy <= move_distance) {
                    // Solid colors are set first so both views have a background drawable;
                    // TitleBarAlphaChange then scales its alpha. Example: dy 116 of 232 gives
                    // alpha 127.
                    ReTitle.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    mAction.setBackgroundColor(getResources().getColor(R.color.colorcccccc));
                    TitleBarAlphaChange(dy, move_distance);
                } else if (!isUp && dy > move_distance) {//移动距离超过最大值
                    // Passing 1 and 1 gives a rate of 1 and alpha 255, so the bar stays opaque
                    // once scrolled past the range.
                    TitleBarAlphaChange(1, 1);
                } else if (isUp && dy <= move_distance) {//下移距离在可控范围内
                    // Scrolling back inside the range fades the bar by the current offset. Offsets
                    // beyond the range while scrolling back leave the alpha unchanged.
                    TitleBarAlphaChange(dy, move_distance);
                }
            }
        });
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The indicator is hidden before parsing, so it ends on every status and on a JSON error.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/Info":
                        GetUserInfoSuccessful(json.toString());
                        break;
                    default:
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else {

                showToast(activity, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void GetUserInfoSuccessful(String json) {
        userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
        UserInfoBean.ResultBean entity = userInfoBean.getResult();
        // The avatar URL from the reply is loaded by Glide through GlideCircleTransform into
        // imgAvatar.
        Glide.with(activity)
                .load(entity.getImage())
                .transform(new GlideCircleTransform(activity))
                .into(imgAvatar);
        txtNikename.setText(entity.getNickName());//昵称
        txtVipLevel.setText(entity.getLevel());//vip等级
        txtIntegral.setText("积分:" + entity.getIntegration());
        //保存用户数据
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Image", entity.getImage());
        editor.putString("NickName", entity.getNickName());
        editor.putString("InviteCode", entity.getInviteCode());
        editor.putBoolean("HasPayPwd", entity.isHasPayPwd());
        editor.putString("sharebg", entity.getBackgroundMap());
        editor.apply();
        // 待付款，待发货，待收货，待评价
        SetNum(num1,entity.getPendingPayment());
        SetNum(num2,entity.getPendingDelivery());
        SetNum(num3,entity.getPendingReceived());
        SetNum(num4,entity.getPendingComment());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Still null if the contact popup was never opened during this view's life.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.txt_all_orders,
            R.id.btn_wait_pay, R.id.btn_wait_fa, R.id.btn_wait_shou, R.id.btn_wait_eva,
            R.id.img_right, R.id.Re_my_collection, R.id.Re_my_income, R.id.Re_my_team, R.id.Re_my_wallet,
            R.id.Re_mycenter, R.id.Re_promotion_code, R.id.Re_redeem, R.id.Re_sign, R.id.Re_contact_us})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_right:
                toActivity(MessageActivity.class);
                break;
            case R.id.txt_all_orders://全部订单
                toActivity(MyOrdersActivity.class);
                break;
            case R.id.btn_wait_pay://待付款
                // The four order buttons open MyOrdersActivity with status 1 to 4 in the order:
                // awaiting payment, delivery, receipt and review. "All orders" passes no bundle.
                bundle = new Bundle();
                bundle.putInt("status", 1);
                ActivityUtils.startActivity(activity, MyOrdersActivity.class, bundle);
                break;
            case R.id.btn_wait_fa://待发货
                bundle = new Bundle();
                bundle.putInt("status", 2);
                ActivityUtils.startActivity(activity, MyOrdersActivity.class, bundle);
                break;
            case R.id.btn_wait_shou://待收货
                bundle = new Bundle();
                bundle.putInt("status", 3);
                ActivityUtils.startActivity(activity, MyOrdersActivity.class, bundle);
                break;
            case R.id.btn_wait_eva://待评价
                bundle = new Bundle();
                bundle.putInt("status", 4);
                ActivityUtils.startActivity(activity, MyOrdersActivity.class, bundle);
                break;
            case R.id.Re_my_collection://我的收藏
                toActivity(MyCollectionsActivity.class);
                break;
            case R.id.Re_my_income://我的收益
                // The web entries open WebviewActivity and differ only in their "type" integer: 4
                // income, 6 team, 5 redeem, 7 sign.
                bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(activity, WebviewActivity.class, bundle);
                break;
            case R.id.Re_my_team://我的团队
                bundle = new Bundle();
                bundle.putInt("type", 6);
                ActivityUtils.startActivity(activity, WebviewActivity.class, bundle);
                break;
            case R.id.Re_my_wallet://我的钱包
                toActivity(MyWalletActivity.class);
                break;
            case R.id.Re_mycenter:
                toActivity(MyCenterActivity.class);
                break;
            case R.id.Re_promotion_code:
                toActivity(MyPromotionCodeActivity.class);
                break;
            case R.id.Re_redeem:
                bundle = new Bundle();
                bundle.putInt("type", 5);
                ActivityUtils.startActivity(activity, WebviewActivity.class, bundle);
                break;
            case R.id.Re_sign:
                bundle = new Bundle();
                bundle.putInt("type", 7);
                ActivityUtils.startActivity(activity, WebviewActivity.class, bundle);
                break;
            case R.id.Re_contact_us:
                ContactDialog();
                break;
        }
    }

    private void TitleBarAlphaChange(int dy, float mHeaderHeight_px) {
        // rate is |dy| divided by the range, and the alpha is truncated to an int. From onScroll's
        // branches the rate never exceeds 1, so alpha stays within 0 to 255.
        float rate = (float) Math.abs(dy) / Math.abs(mHeaderHeight_px);
        int alpha = (int) (rate * 255);
        // Both views need a background drawable by this point; the first upward-scroll branch in
        // init sets one.
        ReTitle.getBackground().setAlpha(alpha);
        mAction.getBackground().setAlpha(alpha);
    }

    //联系客服
    private void ContactDialog() {
        View view = View.inflate(activity, R.layout.pop_contact_customer_service, null);
        TextView mTvCancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView mTvSure = (TextView) view.findViewById(R.id.txt_sure);

        // Each tap builds a new popup and stores it in the field, replacing the reference to any
        // earlier one.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        // Focus, a background drawable and outside-touchable together let a touch outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup drops down from ReTop. Otherwise it is placed on the decor view
        // at y = content view height + its window y + 60 px.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }
        // 取消
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 联系在线客服
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the chat starts. The portrait and login name come
                // from values cached by GetUserInfoSuccessful and default to empty strings.
                popupWindow.dismiss();
                CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
                builder.portraitUrl(sp.getString("Image", ""));

                builder.loginName(sp.getString("NickName", ""));
                RongIM.getInstance().startCustomerServiceChat(activity, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", builder.build());
            }
        });


    }
}
