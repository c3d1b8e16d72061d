/*
 * Lists the user's team members in a RecyclerView. Each time the activity resumes it sends an
 * authenticated request to /api/User/GetMyTeam with the paging values, and the base class hands
 * the reply to onClientSuccess. On status 1 the adapter's rows are cleared and refilled from the
 * parsed user list. Status 40001 opens LoginActivity, and any other status shows the server's
 * Result text. The activity registers with EventBus in initEvent, drops that registration in
 * onDestroy, and stores the member list carried by tagged events in TeamList.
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
import com.obmelio.jimeijia.adapter.TeamAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetMyTeamBean;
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

public class MyTeamActivity extends BaseAppActivity {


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
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private TeamAdapter adapter;
    /**
     * These paging values go with every GetMyTeam request; nothing in this class changes them, so
     * each request asks for page 1 with up to 10 entries.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * The same list object is given to the adapter in initEvent; a response reassigns this field
     * rather than editing that list.
     */
    private List<GetMyTeamBean.ResultBean.UserlistBean> UserList = new ArrayList<>();
    private List<GetMyTeamBean.ResultBean.UserlistBean.MyTeamBean> TeamList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the user comes back to this
        // screen; old rows are cleared before new ones are added, so repeated resumes do not stack
        // duplicates.
        GetMyTeam();
    }

    //获取我的团队
    private void GetMyTeam() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/GetMyTeam", params);
    }


    @Override
    protected void onClientSuccess(String apiUrl, JSONObject serverObject) {
        // The loading indicator is hidden before the status check, so it also disappears on error
        // statuses.
        hidenLoadingProgress();
        try {
            int status = serverObject.getInt("Status");
            if (1 == status) {
                switch (apiUrl) {
                    case "/api/User/GetMyTeam":
                        // Clearing before adding means only the latest response is shown: ten rows
                        // from an earlier load followed by a reply with eight members leaves eight
                        // rows.
                        adapter.getData().clear();
                        GetMyTeamSuccessful(serverObject.toString());
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 ends this screen and opens LoginActivity in its place.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                // If Result is missing, getString throws JSONException, which is caught below and
                // only printed.
                showToast(this, serverObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //解析团队成员列表
    private void GetMyTeamSuccessful(String json) {
        // The whole response object is parsed, and the member list is read from its Result part.
        GetMyTeamBean bean = new Gson().fromJson(json, GetMyTeamBean.class);
        UserList = bean.getResult().getUserlist();
        adapter.addData(UserList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_my_team;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamAdapter(this, UserList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields, so txtTitle can be used only after this call.
        ButterKnife.bind(this);
        txtTitle.setText("我的团队");
    }

    /**
     * Runs on the main thread, and only events tagged Config.GetMyTeam (sent by TeamAdapter) are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        if (myEventBus.tag == Config.GetMyTeam) {
            TeamList = myEventBus.TeamList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initEvent, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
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
