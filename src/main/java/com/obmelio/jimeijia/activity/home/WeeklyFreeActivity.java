/*
 * Shows a paged list of weekly-free products fetched from the daily-free endpoint, with
 * pull-to-refresh and load-more when the user scrolls to the end. GetDailyFree sends the page in
 * pageIndex, and the reply comes back through onClientSuccess, which routes a successful reply to
 * GetDailyFreeSuccessful. That method either builds a new adapter for page 1 or appends to the
 * existing one, then reinstalls the scroll listener. pageIndex, isLoading and ProList are shared
 * between the request, reply and scroll code and decide when the next page may be asked for.
 * Tapping an item opens ProductDetailsActivity with the product's ID.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.DailyFreeAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetDailyFreeBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyFreeActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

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
    private int pageIndex = 1;
    private int pageSize = 10;
    private GetDailyFreeBean.ResultBean entity;
    private DailyFreeAdapter adapter;
    /**
     * Holds only the items of the most recently received page, not the whole list. Its size is
     * compared with pageSize to guess whether another page exists.
     */
    private List<GetDailyFreeBean.ResultBean.ProdBean> ProList = new ArrayList<>();
    /**
     * Set true once a request is sent and cleared on every reply, so scrolling can't send a second
     * page request while one is pending.
     */
    private boolean isLoading = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume loads the first page again.
        pageIndex = 1;
        GetDailyFree();
    }

    private void GetDailyFree() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Product/GetDailyFree", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Runs before the status is checked, so the spinner and the loading flag are reset even
        // when the server reports an error.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Product/GetDailyFree":
                        GetDailyFreeSuccessful(json.toString());
                        break;
                }
            } else if (40001 == status) {
                // A status of 40001 opens LoginActivity and closes this screen.
                ActivityUtils.startActivityAndFinish(WeeklyFreeActivity.this, LoginActivity.class);
            } else {
                // Any other non-1 status shows the server's Result text as a toast.
                showToast(WeeklyFreeActivity.this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetDailyFreeSuccessful(String json) {
        GetDailyFreeBean bean = new Gson().fromJson(json, GetDailyFreeBean.class);
        entity = bean.getResult();
        ProList = bean.getResult().getProd();
        // The first page builds the list; each later page's items are added to it.
        if (pageIndex > 1) {
            // Appends to the adapter created by an earlier page 1 reply. A later page can only be
            // asked for by the scroll listener, which is set up after that first reply.
            adapter.addData(ProList);
        } else {
            // A fresh adapter replaces the old one, so a refresh or resume drops any pages
            // appended before.
            adapter = new DailyFreeAdapter(WeeklyFreeActivity.this, ProList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        // Runs after every page. clearOnScrollListeners inside it keeps listeners from stacking
        // up.
        setRecyclerScroll();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_weekly_free;
    }


    @Override
    protected void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(WeeklyFreeActivity.this);
        txtTitle.setText("每周免单");
        imgRight.setImageResource(R.mipmap.about);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(0, true);
    }


    @OnClick({R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                toActivity(AboutWeeklyFreeActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        GetDailyFree();
        // The flag is set after the request so a scroll to the bottom can't ask for page 2 while
        // page 1 is still loading.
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

                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    int lastVisibleItem = linearManager.findLastVisibleItemPosition();

                    // Stops unless the last visible row is the adapter's final row. Example: with
                    // 10 rows, a last visible position of 9 passes (9 + 1 == 10), but 8 returns.
                    // Position 0 is always ignored.
                    if (lastVisibleItem == 0 || lastVisibleItem + 1 != adapter.getItemCount()) {
                        return;
                    }

                    boolean isRefreshing = swipeRefresh.isRefreshing();

                    if (isRefreshing) {
                        // No next page while a refresh brings the first one.
                    } else {
                        // Only a full last page suggests more data. With pageSize 10, a page of 10
                        // items moves pageIndex to 2. A page of 7 items stops paging until the
                        // next refresh.
                        if (!isLoading && ProList.size() == pageSize) {
                            pageIndex++;
                            GetDailyFree();
                            isLoading = true;

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads from the adapter field rather than the callback argument. position indexes all
        // loaded rows, including appended pages.
        bundle.putString("prodID", this.adapter.getData().get(position).getID());
        bundle.putInt("type", 4);
        ActivityUtils.startActivity(WeeklyFreeActivity.this, ProductDetailsActivity.class, bundle);
    }
}
