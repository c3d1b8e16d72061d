/*
 * Lists the user's credit-card points exchange records in a vertical RecyclerView and reloads them
 * every time the screen resumes. onResume sends an authenticated request for one page. A
 * successful reply empties the adapter's data and fills it with the parsed list, so returning to
 * the screen replaces rows instead of appending them. Status 40001 opens the login screen, and
 * other failures show the server's message.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.IntegralExchangeAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetUserExchangeListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardRedemptionActivity extends BaseAppActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Only assigned here, so every request asks for page 1 with 10 records.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private List<GetUserExchangeListBean.ResultBean.ExchangelistBean> ExchangeList = new ArrayList<>();
    private IntegralExchangeAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, so the list is refreshed after other screens have
        // been visited.
        GetUserExchangeList();
    }

    //获取兑换列表
    private void GetUserExchangeList() {
        RequestParams params=new RequestParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        startGetClientWithAtuhParams("/api/User/GetUserExchangeList",params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/GetUserExchangeList":
                        // Clearing first keeps a repeated resume from duplicating rows. It relies
                        // on initEvent having already created the adapter.
                        adapter.getData().clear();
                        GetUserExchangeListSuccesful(json.toString());
                        break;

                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(CreditCardRedemptionActivity.this, LoginActivity.class);
            } else {
                showToast(CreditCardRedemptionActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取兑换列表成功
    private void GetUserExchangeListSuccesful(String json) {
        // Gson parses the whole response into GetUserExchangeListBean, and the exchange list is
        // taken from its Result. ExchangeList is replaced by this new list, not merged with the
        // old one.
        GetUserExchangeListBean Bean = new Gson().fromJson(json, GetUserExchangeListBean.class);
        ExchangeList =Bean.getResult().getExchangelist();
        adapter.addData(ExchangeList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_credit_card_redemption;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(CreditCardRedemptionActivity.this));
        // The adapter starts with the empty initial list, and rows arrive only through addData
        // after a reply.
        adapter=new IntegralExchangeAdapter(CreditCardRedemptionActivity.this,ExchangeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("信用卡积分兑换");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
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
