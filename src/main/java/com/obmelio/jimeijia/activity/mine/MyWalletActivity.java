/*
 * Shows the user's wallet figures and links to the related screens. On each resume it sends an
 * authenticated request to /api/User/Info. On status 1 it fills the balance, unsettled-commission
 * and gold-coin texts from the parsed result and keeps that result in entity. Taps open recharge
 * or withdrawal, one of three WebviewActivity pages chosen by a type number, or MyCouponsActivity
 * in coupon or red-envelope mode. Status 40001 switches to LoginActivity, and other statuses show
 * the server's Result text.
 */
package com.obmelio.jimeijia.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.UserInfoBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.web.WebviewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseAppActivity {


    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.lin_balance)
    LinearLayout linBalance;
    @BindView(R.id.txt_gold)
    TextView txtGold;
    @BindView(R.id.txt_commission)
    TextView txtCommission;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    @BindView(R.id.txt_withdraw)
    TextView txtWithdraw;
    @BindView(R.id.Re_notSettledCommission)
    RelativeLayout ReNotSettledCommission;
    @BindView(R.id.Re_my_coin)
    RelativeLayout ReMyCoin;
    @BindView(R.id.Re_my_coupons)
    RelativeLayout ReMyCoupons;
    @BindView(R.id.Re_my_red_envelope)
    RelativeLayout ReMyRedEnvelope;
    /**
     * Holds the result of the latest successful user info response; it is null until the first one
     * arrives, and the withdraw click reads its balance.
     */
    private UserInfoBean.ResultBean entity;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the amounts whenever the user returns here, for
        // example from the recharge or withdrawal screens.
        startGetClientWithAtuh("/api/User/Info");
    }

    @Override
    protected void onClientSuccess(String apiUrl, JSONObject serverObject) {
        // The indicator is hidden first, so it also goes away when the status is not 1.
        hidenLoadingProgress();
        try {
            int status = serverObject.getInt("Status");
            if (1 == status) {
                switch (apiUrl) {
                    case "/api/User/Info":  //用户信息
                        // The response is turned back into a string so that Gson can map it onto
                        // UserInfoBean.
                        GetUserInfoSuccessful(serverObject.toString());
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 replaces this screen with LoginActivity.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                // A reply without a Result field throws JSONException, which the catch below only
                // prints.
                showToast(this, serverObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //用户信息
    @SuppressLint("SetTextI18n")
    private void GetUserInfoSuccessful(String json) {
        UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
        entity = userInfoBean.getResult();
        // String.valueOf prints each number as Java renders its type, with no currency symbol or
        // fixed decimal places.
        txtBalance.setText(String.valueOf(entity.getBalance()));         // 余额
        txtCommission.setText(String.valueOf(entity.getNotSettledCommission()));      //佣金
        txtGold.setText(String.valueOf(entity.getGoldCoin()));           //金币
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_my_wallet;
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields, and txtTitle is only usable after this call.
        ButterKnife.bind(this);
        txtTitle.setText("我的钱包");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    /**
     * All eight ids go to this one handler, which picks its action by the clicked view's id.
     */
    @OnClick({R.id.img_left, R.id.txt_recharge, R.id.txt_withdraw, R.id.lin_balance, R.id.Re_notSettledCommission, R.id.Re_my_coin, R.id.Re_my_coupons, R.id.Re_my_red_envelope})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_recharge: //充值
                toActivity(RechargeActivity.class);
                break;
            case R.id.txt_withdraw:
                // The balance passed on is the one from the most recent user info response; until
                // one has arrived there is none to withdraw from.
                if (entity == null) {
                    break;
                }
                bundle = new Bundle();
                // WithdrawActivity receives the balance as a double under the key "balance".
                bundle.putDouble("balance", entity.getBalance());
                ActivityUtils.startActivity(this, WithdrawActivity.class, bundle);
                break; //提现
            case R.id.lin_balance: //余额
                bundle = new Bundle();
                // The three detail pages share WebviewActivity and differ only in the "type"
                // extra: 1 for balance, 2 for unsettled commission, 3 for gold coins.
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(this, WebviewActivity.class, bundle);
                break;
            case R.id.Re_notSettledCommission://未结算佣金
                bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(this, WebviewActivity.class, bundle);
                break;
            case R.id.Re_my_coin://金币
                bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityUtils.startActivity(this, WebviewActivity.class, bundle);
                break;
            case R.id.Re_my_coupons: //优惠券
                bundle = new Bundle();
                // Coupons and red envelopes share MyCouponsActivity; the Is_Coupons flag is true
                // for coupons and false for red envelopes.
                bundle.putBoolean("Is_Coupons", true);
                ActivityUtils.startActivity(this, MyCouponsActivity.class, bundle);
                break;
            case R.id.Re_my_red_envelope: //红包
                bundle = new Bundle();
                bundle.putBoolean("Is_Coupons", false);
                ActivityUtils.startActivity(this, MyCouponsActivity.class, bundle);
                break;
        }
    }
}
