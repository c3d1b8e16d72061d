/*
 * Shows one order's number, creation time, payment method and products, and takes a typed reason
 * to either cancel the whole order or return a single item. initEvent reads the order from the
 * Intent and the ShowType extra. When ShowType is 0, every product is listed and the submit button
 * opens a confirmation popup, whose confirm button sends the cancel request. Any other value lists
 * only the product at index pos and sends the refund request at once. Both replies reach
 * onClientSuccess, which shows the server's Result and closes on success, or opens the login
 * screen on status 40001.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.CancelOrderAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderActivity extends BaseAppActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.txt_orderNo)
    TextView txtOrderNo;
    @BindView(R.id.txt_create_time)
    TextView txtCreateTime;
    @BindView(R.id.txt_pay_ways)
    TextView txtPayWays;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.et_reason)
    EditText etReason;
    private CancelOrderAdapter adapter;
    /**
     * Order passed by the caller as the Serializable extra "entity". It is read in initEvent and
     * again when the cancel request is built, so the extra must be present.
     */
    private GetMyOrdersBean.ResultBean.OrderlistBean entity;
    /**
     * Rows shown by the adapter. In cancel mode this is replaced by the order's own product list.
     * In return mode the initial empty list receives exactly one copied item, and the refund call
     * later reads it at index 0.
     */
    private List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> ProductList = new ArrayList<>();
    /**
     * Kept as a field so the popup's button listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * 0 means cancel the whole order. Any other value from the Intent means return one item.
     */
    private int ShowType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Status 1 is success. 40001 is treated as an expired login and replaces this screen with
        // the login screen. Every other status shows the server's Result text. A reply lacking
        // Status or Result is only logged, and the screen stays as it is.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/CancellationOfOrder":
                        showToast(CancelOrderActivity.this, json.getString("Result"));
                        finish();
                        break;
                    case "/api/User/RefundSomeGood":
                        showToast(CancelOrderActivity.this, json.getString("Result"));
                        finish();
                        break;
                }

            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(CancelOrderActivity.this, LoginActivity.class);
            } else {
                showToast(CancelOrderActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_cancel_order;
    }

    @Override
    protected void initEvent() {
        entity = (GetMyOrdersBean.ResultBean.OrderlistBean) getIntent().getSerializableExtra("entity");
        ShowType=getIntent().getIntExtra("ShowType",0);
        // Cancel mode lists the whole order. In return mode the product at pos is copied field by
        // field into a new bean, so the list holds only that item. For example, pos 2 shows just
        // the third product, and its OrdProdID later goes to the refund request. pos defaults to 0
        // when the extra is absent.
        if (ShowType==0){
            ProductList = entity.getOrderProduct();
            txtTitle.setText("取消订单");
        }else{//退货
            int pos = getIntent().getIntExtra("pos", 0);
            GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean  Bean=new GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean();
            Bean.setCount(entity.getOrderProduct().get(pos).getCount());
            Bean.setImage(entity.getOrderProduct().get(pos).getImage());
            Bean.setName(entity.getOrderProduct().get(pos).getName());
            Bean.setProductID(entity.getOrderProduct().get(pos).getProductID());
            Bean.setOrdProdID(entity.getOrderProduct().get(pos).getOrdProdID());
            Bean.setPrice(entity.getOrderProduct().get(pos).getPrice());
            Bean.setProductSpecFirst(entity.getOrderProduct().get(pos).getProductSpecFirst());
            Bean.setProductSpecSecond(entity.getOrderProduct().get(pos).getProductSpecSecond());
            Bean.setType(entity.getOrderProduct().get(pos).getType());

            ProductList.add(Bean);
            txtTitle.setText("退货");
        }

        txtOrderNo.setText(entity.getOrderNumber());
        txtCreateTime.setText(entity.getCreateTime());

        recyclerView.setLayoutManager(new LinearLayoutManager(CancelOrderActivity.this));
        adapter = new CancelOrderAdapter(CancelOrderActivity.this, ProductList);
        recyclerView.setAdapter(adapter);

        // The values -1, 2 and 3 each set a label and a small leading icon. Any other pay type
        // keeps whatever the layout already shows.
        int PayType = entity.getPayType();
        switch (PayType) {
            case -1:
                txtPayWays.setText("余额支付");
                txtPayWays.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.money_small), null, null, null);
                break;
            case 2:
                txtPayWays.setText("微信支付");
                txtPayWays.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.wechat_small), null, null, null);
                break;
            case 3:
                txtPayWays.setText("支付宝支付");
                txtPayWays.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.alipay_small), null, null, null);
                break;
        }

        // Six pixels between the icon and the label.
        txtPayWays.setCompoundDrawablePadding(6);
    }


    @OnClick({R.id.img_left, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_cancel:
                String reason = etReason.getText().toString();
                // An empty reason stops both modes with the same toast, so neither the popup nor a
                // request is made.
                if (TextUtils.isEmpty(reason)) {
                    showToast(CancelOrderActivity.this, "取消理由为空！");
                } else {
                    if (ShowType==0){
                        CancelOrderPop(reason);
                    }else{//退货
                        // Return mode skips the confirmation popup and sends the order-product ID
                        // of the single listed item along with the reason.
                        RefundSomeGood(ProductList.get(0).getOrdProdID(),reason);
                    }

                }
                break;
        }
    }

    /**
     * Builds a fresh full-screen popup on every tap. The reason is captured by the confirm
     * listener rather than read again from the field.
     */
    private void CancelOrderPop(String reason) {
        View view = View.inflate(CancelOrderActivity.this, R.layout.pop_cancel_order, null);
        TextView mTvCancel = view.findViewById(R.id.txt_cancel);
        TextView mTvSure = view.findViewById(R.id.txt_sure);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);//响应点击
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background together with outside-touchable lets a touch outside the
        // content dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // 显示PopupWindow
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 the popup drops down under the title bar ReTop.
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            // From API 24 on, the popup is placed on the decor view at a y offset. That offset is
            // the inflated view's height plus its y position in the window plus 60 pixels.
            int[] a = new int[2];
            view.getLocationInWindow(a);// 获取在当前窗口内的绝对坐标
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + a[1] + 60);
            popupWindow.update();// 窗口的布局
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the request, so the popup does not stay over the screen while
                // the request runs and the activity finishes.
                popupWindow.dismiss();
                CancelOrder(reason);
            }
        });

    }

    //取消订单
    private void CancelOrder(String reason) {
        // OrderID comes from the order extra. The request goes through the base class's
        // authenticated GET, and its reply arrives in onClientSuccess under this same path.
        RequestParams params = new RequestParams();
        params.put("OrderID", entity.getID());
        params.put("reason", reason);
        startGetClientWithAtuhParams("/api/User/CancellationOfOrder", params);
    }
}
