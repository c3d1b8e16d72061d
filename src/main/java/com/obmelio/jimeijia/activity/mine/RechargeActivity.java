/*
 * Tops up the account balance. It validates the amount, asks the server for a recharge order,
 * requests payment parameters for that order and hands them to the Alipay or WeChat SDK. The
 * requests chain through onClientSuccess: the Recharge reply gives an order ID for UnifiedOrder,
 * and the UnifiedOrder reply is passed to callPaySDK. PayType is set in the chooser popup and
 * defaults to 3; Recharge, UnifiedOrder and callPaySDK all read it. The Alipay outcome comes back
 * through a listener, while the WeChat outcome arrives as an EventBus message, so the activity
 * registers in initEvent and unregisters in onDestroy.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.SubmitOrderByWeiChatPayBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tikt.alipay.AlipayTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//余额充值
public class RechargeActivity extends BaseAppActivity {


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
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.Re_select_recharge_way)
    RelativeLayout ReSelectRechargeWay;
    @BindView(R.id.txt_select_pay)
    TextView txtSelectPay;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;

    /**
     * 3 selects Alipay and 2 WeChat. It is sent as paytype and as ThirdPayType, and is checked
     * again when the payment reply arrives.
     */
    private int PayType=3;

    private PopupWindow popupWindow;

    /**
     * Last amount accepted by CheckNum; Recharge sends this value.
     */
    private double Amount=0;
    /**
     * Filled from the WeChat branch of the payment reply before WeChatPay reads it.
     */
    private SubmitOrderByWeiChatPayBean.ResultBean.ResBean Bean=new SubmitOrderByWeiChatPayBean.ResultBean.ResBean();

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            // Status 1 continues the chain; 40001 sends the user to log in and closes this screen;
            // any other status shows the server's Result text.
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url){
                    case "/api/User/Recharge":
                        //获取订单号
                        String orderID=json.getString("Result");
                        // Second step: the order ID is exchanged for payment parameters for the
                        // current pay type.
                        UnifiedOrder(orderID);
                        break;
                    case "/api/APP_Home/UnifiedOrder":
                        //调起支付sdk
                        callPaySDK(json);
                        break;
                }
            }else if(status==40001){
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            }else{
                showToast(this,json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //统一下单
    private void UnifiedOrder(String orderID) {
        RequestParams params=new RequestParams();
        params.put("orderID",orderID);
        params.put("ThirdPayType",PayType);
        startGetClientWithAtuhParams("/api/APP_Home/UnifiedOrder",params);
    }

    private void callPaySDK(JSONObject json) {
        if(PayType==3){
            try {
                // For Alipay, the Result field is itself the order string passed to the SDK.
                String order=json.getString("Result");
                AlipayTool alipayTool=new AlipayTool(this);
                alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
                    @Override
                    public void success() {}
                    // Only aftersuccess reacts; success and failure are left empty, so this screen
                    // shows nothing when an Alipay payment fails.
                    @Override
                    public void aftersuccess() {
                        showToast(getApplicationContext(), "支付成功");
                        ActivityUtils.startActivity(getApplicationContext(), RechargeSuccessfulActivity.class);
                        // Closes the form so that going back from the success page does not return
                        // here.
                        finish();
                    }
                    @Override
                    public void failure() {}
                });
                alipayTool.pay(order);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(PayType==2){
            // The WeChat reply is parsed as SubmitOrderByWeiChatPayBean; its res object holds the
            // fields WeChatPay copies.
            SubmitOrderByWeiChatPayBean entity=new Gson().fromJson(json.toString(), SubmitOrderByWeiChatPayBean.class);
            Bean=entity.getResult().getRes();
            WeChatPay(json.toString());
        }

    }

    private void WeChatPay(String order) {
        // Every request field comes from Bean except packageValue and extData, which are fixed
        // here. This activity learns the outcome only through the EventBus handler below.
        PayReq req = new PayReq();
        req.partnerId=Bean.getPartnerId();
        req.appId=Bean.getAppId();
        req.prepayId=Bean.getPrepayId();
        req.nonceStr=Bean.getNonceStr();
        req.timeStamp=Bean.getTimeStamp();
        req.sign=Bean.getSign();
        req.packageValue = "Sign=WXPay";
        req.extData= "app data";
        // Sent through the app-wide API object held by MyApplication.
        MyApplication.mWxApi.sendReq(req);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_recharge;
    }

    @Override
    protected void initEvent() {
        // Registered before any payment can start, so the WeChat outcome message has a receiver;
        // it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Numeric keyboard that also allows a decimal point, e.g. "12.5".
        etWithdrawAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//带小数点

    }

    //接受通知
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // WeChat success opens the success screen but, unlike the Alipay path, leaves this
        // activity open; cancel and failure only show a toast.
        if(message.tag==Config.WXPaySuccess){
            ActivityUtils.startActivity(this, RechargeSuccessfulActivity.class);
        }else if(message.tag==Config.WXPayCancel){
            showToast(this,"支付取消！");
        }else if(message.tag==Config.WXPayFailed){
            showToast(this,"支付失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("充值");
    }

    @OnClick({R.id.img_left, R.id.Re_select_recharge_way, R.id.txt_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.txt_recharge:
                CheckNum();
                break;
            case R.id.Re_select_recharge_way:
                HideSoftInput(this);
                //选中支付方式
                SelectRechargeWays();
                break;
        }
    }

    /**
     * Rejects an empty field, or a value equal to 0 such as "0.00", with a toast; any other value
     * is stored in Amount and starts the recharge request.
     */
    private void CheckNum() {
        String RechargeAmount=etWithdrawAmount.getText().toString();
        if(TextUtils.isEmpty(RechargeAmount)){
            showToast(this,"充值金额不能为空！");
            return;
        }else {
            // The input type limits entry to digits and a dot; a lone "." counts as 0.
            Amount=".".equals(RechargeAmount) ? 0 : Double.parseDouble(RechargeAmount);
            if(Amount==0){
                showToast(this,"金额要求大于0");
                return;
            }else{
                Recharge();
            }
        }
    }

    /**
     * First request of the payment chain; its reply is handled in onClientSuccess.
     */
    private void Recharge() {
        RequestParams params=new RequestParams();
        params.put("price",Amount);
        params.put("paytype",PayType);
        startGetClientWithAtuhParams("/api/User/Recharge",params);
    }

    //选择支付方式
    private void SelectRechargeWays() {
        View view = View.inflate(this, R.layout.pop_balance_recharge, null);
        RelativeLayout ReClose = (RelativeLayout) view.findViewById(R.id.lin_empty);
        ImageView ImgSelectWechat = (ImageView) view.findViewById(R.id.img_select_wechat);
        ImageView ImgSelectAlipay = (ImageView) view.findViewById(R.id.img_select_alipay);

        // A new popup is built on every open, and its two icons start from the current PayType.
        ImgSelectAlipay.setImageResource(PayType==3? R.mipmap.selected:R.mipmap.not_selected);
        ImgSelectWechat.setImageResource(PayType == 2 ?R.mipmap.selected:R.mipmap.not_selected);

        popupWindow=new PopupWindow();
        popupWindow.setContentView(view);

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background lets outside touches and the back key dismiss a PopupWindow on
        // older Android versions; it is fully transparent so the layout's own look shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup drops down under the top bar. From 24 on, it is placed on the
        // decor view at a y offset equal to the content view's window position plus its height
        // plus 60 pixels.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] a = new int[2];
            view.getLocationInWindow(a);//获取坐标数组
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + view.getHeight() + 60);
            popupWindow.update();
        }
        //关闭
        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each choice updates PayType, the label and the icon on the form, then closes the popup;
        // nothing is sent until recharge is tapped.
        ImgSelectWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgSelectWechat.setImageResource(R.mipmap.selected);
                ImgSelectAlipay.setImageResource(R.mipmap.not_selected);
                PayType=2;
                txtSelectPay.setText("微信");
                txtSelectPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.wechat_big),null,null,null);
                popupWindow.dismiss();
            }
        });
        ImgSelectAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgSelectAlipay.setImageResource(R.mipmap.selected);
                ImgSelectWechat.setImageResource(R.mipmap.not_selected);
                PayType = 3;
                txtSelectPay.setText("支付宝");
                txtSelectPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.alipay_big),null,null,null);
                popupWindow.dismiss();
            }
        });
    }
}
