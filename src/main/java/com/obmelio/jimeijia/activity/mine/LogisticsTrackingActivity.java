/*
 * Shows the shipment tracking for one order. onCreate reads the "OrderID" extra and sends an
 * authenticated GET to /api/User/CheckLogistics. The reply comes back through onClientSuccess,
 * which clears the adapter's rows and passes the JSON to GetLogisticsInfoSuccessful. That method
 * fills the product image, the status text, the courier and the waybill number, then appends the
 * tracking entries to the list. initEvent has to have created the adapter before any reply
 * arrives, because both reply handlers use it.
 */
package com.obmelio.jimeijia.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.LogisticsTrackingAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.LogisticsTrackingBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:物流跟踪
 */
public class LogisticsTrackingActivity extends BaseAppActivity {
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.im_good_icon)
    ImageView imGoodIcon;
    @BindView(R.id.Re_icon)
    RelativeLayout ReIcon;
    @BindView(R.id.txt_logistic_status)
    TextView txtLogisticStatus;
    @BindView(R.id.txt_logistic_company)
    TextView txtLogisticCompany;
    @BindView(R.id.txt_bill_number)
    TextView txtBillNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Tracking entries given to the adapter. It starts empty and is later repointed at the list
     * parsed from the reply.
     */
    private List<LogisticsTrackingBean.ResultBean.LogisticsdataBean.DataListBean> InfoList = new ArrayList<>();
    private LogisticsTrackingAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_logistics_tracking;
    }

    @Override
    protected void initEvent() {
        // canScrollVertically always returns false, so the list never scrolls on its own and
        // vertical scrolling is left to its parent views.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is built on the empty InfoList and filled later through addData.
        adapter = new LogisticsTrackingAdapter(this, InfoList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("物流跟踪");
        // If the extra is missing this is null, and it is still sent as the request parameter.
        String OrderID = getIntent().getStringExtra("OrderID");
        GetLogisticsInfo(OrderID);
    }

    private void GetLogisticsInfo(String OrderID) {
        // The progress indicator stays up until onClientSuccess hides it.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("OrderID", OrderID);
        startGetClientWithAtuhParams("/api/User/CheckLogistics", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The indicator is hidden before parsing, so it also goes away when the status is an error
        // or the JSON is malformed.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/CheckLogistics":
                        // Old rows are cleared before the new ones are appended, so a second reply
                        // replaces the list instead of doubling it.
                        adapter.getData().clear();
                        GetLogisticsInfoSuccessful(json.toString());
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

    @SuppressLint("SetTextI18n")
    private void GetLogisticsInfoSuccessful(String json) {
        // The whole reply, including "Status", is parsed again into the bean, and its "Result"
        // object is used. The image is loaded even when there is no logistics data.
        LogisticsTrackingBean bean = new Gson().fromJson(json, LogisticsTrackingBean.class);
        LogisticsTrackingBean.ResultBean entity = bean.getResult();
        Glide.with(this).load(entity.getImage()).into(imGoodIcon);
        // Without logistics data only the product image is updated. The status, company, number
        // and list are left unchanged.
        if (entity.getLogisticsdata()!=null){
            int status = entity.getLogisticsdata().getStatus();
            // Only codes 0 and 3 through 9 have a label. For any other code, such as 1 or 2, the
            // status text keeps whatever it showed before.
            switch (status){
                case 0:
                    txtLogisticStatus.setText("物流单号暂无结果");
                    break;
                case 3:
                    txtLogisticStatus.setText("在途中");
                    break;
                case 4:
                    txtLogisticStatus.setText("揽件中");
                    break;
                case 5:
                    txtLogisticStatus.setText("疑难");
                    break;
                case 6:
                    txtLogisticStatus.setText("已签收");
                    break;
                case 7:
                    txtLogisticStatus.setText("退件中");
                    break;
                case 8:
                    txtLogisticStatus.setText("派件中");
                    break;
                case 9:
                    txtLogisticStatus.setText("退回");
                    break;
            }
            txtLogisticCompany.setText("快递公司："+entity.getLogisticsdata().getCompany());
            txtBillNumber.setText("运单编号："+entity.getLogisticsdata().getNumber());
            // InfoList is repointed at the parsed entries. They reach the screen only through
            // addData, which appends to the rows that were just cleared.
            InfoList = entity.getLogisticsdata().getDataList();
            adapter.addData(InfoList);
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    /**
     * The back arrow just closes the screen.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }
}
