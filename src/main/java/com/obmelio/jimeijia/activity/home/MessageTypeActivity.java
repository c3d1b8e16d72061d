/*
 * Shows one message category as a paged list, with the category type and screen title taken from
 * the launching intent. GetMsgList sends type, pageIndex and pageSize to the message list
 * endpoint. onClientSuccess clears the loading state and passes a status-1 body to
 * GetMsgListSuccessful, which parses it with the bean for type 1, type 5 or any other type. It
 * then either installs a new adapter for page 1 or appends to the current one, and calls
 * setRecyclerScroll to arm a listener that requests the next page when the last row comes into
 * view. type, pageIndex, isLoading and the latest page list are shared by the response handler,
 * the scroll listener and onRefresh.
 */
package com.obmelio.jimeijia.activity.home;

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
import com.obmelio.jimeijia.adapter.OtherMsgAdapter;
import com.obmelio.jimeijia.adapter.PayMsgAdapter;
import com.obmelio.jimeijia.adapter.PlatformMsgAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetCommissionMsgBean;
import com.obmelio.jimeijia.bean.GetPayMsgBean;
import com.obmelio.jimeijia.bean.GetPlatformMsgBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Category from the intent; 1 and 5 have their own bean and adapter, and every other value,
     * including the default 0, uses the commission bean and OtherMsgAdapter.
     */
    private int type = 0;
    /**
     * Page sent with each request; it starts at 1, onRefresh resets it to 1 and the scroll
     * listener raises it. A value above 1 makes the response append rather than replace the
     * adapter.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server and also used to decide whether more pages exist: a page of exactly 10
     * items allows another request, while a page of 7 does not.
     */
    private int pageSize = 10;
    /**
     * Set when refresh or scroll sends a request and cleared on every onClientSuccess call, so the
     * scroll listener sends at most one page request until a reply arrives.
     */
    private boolean isLoading = false;
    /**
     * Only the adapter that matches type is ever created, and the scroll listener reads only that
     * one.
     */
    private PayMsgAdapter payMsgAdapter;
    private PlatformMsgAdapter platformMsgAdapter;
    private OtherMsgAdapter otherMsgAdapter;
    private List<GetPlatformMsgBean.ResultBean.MsglistBean> PlatformMsg = new ArrayList<>();
    private List<GetPayMsgBean.ResultBean.MsglistBean> PayMsg = new ArrayList<>();
    private List<GetCommissionMsgBean.ResultBean.MsglistBean> MsgList = new ArrayList<>();


    @Override
    protected void onClientSuccess(String url, JSONObject json) {

        swipeRefresh.setRefreshing(false);
        hidenLoadingProgress();
        // Cleared before the status check, so an error reply also lets scrolling ask again.
        isLoading = false;
        try {
            int status = json.getInt("Status");
            // Status 1 is routed by path; 40001 goes to login and closes the screen; other
            // statuses show the Result text.
            if (1 == status) {

                switch (url) {

                    case "/api/APP_Message/GetMyMsgList":

                        GetMsgListSuccessful(json.toString());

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

    private void GetMsgListSuccessful(String json) {

        // Uses the same type test as the scroll listener, so the list field and adapter filled
        // here are the ones checked there.
        if (type == 1) {

            GetPayMsgBean bean = new Gson().fromJson(json, GetPayMsgBean.class);
            // The first page gets a new adapter; a later page is added below the earlier ones.
            // The list fields keep the latest page, which the full-page check reads.
            PayMsg = bean.getResult().getMsglist();
            if (pageIndex > 1) {
                payMsgAdapter.addData(PayMsg);
            } else {
                payMsgAdapter = new PayMsgAdapter(this, PayMsg);
                recyclerView.setAdapter(payMsgAdapter);
            }

        } else if (type == 5) {

            GetPlatformMsgBean bean = new Gson().fromJson(json, GetPlatformMsgBean.class);
            PlatformMsg = bean.getResult().getMsglist();
            if (pageIndex > 1) {
                platformMsgAdapter.addData(PlatformMsg);
            } else {
                platformMsgAdapter = new PlatformMsgAdapter(this, PlatformMsg);
                recyclerView.setAdapter(platformMsgAdapter);
            }

        } else {

            // Every type other than 1 and 5 is parsed as a commission message list.
            GetCommissionMsgBean bean = new Gson().fromJson(json, GetCommissionMsgBean.class);
            MsgList = bean.getResult().getMsglist();
            if (pageIndex > 1) {
                otherMsgAdapter.addData(MsgList);
            } else {
                otherMsgAdapter = new OtherMsgAdapter(MsgList);
                recyclerView.setAdapter(otherMsgAdapter);
            }

        }
        // Called on every response; the listener of an earlier response is removed first.
        setRecyclerScroll();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

        setStatusColor(0, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_message_type;
    }

    @Override
    protected void initEvent() {

        // Only the layout manager and refresh listener are set here; onCreate asks for the first
        // page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Title and type come from the row tapped in MessageActivity; type must be set before
        // GetMsgList reads it.
        txtTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        GetMsgList();
    }

    private void GetMsgList() {
        // All three values go as query parameters, and callers set pageIndex to the wanted page
        // before calling.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Message/GetMyMsgList", params);
    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Page 1 makes the reply replace the adapter, which drops any pages loaded before.
        pageIndex = 1;
        GetMsgList();
        // The answer clears the flag, so the scroll listener does not ask twice meanwhile.
        isLoading = true;

    }

    private void setRecyclerScroll() {
        // Removing earlier listeners leaves a single listener after many responses, so one scroll
        // sends one request.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager can report the last visible row, and initEvent sets
                // one.
                if (manager instanceof LinearLayoutManager) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // The check goes on only when the last visible row is also the last item: with
                    // 10 rows, position 9 plus 1 equals the count of 10. Position 0 is skipped, so
                    // a list showing only its first row does not page.
                    if (lastVisibleItemPosition != 0) {
                        if (type == 5) {

                            // platformMsgAdapter exists here, because the listener is added only
                            // after a response has created the adapter.
                            if ((lastVisibleItemPosition + 1) == platformMsgAdapter.getItemCount()) {
                                boolean refreshing = swipeRefresh.isRefreshing();
                                if (refreshing) {
                                    // While refreshing, no next page is asked for; the refresh
                                    // brings the first one.
                                } else {
                                    if (!isLoading) {
                                        // A page shorter than pageSize is treated as the last one,
                                        // so nothing more is requested.
                                        if (PlatformMsg.size() == pageSize) {
                                            // The page number is raised before the request so
                                            // GetMsgList sends the next page, and the reply then
                                            // appends it.
                                            pageIndex++;
                                            GetMsgList();
                                            isLoading = true;
                                        }
                                    }
                                }
                            }

                        } else if (type == 1) {

                            if ((lastVisibleItemPosition + 1) == payMsgAdapter.getItemCount()) {
                                boolean refreshing = swipeRefresh.isRefreshing();
                                if (refreshing) {
                                    // As above: no next page while refreshing.
                                } else {
                                    if (!isLoading) {
                                        if (PayMsg.size() == pageSize) {
                                            pageIndex++;
                                            GetMsgList();
                                            isLoading = true;
                                        }
                                    }
                                }
                            }

                        } else {

                            if ((lastVisibleItemPosition + 1) == otherMsgAdapter.getItemCount()) {
                                boolean refreshing = swipeRefresh.isRefreshing();
                                if (refreshing) {
                                    // As above: no next page while refreshing.
                                } else {
                                    if (!isLoading) {
                                        if (MsgList.size() == pageSize) {
                                            pageIndex++;
                                            GetMsgList();
                                            isLoading = true;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });
    }
}
