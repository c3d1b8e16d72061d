/*
 * Shows paged search results for a keyword in a two-column grid, and lets the user re-sort, search
 * again, pull to refresh and scroll down to load more. Every request goes through HomeSearch,
 * which sends the current sort values, page number and keyword held in fields. onClientSuccess
 * takes the answer, clears the rows when page 1 comes back, and hands the answer to
 * GetSearchResultSuccessful. That method adds the rows and attaches the scroll listener that asks
 * for the next page. Each new keyword searched from this screen is stored once in a local greenDAO
 * table.
 */
package com.obmelio.jimeijia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.SearchResultAdapter;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.HomeSearchBean;
import com.obmelio.jimeijia.greendao.DaoSession;
import com.obmelio.jimeijia.greendao.SearchRecord;
import com.obmelio.jimeijia.greendao.SearchRecordDao;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own item-click and pull-to-refresh listener; answers to requests arrive in
 * the overridden onClientSuccess, matched by request path.
 */
public class SearchDetailsActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.im_left)
    ImageView imLeft;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.re_title1)
    RelativeLayout reTitle1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private SearchResultAdapter adapter;

    /**
     * Starts at 0 and flips between 0 and 1 on each tap of the colligate control.
     */
    private int colligate = 0;
    /**
     * Starts at 1; the first tap on price sets 2, the next sets 1 again, and so on.
     */
    private int price = 1;
    private int sales = 0;
    /**
     * One-based page sent with each request; reset to 1 by taps and refresh, raised only by the
     * scroll listener.
     */
    private int pageIndex = 1;
    /**
     * A response of exactly this many rows is taken to mean more pages may follow.
     */
    private int pageSize = 10;
    /**
     * Keyword sent with each request: the "sear" intent extra at first, then the trimmed text from
     * the search box.
     */
    private String sear = "";
    /**
     * Handed to the adapter in initEvent, then replaced by each response's product list.
     */
    private List<HomeSearchBean.ResultBean.ProdBean> SearchList = new ArrayList<>();

    @BindView(R.id.lin_colligate)
    LinearLayout linColligate;
    @BindView(R.id.Re_price)
    RelativeLayout RePrice;
    @BindView(R.id.lin_sales)
    LinearLayout linSales;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.im_price)
    ImageView imPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;

    /**
     * Highlight state of the three sort controls; each click handler reads the old value before
     * flipping it.
     */
    private boolean Is_colligate = false;
    private boolean Is_price_down = true;
    private boolean Is_sales_down = false;
    private boolean isLoading = false;

    private SearchRecordDao searchRecordDao;
    private List<SearchRecord> recordlist = new ArrayList<>();


    @Override
    protected void onClientSuccess(String url, JSONObject response) {

        // The spinner and loading flag are reset before the status check, so a failed status or a
        // parse error still ends the loading state.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        hidenLoadingProgress();
        try {
            // Status 1 handles the answer by path, 40001 opens the login screen and closes this
            // one, and any other status shows the server's Result text.
            int Status = response.getInt("Status");
            if (Status == 1) {
                switch (url) {
                    case "/api/APP_Home/HomeSearch":
                        // The first page replaces the rows; a later page is added below them.
                        if (pageIndex == 1) {
                            adapter.getData().clear();
                        }
                        GetSearchResultSuccessful(response.toString());
                        break;

                }
            } else if (Status == 40001) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void GetSearchResultSuccessful(String response) {
        Gson gson = new Gson();
        HomeSearchBean bean = gson.fromJson(response, HomeSearchBean.class);
        // SearchList now points at the list from the latest response only. The full-page check
        // reads from it; item clicks read the adapter's data.
        SearchList = bean.getResult().getProd();
        // The rows are added after any clear in onClientSuccess, so page 1 shows only new rows.
        adapter.addData(SearchList);
        // Set on every successful response; the listener of an earlier one is removed first.
        setRecyclerScroll();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_search_details;
    }

    @Override
    protected void initEvent() {
        //列表网格布局 每行显示两个
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchResultAdapter(this, SearchList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read before HomeSearch at the end of onCreate, because that first request sends this
        // keyword.
        sear = getIntent().getStringExtra("sear");
        etSearchContent.setText(sear);
        //获取存储搜索记录的数据库访问对象
        DaoSession mDaoSession = ((MyApplication) getApplicationContext()).getDaoSession();
        searchRecordDao = mDaoSession.getSearchRecordDao();

        HomeSearch();
    }

    @OnClick({R.id.lin_colligate, R.id.Re_price, R.id.lin_sales, R.id.im_search, R.id.im_left})
    public void onViewClicked(View view) {
        // A sort toggle or a new keyword starts again from the first page.
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.lin_colligate:
                 // The old flag picks the new value; for example, with Is_colligate false,
                 // colligate becomes 1, the text turns highlighted, and then the flag flips to
                 // true.
                 if (Is_colligate){
                     colligate = 0;
                 }else {
                     colligate = 1;
                 }
                tvGeneral.setTextColor(Is_colligate ? getResources().getColor(R.color.gray_normal) : getResources().getColor(R.color.colorf7b500));
                Is_colligate = Is_colligate ? false : true;
                HomeSearch();
                break;
            case R.id.Re_price:
                // With Is_price_down true, price becomes 2, the arrow shows the xia image, and the
                // flag flips to false; the next tap reverses all three.
                price = Is_price_down ? 2 : 1;
                tvPrice.setTextColor(Is_price_down ? getResources().getColor(R.color.gray_normal) : getResources().getColor(R.color.colorf7b500));
                imPrice.setImageResource(Is_price_down ? R.mipmap.xia : R.mipmap.shang);
                Is_price_down = Is_price_down ? false : true;
                HomeSearch();
                break;
            case R.id.lin_sales:
                // Same pattern as colligate: the old flag false gives sales 1 and the highlight
                // colour.
                sales= Is_sales_down ? 0 : 1;
                tvSales.setTextColor(Is_sales_down ? getResources().getColor(R.color.gray_normal) : getResources().getColor(R.color.colorf7b500));
                Is_sales_down = Is_sales_down ? false : true;
                HomeSearch();
                break;
            case R.id.im_search:
                sear=etSearchContent.getText().toString().trim();
                // An empty keyword shows a toast and sends no request.
                if (TextUtils.isEmpty(sear)){
                    showToast(SearchDetailsActivity.this,"关键字为空！");
                }else{
                    // The keyword is saved to history before the search request is sent.
                    InsertRecord(sear);
                    HomeSearch();
                }
                break;
            case R.id.im_left:
                HideSoftInput(SearchDetailsActivity.this);//隐藏键盘
                SearchDetailsActivity.this.finish();

                break;
        }
    }

    //数据库存储搜索记录
    private void InsertRecord(String sear) {
        SearchRecord searchRecord = new SearchRecord();
        // All stored records are loaded in id order and scanned for an exact, case-sensitive
        // match.
        QueryBuilder<SearchRecord> builder = searchRecordDao.queryBuilder().orderAsc(SearchRecordDao.Properties.Id);
        Query<SearchRecord> build = builder.build();
        recordlist = build.list();
        boolean exists = false;
        for (int i = 0;i<recordlist.size();i++){
            if (sear.equals(recordlist.get(i).getSearchrecord())){
                exists = true;
                break;
            }

        }
        // A keyword already stored is not inserted again, so each keyword appears once.
        if (!exists){
            searchRecord.setSearchrecord(sear);
            searchRecordDao.insert(searchRecord);
        }
    }

    /**
     * Sends whatever the fields hold at call time, so callers change pageIndex, sort values or
     * sear first.
     */
    private void HomeSearch() {
        RequestParams params = new RequestParams();
        params.put("colligate", colligate);
        params.put("price", price);
        params.put("sales", sales);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("sear", sear);
        startGetClientWithAtuhParams("/api/APP_Home/HomeSearch", params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle =new Bundle();
        // The position is looked up in the adapter's rows, which hold every page loaded.
        bundle.putString("prodID",this.adapter.getData().get(position).getID());
        ActivityUtils.startActivity(this,ProductDetailsActivity.class,bundle);
    }

    @Override
    public void onRefresh() {
        // Like the sort taps, a refresh asks for page 1 again, and that page then replaces the
        // rows.
        pageIndex=1;
        HomeSearch();
        // isLoading is set here and when loading the next page; the answer sets it back to false.
        isLoading=true;
    }

    private void setRecyclerScroll() {
        // All earlier scroll listeners are removed, so only one next-page check runs at a time.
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
                // GridLayoutManager extends LinearLayoutManager, so the grid set in initEvent
                // passes this check.
                if (layoutManager instanceof LinearLayoutManager) {
                    final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == 0) {
                        // 如果全部数据都不能填满一页,则上拉加载不可用
                    } else if ((lastVisibleItemPosition + 1) == adapter.getItemCount()) {
                        boolean isRefreshing = swipeRefresh.isRefreshing();
                        if (isRefreshing) {
                            // 如果下拉刷新可用,则上拉加载不可用
                        } else {
                            if (!isLoading) {//加载过程中===true

                                // Only a full last page asks for more; for example, page 1 with 10
                                // rows requests page 2, while a page with 7 rows stops paging.
                                if (SearchList.size() == pageSize){
                                        pageIndex++;
                                        HomeSearch();
                                        // Set after the request goes out, so further scroll events
                                        // do nothing until the answer resets it.
                                        isLoading = true;
                                }

                            }

                        }
                    }

                }
            }
        });
    }


}
