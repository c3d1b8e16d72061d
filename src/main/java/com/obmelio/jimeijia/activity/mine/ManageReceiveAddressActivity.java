/*
 * Lists the user's delivery addresses and lets them add one, set one as default, delete one, or
 * return one to the calling screen. Every onResume and every pull-to-refresh fetches page
 * pageIndex from /api/Address/GetListByPage and rebuilds the adapter. Set-default and delete
 * requests come in as EventBus messages, carrying the address id, and are sent to the server. A
 * successful reply to either one triggers a reload. EventBus registration happens in initEvent and
 * is undone in onDestroy, so messages are handled only while this screen exists.
 */
package com.obmelio.jimeijia.activity.mine;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.AddressAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetAddressListByPageBean;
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

/**
 * 类描述: 收货地址管理
 */
public class ManageReceiveAddressActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Sent as the page number. Nothing in this class changes it from 1.
     */
    private int pageIndex = 1;
    /**
     * Holds the most recently loaded page. onItemClick uses it to turn a tapped position into an
     * address.
     */
    private List<GetAddressListByPageBean.ResultBean.DataBean> addresslist = new ArrayList<>();
    private GetAddressListByPageBean.ResultBean.DataBean entity = new GetAddressListByPageBean.ResultBean.DataBean();
    private AddressAdapter adapter;
    /**
     * Read from the "Is_ChooseAddress" extra. When true, tapping an address returns it to the
     * caller instead of doing nothing.
     */
    private boolean Is_ChooseAddress = false;//判断是否选择地址

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after coming back from the add/edit screen opened
        // by "新增".
        GetListByPages();
    }

    private void GetListByPages() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        startGetClientWithAtuhParams("/api/Address/GetListByPage", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The refresh spinner and progress indicator are stopped for every reply, whatever its
        // status.
        swipeRefresh.setRefreshing(false);
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/Address/GetListByPage":
                        GetAddressSuccessful(json.toString());
                        break;
                    case "/api/Address/SetDefault":
                        showToast(this, json.getString("Result"));
                        // The same page is fetched again so the list shows the new default address
                        // or the removed one.
                        GetListByPages();
                        break;
                    case "/api/Address/Del":
                        showToast(this, json.getString("Result"));
                        GetListByPages();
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

    private void GetAddressSuccessful(String json) {
        GetAddressListByPageBean Bean = new Gson().fromJson(json, GetAddressListByPageBean.class);
        // Each load creates a new adapter and sets it on the list, so the shown rows always match
        // addresslist and nothing is appended to old rows.
        addresslist = Bean.getResult().getData();
        adapter = new AddressAdapter(this, addresslist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_manage_receive_address;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // The message tag picks the action, and message.str is used as the address id. Any other
        // tag is ignored.
        if (message.tag == Config.SetDefault) {
            SetDefaultAddress(message.str);
        } else if (message.tag == Config.DelAddress) {
            DelAddress(message.str);
        }
    }

    // 删除地址
    private void DelAddress(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        startGetClientWithAtuhParams("/api/Address/Del", params);
    }

    // 设置为默认地址
    private void SetDefaultAddress(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        startGetClientWithAtuhParams("/api/Address/SetDefault", params);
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
        txtTitle.setText("收货地址");
        txtRightTip.setText("新增");
        Is_ChooseAddress = getIntent().getBooleanExtra("Is_ChooseAddress", false);
    }

    @OnClick({R.id.txt_right_tip, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_right_tip:
                toActivity(AddAndEditReceiveAddressActivity.class);
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    // 点击每条地址
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap outside choose mode only records the tapped address in entity.
        entity = addresslist.get(position);
        if (Is_ChooseAddress) {
            Intent intent = new Intent();
            intent.putExtra("entity", entity);
            // The address is returned under "entity" with result code 104, which the calling
            // screen must check for.
            setResult(104, intent);
            finish();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        GetListByPages();
    }
}
