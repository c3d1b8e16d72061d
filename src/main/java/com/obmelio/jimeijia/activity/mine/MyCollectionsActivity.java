/*
 * Lists the user's collected products, with pull-to-refresh and paging on scroll. onResume and
 * onRefresh reset to page 1 and request it. The scroll listener asks for the next page once the
 * last row is visible and the previous page came back full. GetMyCollectionListSuccessful replaces
 * the adapter's data for page 1 and appends otherwise, then shows the empty text when nothing is
 * listed. Tapping a row opens the product details with its ID.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.CollectionsAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetMyCollectionListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    /**
     * The page requested next. Resume and refresh reset it to 1, and the scroll listener raises
     * it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True from a next-page request until a reply arrives, so scrolling does not request the same
     * page twice.
     */
    private boolean isLoading = false;
    /**
     * Holds only the last page received, and its size tells whether another page may exist.
     */
    private List<GetMyCollectionListBean.ResultBean.UsercollectBean> Usercollect = new ArrayList<>();
    private CollectionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("我的收藏");
    }

    /**
     * Reloads on every resume, so a product uncollected in its details screen is gone on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        GetMyCollectionList();
    }

    private void GetMyCollectionList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/User/GetMyCollectionList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Any reply stops the refresh spinner and clears the loading flag, whatever its status.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/User/GetMyCollectionList":
                        GetMyCollectionListSuccessful(json.toString());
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

    private void GetMyCollectionListSuccessful(String json) {
        GetMyCollectionListBean bean = new Gson().fromJson(json, GetMyCollectionListBean.class);
        Usercollect = bean.getResult().getUsercollect();
        // 第一页替换列表，后面的页追加
        if (pageIndex == 1) {
            // Page 1 clears the old rows, so a resume or a refresh shows a fresh list.
            adapter.getData().clear();
        }
        adapter.addData(Usercollect);
        // The empty text depends on all the adapter's rows, not just the last page.
        txtEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_my_collections;
    }

    @Override
    protected void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and replies fill it through getData and addData.
        adapter = new CollectionsAdapter(this, new ArrayList<GetMyCollectionListBean.ResultBean.UsercollectBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 最后一项可见且上一页是满的，加载下一页
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() && !isLoading
                        && !swipeRefresh.isRefreshing() && Usercollect.size() == pageSize) {
                    // E.g. with pageSize 10, a page of 10 rows lets page 2 load, and a page of 7
                    // stops paging until a refresh.
                    pageIndex++;
                    GetMyCollectionList();
                    // Set after the request starts; onClientSuccess clears it again.
                    isLoading = true;
                }
            }
        });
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads from the adapter's data, so the position matches the row shown even after several
        // pages.
        bundle.putString("prodID", ((GetMyCollectionListBean.ResultBean.UsercollectBean) adapter.getData().get(position)).getProdID());
        ActivityUtils.startActivity(this, ProductDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from page 1, and its reply clears the list first.
        pageIndex = 1;
        GetMyCollectionList();
    }
}
