/*
 * Shows one category of the user's orders, chosen by the type argument, as a paged list with
 * pull-to-refresh. It also lets the user confirm receipt of an order after entering a password in
 * a dialog. Requests go out through startGetClientWithAtuhParams, and their replies come back to
 * onClientSuccess, which switches on the request path. pageIndex, isLoading and orderlist are
 * shared by the refresh handler, the scroll listener and the response handler: pageIndex picks the
 * page to fetch, isLoading blocks another load until onClientSuccess clears it, and orderlist
 * holds the rows of the last page received.
 */
package com.obmelio.jimeijia.fragment.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.MyPwdInputEditText.InputPwdView;
import com.obmelio.jimeijia.MyPwdInputEditText.MyInputPwdUtil;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.mine.ModifyLoginPwdActivity;
import com.obmelio.jimeijia.activity.mine.OrderDetailsActivity;
import com.obmelio.jimeijia.adapter.MyOrderGroupAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.tikt.tools.MD5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends BaseAppFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyOrderGroupAdapter.CallInterface {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lin_empty_order)
    LinearLayout linEmptyOrder;


    private MyOrderGroupAdapter adapter;
    /**
     * The order category, sent as the type request parameter; read from the fragment arguments in
     * onCreateView, with 0 as the default.
     */
    private int type = 0;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Starts as the list given to the adapter, but each response replaces it with that page's
     * rows, so its size shows whether the last page came back full.
     */
    private List<GetMyOrdersBean.ResultBean.OrderlistBean> orderlist = new ArrayList<>();
    private Activity activity;
    /**
     * True while a refresh or next-page request is pending; set after the request starts and
     * cleared by the next successful reply.
     */
    private boolean isLoading = false;
    private MyInputPwdUtil myInputPwdUtil;
    Unbinder unbinder;

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_orders;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        adapter = new MyOrderGroupAdapter(activity, orderlist, 0, true);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);

        myInputPwdUtil = new MyInputPwdUtil(activity);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        // Dialog callbacks: closing hides the dialog; forgetting the password hides it and opens
        // ModifyLoginPwdActivity with type 1; finishing entry sends the confirm-receipt request
        // for the order chosen last in onclick.
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                myInputPwdUtil.hide();
            }

            @Override
            public void forgetPwd() {
                myInputPwdUtil.hide();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(activity, ModifyLoginPwdActivity.class, bundle);
            }

            @Override
            public void finishPwd(String pwd) {
                ConfirmReceipt(pwd);
            }
        });
    }

    /**
     * Set by onclick before the password dialog opens and read by ConfirmReceipt; it keeps the
     * last chosen order until another is picked.
     */
    private String OrderID;

    private void ConfirmReceipt(String pwd) {
        RequestParams params = new RequestParams();
        params.put("OrderID", OrderID);
        // The entered password is passed through MD5.Md5 and sent as payCode.
        params.put("payCode", MD5.Md5(pwd));
        startGetClientWithAtuhParams("/api/User/ConfirmationOfReceipt", params);
    }


    @Override
    protected void initEvent() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume loads the first page again.
        pageIndex = 1;
        GetMyOrder();
    }

    @Override
    protected void onClientSuccess(String requestUrl, JSONObject response) {
        // A pending refresh or page load ends here: the spinner stops and isLoading is cleared so
        // scrolling can request the next page. This runs before Status is read, so it happens
        // whatever that value is.
        if (isLoading) {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
        }
        hidenLoadingProgress();
        try {
            int status = response.getInt("Status");
            if (1 == status) {
                switch (requestUrl) {
                    case "/api/User/GetMyOrder":
                        // The first page replaces the rows; a later page is added below them.
                        if (pageIndex == 1) {
                            adapter.getData().clear();
                        }
                        GetMyOrderSuccessful(response.toString());
                        break;
                    // After a successful confirmation, the dialog closes, the server's Result text
                    // is shown, and the list reloads from page 1.
                    case "/api/User/ConfirmationOfReceipt":
                        myInputPwdUtil.hide();
                        showToast(activity,response.getString("Result"));
                        pageIndex = 1;
                        GetMyOrder();
                        break;
                }
            } else if (40001 == status) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else {
                showToast(activity, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetMyOrderSuccessful(String response) {
        final GetMyOrdersBean getMyOrdersBean = new Gson().fromJson(response, GetMyOrdersBean.class);
        // orderlist now refers to this page's rows only. With pageSize 10, a page of 10 rows lets
        // the scroll listener ask for page 2, while a page of 7 stops further paging.
        orderlist = getMyOrdersBean.getResult().getOrderlist();

        adapter.addData(orderlist);
        // The empty view shows when the adapter holds no rows after this page is added, for
        // example when page 1 of a category returns none.
        linEmptyOrder.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.INVISIBLE);


        // Both click listeners and the scroll listener are set again on every successful load;
        // setRecyclerScroll clears older scroll listeners first, so only one stays attached.
        adapter.setOnItemClickListener(this);
        adapter.callSetOnclick(this);
        setRecyclerScroll();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // getArguments must not be null here, so the fragment has to be created with a Bundle; a
        // missing type entry gives 0.
        type = arguments.getInt("type", 0);
        return view;
    }

    /**
     * 我的订单列表
     */
    private void GetMyOrder() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/GetMyOrder", params);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only type 3 opens OrderDetailsActivity, passing the tapped order as entity; taps in
        // other categories do nothing.
        switch (type) {
            case 3:
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", this.adapter.getData().get(position));
                ActivityUtils.startActivity(activity, OrderDetailsActivity.class, bundle);
                break;
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        GetMyOrder();
        // Set after the request starts so the next reply stops the refresh spinner; because
        // pageIndex is 1, that reply replaces the adapter rows.
        isLoading = true;
    }

    private void setRecyclerScroll() {
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                int lastVisibleItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                // A last visible position of 0 means at most the first row is on screen, so no
                // paging is tried.
                if (lastVisibleItemPosition == 0) {
                    return;
                }

                // Reaching the last row, for example position 9 with 10 items, loads the next page
                // only when no refresh is running, no load is pending, and the last page was full.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    boolean isRefreshing = swipeRefresh.isRefreshing();

                    //判断是否在刷新
                    if (isRefreshing) {
                        return;
                    }
                    //是否正在加载中
                    if (!isLoading && orderlist.size() == pageSize) {
                        pageIndex++;//加一页
                        GetMyOrder();
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public void onclick(View view, int position) {
        // Stores the order behind the tapped button so the dialog's finish callback knows which
        // order to confirm.
        OrderID = adapter.getData().get(position).getID();
        myInputPwdUtil.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
