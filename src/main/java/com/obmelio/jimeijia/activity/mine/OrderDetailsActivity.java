/*
 * Shows the details of one order. The order arrives in the launching Intent as a serialized
 * OrderlistBean under "entity" and is displayed as a one-item list through a MyOrderGroupAdapter.
 * The activity registers with EventBus in initEvent and unregisters in onDestroy. A successful
 * /api/User/RefundSomeGood reply shows the server's Result text and closes the screen. Status
 * 40001 opens LoginActivity, and other statuses show Result as a toast.
 */
package com.obmelio.jimeijia.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.MyOrderGroupAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyOrderGroupAdapter adapter;
    private GetMyOrdersBean.ResultBean.OrderlistBean entity;
    private List<GetMyOrdersBean.ResultBean.OrderlistBean> orderlistBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTitle.setText("订单详情");

    }

    @Override
    protected void onClientSuccess(String apiUrl, JSONObject serverObject) {
        hidenLoadingProgress();
        try {
            int status = serverObject.getInt("Status");
            if (1 == status) {
                switch (apiUrl) {
                    // After the refund request succeeds, the server's message is shown and the
                    // screen closes, so the user returns to the previous screen.
                    case "/api/User/RefundSomeGood":
                        showToast(this, serverObject.getString("Result"));
                        finish();
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 replaces this screen with LoginActivity.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, serverObject.getString("Result"));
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
        return R.layout.ac_order_details;
    }

    @Override
    protected void initEvent() {
        // EventBus requires the registered class to declare at least one @Subscribe method, which
        // this class has below; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        // getSerializableExtra returns null when the Intent has no "entity" extra, and the list
        // would then hold a single null element.
        entity = (GetMyOrdersBean.ResultBean.OrderlistBean) getIntent().getSerializableExtra("entity");
        // Clearing first keeps the list at exactly one order, even if this method runs again.
        orderlistBeans.clear();
        orderlistBeans.add(entity);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Wrapping the single order in a list lets the same list adapter show it.
        adapter = new MyOrderGroupAdapter(this, orderlistBeans, 1,false);
        recyclerView.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        if (myEventBus.tag == Config.ProductReturnBack) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initEvent, so no events are delivered after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

}
