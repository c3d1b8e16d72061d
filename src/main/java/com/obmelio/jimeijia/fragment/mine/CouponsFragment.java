/*
 * Shows the signed-in user's coupons or red packets in a pull-to-refresh list. In picking mode it
 * also returns the tapped entry to the activity that opened it. onCreateView reads the fragment
 * arguments, picks one of two endpoints and sends the request, and onClientSuccess routes the
 * reply by URL to a parser that rebuilds the list and its adapter. onRefresh repeats the same
 * request from page 1. onItemClick, or the "no selection" button, sets result code 103 with the
 * chosen ID (or "-1") and finishes the host activity.
 */
package com.obmelio.jimeijia.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.CouponsAdapter;
import com.obmelio.jimeijia.adapter.RedPacketAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetUserCouponsBean;
import com.obmelio.jimeijia.bean.GetUserRedPacketBean;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for pull-to-refresh on swipeRefresh and for row taps on whichever adapter is currently
 * attached.
 */
public class CouponsFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Shared by both modes: its label and visibility are set by the parser that handled the latest
     * reply.
     */
    @BindView(R.id.txt_no_select)
    Button txtNoSelect;

    Unbinder unbinder;

    private Activity activity;
    private CouponsAdapter couponsAdapter;//优惠券
    private RedPacketAdapter redPacketAdapter;//红包
    /**
     * Sent as the "state" request parameter; read from the "type" argument, which gives 0 when the
     * key is absent.
     */
    private int type = 0;
    /**
     * Sent as pageIndex with every request; onRefresh resets it to 1 before reloading.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * When true, a row tap returns a coupon ID, and txtNoSelect is shown after coupons load.
     */
    private boolean Is_ChooseCoupons = false;//是否是选择优惠券
    /**
     * Chooses the endpoint in onCreateView and onRefresh: true loads coupons, false loads red
     * packets.
     */
    private boolean Is_Coupons = false;//优惠券、false 红包
    private boolean Is_ChooseRedPacket = false;//是否是选择红包
    /**
     * Replaced wholesale by each parsed reply; onItemClick indexes it by adapter position, so it
     * must be the same list the current adapter was built on.
     */
    private List<GetUserCouponsBean.ResultBean.UserconlistBean> Coupons = new ArrayList<>();
    private List<GetUserRedPacketBean.ResultBean.UserredpacklistBean> RedPackets = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_coupons;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The spinner and loading indicator are stopped before parsing, so both end whatever the
        // status and even when a JSON key is missing.
        swipeRefresh.setRefreshing(false);
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/GetUserConcessionList":
                        GetUserConcessionListSuccessful(json.toString());
                        break;
                    case "/api/User/GetUserRedPacket":
                        GetUserRedPacketSuccessful(json.toString());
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


    private void GetUserRedPacketSuccessful(String json) {
        // A new adapter over the freshly parsed list replaces the old one, so a refresh shows only
        // the latest page instead of appending to it.
        GetUserRedPacketBean entity = new Gson().fromJson(json, GetUserRedPacketBean.class);
        RedPackets = entity.getResult().getUserredpacklist();
        redPacketAdapter = new RedPacketAdapter(RedPackets);
        // The button only shows while picking a red packet; its label is set here because the
        // coupon path reuses the same button with other text.
        txtNoSelect.setVisibility(Is_ChooseRedPacket ? View.VISIBLE : View.GONE);
        txtNoSelect.setText("不使用任何红包");
        recyclerView.setAdapter(redPacketAdapter);
        redPacketAdapter.setOnItemClickListener(this);
    }

    private void GetUserConcessionListSuccessful(String json) {
        GetUserCouponsBean entity = new Gson().fromJson(json, GetUserCouponsBean.class);
        Coupons = entity.getResult().getUserconlist();
        couponsAdapter = new CouponsAdapter(Coupons);
        txtNoSelect.setVisibility(Is_ChooseCoupons ? View.VISIBLE : View.GONE);
        txtNoSelect.setText("不使用任何抵用券");
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The request is sent only after binding, because both reply handlers touch the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() must be non-null here. The three flags and type are fixed for the
        // fragment's life; onRefresh reuses them.
        type = getArguments().getInt("type");
        Is_Coupons = getArguments().getBoolean("Is_Coupons");
        Is_ChooseCoupons = getArguments().getBoolean("Is_ChooseCoupons", false);
        Is_ChooseRedPacket = getArguments().getBoolean("Is_ChooseRedPacket", false);
        if (Is_Coupons) {
            GetUserConcessionList(type);
        } else {
            GetUserRedPacket(type);
        }
        return rootView;
    }

    private void GetUserRedPacket(int type) {
        RequestParams params = new RequestParams();
        // Example: with type 0 the first load sends state=0, pageIndex=1, pageSize=10.
        params.put("state", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/GetUserRedPacket", params);
    }

    private void GetUserConcessionList(int type) {
        RequestParams params = new RequestParams();
        params.put("state", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/GetUserConcessionList", params);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        // Resets to the first page; the reply then replaces the list rather than adding to it.
        pageIndex = 1;
        if (Is_Coupons) {
            GetUserConcessionList(type);
        } else {
            GetUserRedPacket(type);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's ID goes back under "VoucherID" with result code 103. finish then closes
        // the host, so an activity that started it for a result receives the Intent.
        if (Is_ChooseCoupons) {
            Intent intent = new Intent();
            intent.putExtra("VoucherID", Coupons.get(position).getID());
            intent.putExtra("Is_ChooseCoupons", true);
            activity.setResult(103, intent);
            activity.finish();
        }
        if (Is_ChooseRedPacket) {
            Intent intent = new Intent();
            intent.putExtra("RedPacketID", RedPackets.get(position).getID());
            intent.putExtra("Is_ChooseRedPacket", true);
            activity.setResult(103, intent);
            activity.finish();
        }

    }

    @OnClick(R.id.txt_no_select)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_no_select:
                if (Is_ChooseCoupons) {
                    Intent intent = new Intent();
                    // The string "-1" stands for using no coupon. The result code and flag are the
                    // same as for a real choice, so the receiver tells the two apart only by the
                    // ID value.
                    intent.putExtra("VoucherID", "-1");
                    intent.putExtra("Is_ChooseCoupons", true);
                    activity.setResult(103, intent);
                    activity.finish();
                }
                if (Is_ChooseRedPacket) {
                    Intent intent = new Intent();
                    intent.putExtra("RedPacketID", "-1");
                    intent.putExtra("Is_ChooseRedPacket", true);
                    activity.setResult(103, intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
