/*
 * Lists the user's identity records and lets the user refresh, delete or add them. When the screen
 * is opened for choosing, a tapped record is returned to the caller. The list is fetched on every
 * onResume and on swipe refresh, and a successful fetch clears the adapter's data before adding
 * the new records. Delete requests arrive as EventBus messages, registered in initEvent and
 * unregistered in onDestroy, and a successful delete fetches the list again.
 */
package com.obmelio.jimeijia.activity.mine;

import android.content.Intent;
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
import com.obmelio.jimeijia.adapter.AuthenticationAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetUserAuthListBean;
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
 * 功能：身份信息管理
 */
public class AuthActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Sent with every list request; swipe refresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 100;//目前没做分页

    /**
     * Starts as the empty list handed to the adapter. Each successful fetch replaces this field
     * with the records from the reply, and onItemClick indexes into it by position.
     */
    private List<GetUserAuthListBean.ResultBean.AuthListBean> authlist = new ArrayList<>();
    private AuthenticationAdapter adapter;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("身份认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means that coming back from the add screen shows the updated list.
        GetUserAuthList();
    }
    //获取身份信息
    private void GetUserAuthList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        startGetClientWithAtuhParams("/api/User/GetUserAuthList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The refresh spinner is stopped first, whatever the status, so a failed or malformed
        // reply does not leave it spinning.
        swipeRefresh.setRefreshing(false);
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/GetUserAuthList":
                        // Clearing first means a reload replaces the rows rather than appending a
                        // second copy.
                        adapter.getData().clear();
                        GetUserAuthListSuccessful(json.toString());
                        break;
                    case "/api/User/DeleteUserAuth":
                        showToast(this, json.getString("Result"));
                        // The list is reloaded after a delete so the removed row disappears.
                        GetUserAuthList();
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 sends the user to the login screen and closes this one.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetUserAuthListSuccessful(String json) {
        // Gson maps the whole reply; the records sit under Result's AuthList.
        GetUserAuthListBean bean = new Gson().fromJson(json, GetUserAuthListBean.class);
        authlist = bean.getResult().getAuthList();
        adapter.addData(authlist);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_auth;
    }

    @Override
    protected void initEvent() {
        // Pairs with the unregister in onDestroy, so delete events arrive only while this activity
        // is alive.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthenticationAdapter(this, authlist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    //收到删除事件后删除身份信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // Only messages tagged Config.DeleteUserAuth are handled, and their str field carries the
        // authID of the record to delete.
        if (message.tag == Config.DeleteUserAuth) {
            DeleteUserAuth(message.str);
        }
    }

    private void DeleteUserAuth(String authID) {
        RequestParams params = new RequestParams();
        params.put("authID",authID);
        startGetClientWithAtuhParams("/api/User/DeleteUserAuth", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_left, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_add://添加
                toActivity(AddAndEditAuthenticationActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetUserAuthListBean.ResultBean.AuthListBean entity = authlist.get(position);
        // A record is selected only when the launching intent sets Is_Auth. It then goes back to
        // the caller under "entity" with result code 105, and this screen closes; otherwise a tap
        // does nothing.
        boolean Is_Auth = getIntent().getBooleanExtra("Is_Auth", false);
        if (Is_Auth) {
            Intent intent = new Intent();
            intent.putExtra("entity", entity);
            setResult(105, intent);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads from the first page.
        pageIndex = 1;
        GetUserAuthList();
        isLoading = true;
    }

    private void setRecyclerScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == 0) {
                        return;
                    }
                    if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                        boolean isRefreshing = swipeRefresh.isRefreshing();
                        if (isRefreshing) {
                            adapter.notifyItemRemoved(adapter.getItemCount());
                            return;
                        }
                        if (!isLoading) {
                            if (authlist.size() == pageSize) {
                                pageIndex++;

                                GetUserAuthList();

                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });
    }


}
