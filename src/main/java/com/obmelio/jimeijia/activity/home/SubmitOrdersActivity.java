/*
 * Runs the checkout screen for one order, whose ID comes in the launching intent: it loads the
 * settlement data, shows the address, discounts, items, payment method and total, and lets the
 * user change them before submitting. Each choice returned from a child screen is copied into an
 * EditOrderPord object and posted as a partial update; once that succeeds, the settlement data is
 * fetched again so the shown totals come from the server. Submitting checks for an address and for
 * real-name data on products that need it, then asks for a payment password (balance payment only)
 * and places the order. The response then finishes the screen, starts Alipay or starts WeChat Pay.
 * PayType is the shared state that decides both the order parameter and how its response is read,
 * and onClientSuccess dispatches every network result by its request path.
 */
package com.obmelio.jimeijia.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.MyPwdInputEditText.InputPwdView;
import com.obmelio.jimeijia.MyPwdInputEditText.MyInputPwdUtil;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.mine.AuthActivity;
import com.obmelio.jimeijia.activity.mine.ManageReceiveAddressActivity;
import com.obmelio.jimeijia.activity.mine.ModifyLoginPwdActivity;
import com.obmelio.jimeijia.activity.mine.MyCouponsActivity;
import com.obmelio.jimeijia.adapter.SubmitOrderGroupAdapter;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.BalancePayBean;
import com.obmelio.jimeijia.bean.EditOrderPord;
import com.obmelio.jimeijia.bean.GenerateOrderDataBean;
import com.obmelio.jimeijia.bean.GetAddressListByPageBean;
import com.obmelio.jimeijia.bean.GetUserAuthListBean;
import com.obmelio.jimeijia.bean.SubmitOrderByWeiChatPayBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tikt.alipay.AlipayTool;
import com.tikt.tools.MD5;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class SubmitOrdersActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.Re_select_address)
    RelativeLayout ReSelectAddress;
    @BindView(R.id.product_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_select_offer)
    TextView txtSelectOffer;
    @BindView(R.id.txt_offer)
    TextView txtOffer;
    @BindView(R.id.txt_activity)
    TextView txtActivity;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.txt_pay_way)
    TextView txtPayWay;
    @BindView(R.id.img_enter)
    ImageView imgEnter;
    @BindView(R.id.Re_use_coupon)
    RelativeLayout ReUseCoupon;
    @BindView(R.id.Re_use_red_packet)
    RelativeLayout ReUseRedPacket;
    @BindView(R.id.Re_select_pay_way)
    RelativeLayout ReSelectPayWay;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.Re_activity)
    RelativeLayout ReActivity;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.separate_view)
    View separateView;
    @BindView(R.id.txt_select_red_packet)
    TextView txtSelectRedPacket;
    @BindView(R.id.txt_send_way)
    TextView txtSendWay;//快递or自取
    @BindView(R.id.Re_select_send_way)
    RelativeLayout ReSelectSendWay;//快递or自取
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.Img_no_single_details)
    ImageView ImgNoSingleDetails;
    @BindView(R.id.Re_auth)
    RelativeLayout ReAuth;
    @BindView(R.id.txt_auth)
    TextView txtAuth;
    private SubmitOrderGroupAdapter adapter;
    private String orderID;
    /**
     * The "-1" strings act as "not chosen" values carried into every partial update; VoucherID,
     * RedPacketID and RealName are replaced from child-screen results, while ProductspecID and
     * ProductspecCount keep their defaults in this class.
     */
    private String ProductspecID = "-1";//商品订单详情ID
    private String VoucherID = "-1";//代金券ID
    private String RedPacketID = "-1";//红包ID
    private String RealName = "-1";//实名认证的姓名
    private String addJson = "";//部分更新参数
    private PopupWindow popupWindow;
    /**
     * Codes used in this class are 3 for Alipay, 2 for WeChat Pay and -1 for balance; each
     * settlement reload overwrites this value with the server's choice.
     */
    private int PayType = 3;//支付方式
    private int ProductspecCount = -1;//每条商品订单的数量
    /**
     * Replaced on each settlement load; before the first load it is empty, so CheckOutSourcing
     * finds nothing to block.
     */
    private List<GenerateOrderDataBean.ResultBean.ProdListBean> ProductList = new ArrayList<>();
    private GenerateOrderDataBean.ResultBean entity;
    private EditOrderPord editOrder = new EditOrderPord();
    private String Name, Phone, Province, City, Region, Address;
    private GetAddressListByPageBean.ResultBean.DataBean bean = new GetAddressListByPageBean.ResultBean.DataBean();
    /**
     * Read from the intent in onCreate; when false, taps on the coupon and red packet rows do
     * nothing.
     */
    private boolean CanChoose = true;//是否可以使用优惠券和红包
    /**
     * Starts true, is set false when a load finds an empty name, an empty phone or all four
     * address parts empty, and is set true again only when an address comes back from the address
     * screen.
     */
    private boolean SetAddress = true;//判断是否设置了收货地址
    private MyInputPwdUtil myInputPwdUtil;
    /**
     * Filled from the order response and read by WeChatPay to build the pay request.
     */
    private SubmitOrderByWeiChatPayBean.ResultBean.ResBean weChatPayRes = new SubmitOrderByWeiChatPayBean.ResultBean.ResBean();
    private int type;

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_submit_orders;
    }

    @Override
    protected void initEvent() {
        // Paired with unregister in onDestroy; without this registration the EventBus method below
        // receives no auth or WeChat result messages.
        EventBus.getDefault().register(this);//EventBus注册
        // Vertical scrolling is turned off for the product list's layout manager, so the list does
        // not scroll on its own inside the screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //实例化支付密码
        myInputPwdUtil = new MyInputPwdUtil(this);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);//动画风格
        //设置支付密码弹窗中的按钮监听
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }

            // Leaving for the password screen hides the dialog and places no order.
            @Override
            public void forgetPwd() {
                //忘记支付密码后，跳转到修改密码页面
                myInputPwdUtil.hide();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(getApplicationContext(), ModifyLoginPwdActivity.class, bundle);
            }

            @Override
            public void finishPwd(String inputPwd) {
                myInputPwdUtil.hide();
                UnifiedOrder(inputPwd);
            }
        });
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // GoToAuth opens the auth screen with request code 102, and its result arrives in
        // onActivityResult as result code 105. The WeChat Pay tags only show a toast and leave
        // this screen open, while a successful Alipay payment closes it.
        if (message.tag == Config.GoToAuth) {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra("Is_Auth", true);
            startActivityForResult(intent, 102);
        } else if (message.tag == Config.WXPaySuccess) {
            showToast(SubmitOrdersActivity.this, "支付成功！");
        } else if (message.tag == Config.WXPayCancel) {
            showToast(SubmitOrdersActivity.this, "支付取消！");
        } else if (message.tag == Config.WXPayFailed) {
            showToast(SubmitOrdersActivity.this, "支付失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before txtTitle is used, and orderID must be read before
        // GenerateOrderData, because the request carries it; a missing extra puts a null orderID
        // into the request.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("提交订单");
        orderID = getIntent().getStringExtra("orderID");
        GenerateOrderData();
        CanChoose = getIntent().getBooleanExtra("CanChoose", true);//是否可以使用红包和优惠券
        type = getIntent().getIntExtra("type", 1);

    }

    /**
     * 结算页面的数据
     */
    private void GenerateOrderData() {
        // Called on first open and again after each successful partial update, so discounts and
        // totals shown are those the server recalculated.
        RequestParams params =new RequestParams();
        params.put("orderID",orderID);
        startGetClientWithAtuhParams("/api/APP_Product/GenerateOrderData",params);
    }


    @Override
    protected void onClientSuccess(String baseUrl, JSONObject json) {
        // The loading indicator is hidden first for every response, whatever its status. Status 1
        // is dispatched by request path; 40001 opens the login screen and closes this one; -1
        // shows Result.Res; any other status shows the Result string, except a balance order,
        // whose message is read from Result.Res.
        hidenLoadingProgress();
        try {
            int Status = json.getInt("Status");
            if (1 == Status) {
                switch (baseUrl) {
                    //结算页面的数据
                    case "/api/APP_Product/GenerateOrderData":
                        GenerateOrderDataSuccessful(json.toString());
                        break;
                    //编辑订单页面(部分更新)
                    case "/api/APP_Product/EditOrderPord":
                        // A successful partial update is not applied locally; the screen reloads
                        // so the coupon, red packet and total values come from the server.
                        GenerateOrderData();
                        break;
                    //下订单
                    case "/api/APP_Home/UnifiedOrder":
                        // The response shape depends on the payment type. A balance order is
                        // parsed as BalancePayBean, its headID is saved under "headID" in the
                        // shared preferences object sp, its message is shown and the screen
                        // closes. Other types hand the JSON to callPaySDK.
                        if (PayType == -1) {
                            BalancePayBean Bean = new Gson().fromJson(json.toString(), BalancePayBean.class);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("headID", Bean.getResult().getHeadID());
                            editor.apply();
                            showToast(this, Bean.getResult().getRes());
                            finish();
                        } else {
                            callPaySDK(json);
                        }
                        break;
                }
            } else if (Status == 40001) {
                ActivityUtils.startActivityAndFinish(SubmitOrdersActivity.this, LoginActivity.class);
            } else if (Status == -1) {
                BalancePayBean Bean = new Gson().fromJson(json.toString(), BalancePayBean.class);
                showToast(this, Bean.getResult().getRes());
            } else {
                if (PayType == -1 && baseUrl.equals("/api/APP_Home/UnifiedOrder")) {
                    BalancePayBean Bean = new Gson().fromJson(json.toString(), BalancePayBean.class);
                    showToast(this, Bean.getResult().getRes());
                } else {
                    showToast(SubmitOrdersActivity.this, json.getString("Result"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * For PayType 3 the Result string is passed as the Alipay order to AlipayTool.pay, and only
     * the aftersuccess callback acts, showing a toast and closing the screen. For PayType 2 the
     * WeChat fields are parsed, the request is sent and headID is saved. Any other PayType does
     * nothing here.
     */
    private void callPaySDK(JSONObject json){
        if (PayType == 3) {
            try {
                String order = json.getString("Result");
                AlipayTool mAlipayTool = new AlipayTool(this);
                mAlipayTool.setPayResultListener(new AlipayTool.payResultListener() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void aftersuccess() {
                        showToast(getApplicationContext(), "支付成功");
                        finish();
                    }

                    @Override
                    public void failure() {
                    }
                });
                mAlipayTool.pay(order);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (PayType == 2) {//微信支付
            SubmitOrderByWeiChatPayBean entity = new Gson().fromJson(json.toString(), SubmitOrderByWeiChatPayBean.class);
            // WeChatPay builds the request from weChatPayRes, so this assignment has to come
            // before the call.
            weChatPayRes = entity.getResult().getRes();
            WeChatPay(json.toString());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("headID", entity.getResult().getHeadID());
            editor.apply();
        }
    }
    /**
     * 微信支付
     */
    private void WeChatPay(String Data) {
        // Every field except the fixed package value "Sign=WXPay" and extData comes from the
        // server's order response. The request is sent through MyApplication.mWxApi, and this
        // screen shows the outcome when a WXPay tag arrives over EventBus.
        PayReq request = new PayReq();
        request.partnerId = weChatPayRes.getPartnerId();
        request.appId = weChatPayRes.getAppId();
        request.prepayId = weChatPayRes.getPrepayId();
        request.nonceStr = weChatPayRes.getNonceStr();
        request.timeStamp = weChatPayRes.getTimeStamp();
        request.sign = weChatPayRes.getSign();
        request.packageValue = "Sign=WXPay";
        request.extData = "app data"; // optional
        MyApplication.mWxApi.sendReq(request);
    }

    @SuppressLint("SetTextI18n")
    private void GenerateOrderDataSuccessful(String response) {
        // Example: with name and phone set but Province, City, Region and Address all empty,
        // SetAddress becomes false. If only Address is set, the check does not fire and SetAddress
        // keeps its previous value.
        GenerateOrderDataBean entity = new Gson().fromJson(response, GenerateOrderDataBean.class);
        this.entity = entity.getResult();
        ProductList = this.entity.getProdList();
        Name = this.entity.getName();
        Phone = this.entity.getPhone();
        PayType = this.entity.getPayType();
        Province = this.entity.getProvince();
        City = this.entity.getCity();
        Region = this.entity.getRegion();
        Address = this.entity.getAddress();
        if (TextUtils.isEmpty(Name) || TextUtils.isEmpty(Phone) || (TextUtils.isEmpty(Province) && TextUtils.isEmpty(City) && TextUtils.isEmpty(Region) && TextUtils.isEmpty(Address))) {
            SetAddress = false;//没有设置收货地址。点击提交订单时会弹窗相应的提示
        }
        txtUsername.setText("收货人：" + Name);
        txtPhone.setText(Phone);
        txtAddress.setText("收货地址：" + Province + City + Region + Address);
        // A value of -1 means no discount was applied and shows "未选择"; otherwise the amount is
        // shown with a minus sign, for example 5 becomes "-￥5". The red packet line uses the same
        // rule.
        txtSelectOffer.setText(this.entity.getCoupon() == -1 ? "未选择" : ("-￥" + this.entity.getCoupon()));
        txtSelectRedPacket.setText(this.entity.getRedPacket() == -1 ? "未选择" : ("-￥" + this.entity.getRedPacket()));
        // A new adapter is built on every load, so the list always shows the latest ProdList.
        adapter = new SubmitOrderGroupAdapter(this, ProductList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The server value copied above is remapped here: 0 becomes 3, so a server order with no
        // method shows Alipay. A value other than -1, 2 or 3 is kept in PayType but leaves
        // txtPayWay unchanged.
        PayType = this.entity.getPayType() == 0 ? 3 : this.entity.getPayType();
        switch (PayType) {
            case -1:
                txtPayWay.setText("余额支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.money_small), null, null, null);
                break;
            case 2:
                txtPayWay.setText("微信支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.wechat_small), null, null, null);
                break;
            case 3:
                txtPayWay.setText("支付宝支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.alipay_small), null, null, null);
                break;
        }
        // Example: SumCount 2 and SumPrice 99 give "共2件商品，小计:￥99" and a total of "￥99".
        txtCount.setText("共" + this.entity.getSumCount() + "件商品，小计:￥" + this.entity.getSumPrice());
        tvAllPrice.setText("￥" + this.entity.getSumPrice());

    }

    /**
     * 编辑订单(部分更新)
     */
    private void EditOrder() {
        // Every field is sent on each call, not only the one that changed. The same editOrder
        // object is reused, so the values stay between calls.
        editOrder.setOrderID(orderID);
        editOrder.setName(Name);
        editOrder.setPhone(Phone);
        editOrder.setProvince(Province);
        editOrder.setCity(City);
        editOrder.setRegion(Region);
        editOrder.setAddress(Address);
        editOrder.setPayType(PayType);
        editOrder.setProductspecID(ProductspecID);
        editOrder.setProductspecCount(ProductspecCount);
        editOrder.setVoucherID(VoucherID);
        editOrder.setRedPacketID(RedPacketID);
        editOrder.setRealName(RealName);
        addJson = new Gson().toJson(editOrder);
        try {
            // The body is sent as UTF-8 JSON; if the encoding exception is thrown, it is only
            // printed and no update request is made.
            StringEntity se = new StringEntity(addJson, "UTF-8");
            se.setContentType("application/json");
            startPostClientWithAtuhHttpEntity("/api/APP_Product/EditOrderPord", se);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.img_left, R.id.Re_select_address, R.id.Re_activity, R.id.Re_select_send_way, R.id.Re_select_pay_way, R.id.Re_use_coupon, R.id.Re_use_red_packet, R.id.txt_submit})
    public void onViewClicked(View view) {
        // Coupons and red packets share request code 100, and the address screen uses 101.
        // onActivityResult tells them apart by result code and extras, not by request code.
        switch (view.getId()) {
            //返回键
            case R.id.img_left:
                finish();
                break;
            //选择收货地址
            case R.id.Re_select_address:
                Intent intent = new Intent(this, ManageReceiveAddressActivity.class);
                intent.putExtra("Is_ChooseAddress", true);
                startActivityForResult(intent, 101);
                break;
            //使用优惠券
            case R.id.Re_use_coupon:
                if (CanChoose) {
                    Intent couponIntent = new Intent(this, MyCouponsActivity.class);
                    couponIntent.putExtra("Is_ChooseCoupons", true);
                    couponIntent.putExtra("Is_Coupons", true);
                    startActivityForResult(couponIntent, 100);
                }
                break;
            //使用红包
            case R.id.Re_use_red_packet:
                if (CanChoose) {
                    Intent redPacketIntent = new Intent(this, MyCouponsActivity.class);
                    redPacketIntent.putExtra("Is_ChooseRedPacket", true);
                    redPacketIntent.putExtra("Is_Coupons", false);
                    startActivityForResult(redPacketIntent, 100);
                }
                break;

            case R.id.Re_select_pay_way:
                SelectRechargeWays();
                break;
            case R.id.txt_submit:
                // The checks run in order: address set, then real-name data for products that need
                // it, then the payment password only for balance. Other methods submit at once
                // with an empty password.
                if (SetAddress) {
                    if (CheckOutSourcing()) {
                        showToast(this, "请先实名认证！");
                        return;
                    }
                    if (PayType == -1) {
                        myInputPwdUtil.show();
                    } else {
                        UnifiedOrder("");
                    }
                } else {
                    showToast(this, "请先设置收货地址！");
                }
                break;
        }
    }

    /**
     * 检查是否需要实名认证
     */
    private boolean CheckOutSourcing() {
        // Returns true when any product flagged OutSourcing is in a group whose ProductAuthen list
        // is empty. Example: a group with products [false, true] and no authen entries returns
        // true and blocks submission. An empty ProductList returns false.
        for (int i = 0; i < ProductList.size(); i++) {
            for (int x = 0; x < ProductList.get(i).getProduct().size(); x++) {
                if (ProductList.get(i).getProduct().get(x).isOutSourcing()) {
                    if (ProductList.get(i).getProductAuthen().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 提交订单
     */
    private void UnifiedOrder(String paypwd) {
        // ThirdPayType carries the current PayType, and the password is always passed through MD5,
        // including the empty one used for non-balance methods. The response is handled under the
        // UnifiedOrder path in onClientSuccess.
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("ThirdPayType", PayType);
        params.put("paypwd", MD5.Md5(paypwd));
        startGetClientWithAtuhParams("/api/APP_Home/UnifiedOrder", params);

    }


    /**
     * 选择充值的方式
     */
    private void SelectRechargeWays() {
        // A new full-screen popup with a transparent background is built on every tap. Choosing an
        // option changes only the local PayType and label, and sends no partial update, so the
        // next settlement reload replaces the choice with the server's PayType.
        View view = View.inflate(this, R.layout.pop_select_pay_ways, null);
        RelativeLayout ReClose = view.findViewById(R.id.lin_empty);
        RelativeLayout ReSelectWechat = view.findViewById(R.id.Re_select_wechat);
        RelativeLayout ReSelectAlipay = view.findViewById(R.id.Re_select_alipay);
        RelativeLayout ReSelectAccountBalance = view.findViewById(R.id.Re_select_account_balance);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);//获取焦点，使其他控件不能获取焦点
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);//透明背景
        popupWindow.setAnimationStyle(R.style.PopupAnimation);//动画
        popupWindow.setOutsideTouchable(true);//外部点击
        // Below API 24 the popup drops down under ReTop. From API 24 it is placed at an absolute y
        // offset worked out from the inflated view's height, its window location and 60 more
        // pixels.
        if (Build.VERSION.SDK_INT < 24) {//7.0以下
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }
        //关闭
        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //微信充值
        ReSelectWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup first, then updates PayType and the label to
                // match.
                popupWindow.dismiss();
                PayType = 2;
                txtPayWay.setText("微信支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.wechat_small), null, null, null);

            }
        });

        //支付宝充值
        ReSelectAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PayType = 3;
                txtPayWay.setText("支付宝支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.alipay_small), null, null, null);

            }
        });

        //余额充值
        ReSelectAccountBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PayType = -1;
                txtPayWay.setText("余额支付");
                txtPayWay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.money_small), null, null, null);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode only: 103 carries a coupon or red packet, 104 an address and 105
        // real-name data. Each branch reads data without a null check and ends by posting a
        // partial update.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {//返回优惠券的ID
            boolean IsRedPacket = data.getBooleanExtra("Is_ChooseRedPacket", false);
            boolean Is_Coupons = data.getBooleanExtra("Is_ChooseCoupons", false);
            // Example: a result with Is_ChooseCoupons true and VoucherID "12" sets VoucherID to
            // "12" and leaves RedPacketID as it was; both are then sent by EditOrder.
            if (Is_Coupons == true) {
                VoucherID = data.getStringExtra("VoucherID");
            }
            if (IsRedPacket == true) {
                RedPacketID = data.getStringExtra("RedPacketID");
            }
            EditOrder();
        } else if (resultCode == 104) {//返回收货地址
            bean = (GetAddressListByPageBean.ResultBean.DataBean) data.getSerializableExtra("entity");
            Name = bean.getName();
            Phone = bean.getPhone();
            Address = bean.getAddress();
            Province = bean.getProvince();
            Region = bean.getRegion();
            City = bean.getCity();
            EditOrder();
            // Set whatever the outcome of the update request, because the address fields are now
            // filled locally.
            SetAddress = true;
        } else if (resultCode == 105) {//实名认证
            GetUserAuthListBean.ResultBean.AuthListBean entity = (GetUserAuthListBean.ResultBean.AuthListBean) data.getSerializableExtra("entity");
            // RealName is only sent with the update. CheckOutSourcing reads ProductAuthen from the
            // reloaded product list, not this field.
            RealName = entity.getName();
            EditOrder();
        }

    }
}
