/*
 * Lets the user request a withdrawal of their balance to a bank card (type 1) or to Alipay (type
 * 2). The available balance arrives as the "balance" intent extra. Tapping txt_withdraw runs
 * CheckAmont, which checks the name, the account, the bank name (bank card only) and the amount,
 * then opens the password pad. When the pad reports a finished password, WithDraw sends the
 * request to /api/User/WithdrawDeposit, using the values CheckAmont saved. The type field is
 * shared state: the popup in SelectWithdrawWays changes it, and both validation and the request
 * read it.
 */
package com.obmelio.jimeijia.activity.mine;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.MyPwdInputEditText.InputPwdView;
import com.obmelio.jimeijia.MyPwdInputEditText.MyInputPwdUtil;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.tools.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawActivity extends BaseAppActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_select_pay)
    TextView txtSelectPay;
    @BindView(R.id.lin_bank_name)
    LinearLayout linBankName;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.txt_can_withdraw_amount)
    TextView txtCanWithdrawAmount;
    @BindView(R.id.txt_withdraw_all)
    TextView txtWithdrawAll;
    @BindView(R.id.txt_withdraw)
    TextView txtWithdraw;
    @BindView(R.id.Re_select_card)
    RelativeLayout ReSelectCard;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    /**
     * Created in initEvent. CheckAmont shows the pad, and each listener callback hides it.
     */
    private MyInputPwdUtil myInputPwdUtil;
    /**
     * Replaced each time the selector opens; the listeners of that popup dismiss the latest
     * instance.
     */
    private PopupWindow popupWindow;
    private int type = 1;// 1到银行卡，2到支付宝
    /**
     * Upper bound for CheckAmont and the value the withdraw-all button copies into the amount
     * field.
     */
    private double allBalance = 0.00;
    /**
     * Set by CheckAmont before the pad opens and read later by WithDraw, so the amount sent is the
     * one checked at the last tap.
     */
    private double WithdrawAmount = 0.00;
    /**
     * name and account are saved by CheckAmont for WithDraw. bankname is used only for the
     * emptiness check; the request reads the bank-name field again.
     */
    private String bankname, name, account;


    @Override
    protected void onClientSuccess(String url, JSONObject jo) {
        // Runs before parsing, so every reply that reaches this handler clears the indicator.
        hidenLoadingProgress();
        try {
            int status = jo.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/WithdrawDeposit":
                        showToast(this, jo.getString("Result"));
                        // A success status alone is not enough: the success screen opens only when
                        // Result matches this exact text. This activity is not finished, so it
                        // stays beneath that screen.
                        if (jo.getString("Result").equals("申请提现成功")) {
                            ActivityUtils.startActivity(this, WithdrawSuccessfulActivity.class);
                        }
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 replaces this screen with LoginActivity.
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
        return R.layout.ac_withdraw;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEvent() {
        // Number keyboard with a decimal point but without the signed flag, so values like 12.5
        // can be typed but a minus sign cannot.
        etWithdrawAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // If the extra is missing, the balance defaults to 0, so CheckAmont treats every positive
        // amount as over the balance.
        allBalance = getIntent().getDoubleExtra("balance", 0.00);
        // The double is concatenated directly, so 128.5 shows as 128.5 and 100 shows as 100.0.
        txtCanWithdrawAmount.setText("可提现余额" + allBalance);
        // Starts grey. CheckAmont later replaces the text and turns it red when the amount is over
        // the balance, and nothing here restores it.
        txtCanWithdrawAmount.setTextColor(getResources().getColor(R.color.color808080));
        myInputPwdUtil = new MyInputPwdUtil(this);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }

            // Hides the pad and opens ModifyLoginPwdActivity with type 1 in its bundle; no
            // withdrawal request is sent.
            @Override
            public void forgetPwd() {
                myInputPwdUtil.hide();
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                ActivityUtils.startActivity(getApplicationContext(),ModifyLoginPwdActivity.class,bundle);

            }

            @Override
            public void finishPwd(String pwd) {
                myInputPwdUtil.hide();
                WithDraw(name, account, pwd);

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("提现");
    }


    @OnClick({R.id.img_left, R.id.txt_withdraw, R.id.txt_withdraw_all, R.id.Re_select_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.Re_select_card:
                HideSoftInput(this);
                SelectWithdrawWays();    //选择到银行卡 还是到支付宝
                break;
            case R.id.txt_withdraw:
                CheckAmont();   //检查输入提现内容
                break;
            case R.id.txt_withdraw_all:
                // Copies the balance as Double's string form, for example 100 becomes "100.0". The
                // value is not checked until txt_withdraw is tapped.
                etWithdrawAmount.setText(String.valueOf(allBalance));
                break;
        }
    }

    /**
     * 检查金额
     */
    private void CheckAmont() {
        name = etUsername.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(this, "用户名为空！");

        } else {
            account = etAccount.getText().toString();
            if (TextUtils.isEmpty(account)) {
                showToast(this, "账号为空！");
            } else {
                if (type == 1) {
                    bankname = etBankName.getText().toString();
                    if (TextUtils.isEmpty(bankname)) {
                        showToast(this, "银行名称为空！");
                        return;
                    }
                }
                String Amount = etWithdrawAmount.getText().toString();
                if (TextUtils.isEmpty(Amount)) {
                    showToast(this, "提现金额不能为空！");
                } else {
                    // A lone "." is not a parseable double, so it is mapped to 0 and rejected by
                    // the next check; ".5" parses to 0.5 and passes.
                    WithdrawAmount = ".".equals(Amount) ? 0 : Double.parseDouble(Amount);
                    if (WithdrawAmount == 0) {
                        showToast(this, "金额要求大于0");
                    } else if (WithdrawAmount > allBalance) {
                        txtCanWithdrawAmount.setText("提现金额超过余额，请重新输入金额");
                        txtCanWithdrawAmount.setTextColor(getResources().getColor(R.color.colorff4e5a));

                    } else {
                        // The request waits for finishPwd; showing the pad is the last step of
                        // this check.
                        myInputPwdUtil.show();


                    }

                }
            }
        }
    }


    /**
     * 提现
     */
    private void WithDraw(String name, String account, String payPwd) {
        // Every field except the bank name comes from state saved earlier: type from the popup,
        // name and account and WithdrawAmount from CheckAmont.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("accountName", name);
        params.put("cardnumber", account);
        params.put("price", WithdrawAmount);
        // The password typed on the pad is sent only after going through MD5.Md5.
        params.put("payPwd", MD5.Md5(payPwd));
        // bankName is added only for bank-card withdrawals and is read from the field at send
        // time.
        if (type == 1) {
            params.put("bankName", etBankName.getText().toString());
        }

        // The reply reaches onClientSuccess with this same path string as url.
        startGetClientWithAtuhParams("/api/User/WithdrawDeposit", params);
    }


    /**
     * 选择提现方式（支付宝或银行卡）
     */
    private void SelectWithdrawWays() {
        // A fresh popup view is built on each call, and its two check images start from the
        // current type.
        View view = View.inflate(this, R.layout.pop_select_withdraw_way, null);
        RelativeLayout ReClose = (RelativeLayout) view.findViewById(R.id.lin_empty);
        ImageView ImgSelectBankCard = (ImageView) view.findViewById(R.id.img_select_bankcard);
        ImageView ImgSelectAlipay = (ImageView) view.findViewById(R.id.img_select_alipay);
        ImgSelectAlipay.setImageResource(type == 2 ? R.mipmap.selected : R.mipmap.not_selected);
        ImgSelectBankCard.setImageResource(type == 1 ? R.mipmap.selected : R.mipmap.not_selected);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);                // 设置popupWindow显示的内容
        popupWindow.setFocusable(true);                  //可以获取焦点，否则无法点击
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置popupWindow显示的大小
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);// 实例化一个透明的ColorDrawable
        popupWindow.setBackgroundDrawable(dw);               // 设置popWindow的背景
        popupWindow.setAnimationStyle(R.style.PopupAnimation);// 设置popWindow的显示和消失动画
        popupWindow.setOutsideTouchable(true);    //设置popupWindow外部可以点击
        // Below API 24 the popup drops down under ReTop. From API 24 on, it is placed on the decor
        // view at x 0, with y taken from the content view's height, its window y and 60 pixels.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);    //获取在窗口内的坐标
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }

        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Picking the bank card sets type 1, shows the bank-name row so CheckAmont and WithDraw
        // use it, updates the label and icon, and closes the popup.
        ImgSelectBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImgSelectBankCard.setImageResource(R.mipmap.selected);
                ImgSelectAlipay.setImageResource(R.mipmap.not_selected);
                type = 1;
                txtSelectPay.setText("银行卡");
                linBankName.setVisibility(View.VISIBLE);
                txtSelectPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.withdrawal_bank_card), null, null, null);
                popupWindow.dismiss();
            }
        });
        // Picking Alipay sets type 2 and hides the bank-name row, so the bank name is neither
        // checked nor sent.
        ImgSelectAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgSelectBankCard.setImageResource(R.mipmap.not_selected);
                ImgSelectAlipay.setImageResource(R.mipmap.selected);
                type = 2;
                txtSelectPay.setText("支付宝");
                linBankName.setVisibility(View.GONE);
                txtSelectPay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.alipay_big), null, null, null);
                popupWindow.dismiss();
            }
        });


    }
}
