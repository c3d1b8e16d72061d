/*
 * Shows one category's products in a two-column grid and pages through a remote product list using
 * pull-to-refresh and load-more. A refresh resets `pageIndex` to 1 and calls `GetProductItemList`,
 * while a load-more calls it with the current page. `onClientSuccess` closes whichever refresh or
 * loading state is active, empties the adapter if it was a refresh, and passes a successful
 * response to `GetProductItemListSuccessful`, which appends the page. The grid never scrolls by
 * itself: the host `NestedScrollView` scrolls it, and that view's listener re-enables refresh at
 * the top and load-more at the bottom. The host's pager is shared: this fragment registers its
 * root view under its "type" position, and a page change recomputes the pager's height.
 */
package com.obmelio.jimeijia.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.ProductItemAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetProductItemListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.WrapContentHeightViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is silenced because the pager and scroll view reach this fragment only through
 * the two-argument constructor, not a no-argument one.
 */
@SuppressLint("ValidFragment")
public class GoodsCategoryFragment extends BaseAppFragment implements ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_goods)
    TextView txtNoGoods;
    @BindView(R.id.Re_no_goods)
    RelativeLayout ReNoGoods;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private Activity activity;
    private ProductItemAdapter adapter;
    private WrapContentHeightViewPager viewPager;
    private NestedScrollView nestedScrollView;
    /**
     * This is the list the adapter was built with, but `GetProductItemListSuccessful` reassigns it
     * to each page's list. After the first response it holds only the latest page, not the
     * adapter's contents.
     */
    private List<GetProductItemListBean.ResultBean.ProdListBean> ProductItem = new ArrayList<>();
    Unbinder unbinder;
    /**
     * The next page to request, starting at 1. Refresh resets it, and it is incremented only after
     * a non-empty page.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Read from the "itemID" argument in `onCreateView` and sent with every request.
     */
    private String itemID;

    /**
     * Both views belong to the host and must be non-null, because `initView` and `onCreateView`
     * dereference them.
     */
    public GoodsCategoryFragment(WrapContentHeightViewPager viewPager, NestedScrollView nestedScrollView) {
        this.viewPager = viewPager;
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_goods_category;
    }

    @Override
    protected void initView() {
        activity = getActivity();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        // Content is blocked while requests run, so items can't be tapped while the adapter is
        // being cleared or appended to.
        swipeRefresh.setDisableContentWhenLoading(true);
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setRefreshHeader(new ClassicsHeader(activity));
        swipeRefresh.setRefreshFooter(new ClassicsFooter(activity));
        // Triggers `onRefresh`, which sends the first page request.
        swipeRefresh.autoRefresh();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                //recyclerView嵌套在NestedScrollView中
                //设置recycleView可滚动，recycleView会在NestedScrollView滑动过程中哪个滑动
                //false为recycyclerView不可滚动
                return false;
            }
        });
        // The adapter wraps `ProductItem` as it stands now, which is still the empty list.
        adapter = new ProductItemAdapter(activity, ProductItem);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, drags and flings on the grid go to the outer
        // `NestedScrollView`.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        adapter.setOnItemClickListener(this);
        // `setOnPageChangeListener` replaces the pager's single listener. If several of these
        // fragments share one pager, the last one to run `initView` receives `onPageSelected`.
        viewPager.setOnPageChangeListener(this);
        // This listener only logs visible and completely visible positions; it does not affect
        // paging.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {

                    //列表全部完全可见的frist position
                    int firstMostCompletlyVisibleItemPositions = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    //列表全部完全可见的last position
                    int lastMostCompletlyVisibleItemPositions = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    //列表frist position
                    int firstVisibleItemPositions = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //列表last position
                    int lastVisibleItemPositions = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    Log.i("TAG", "dx:" + dx + "/dy:" + dy
                            + "\nFirstCompletely:" + firstMostCompletlyVisibleItemPositions
                            + "\nLastCompletely:" + lastMostCompletlyVisibleItemPositions
                            + "\nFirstVisible:" + firstVisibleItemPositions
                            + "\nLastVisible:" + lastVisibleItemPositions + "\n");

                }
            }
        });
        //recycleView与NestedScrollView搭配使用滑动卡顿问题的处理
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at the bottom when `scrollY` equals the child's height minus
                // the viewport's height. For example, 3000 − 1800 = 1200. The test is exact
                // equality, so it matches only when scrolling settles on that value.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //滑动到了底部
                    swipeRefresh.setEnableLoadMore(true);
                    // Nested scrolling is switched off at either edge and switched back on by any
                    // scroll that moves between the edges.
                    nestedScrollView.setNestedScrollingEnabled(false);
                } else if (scrollY == 0) {
                    //滑动到了顶部
                    swipeRefresh.setEnableRefresh(true);
                    nestedScrollView.setNestedScrollingEnabled(false);
                } else if (scrollY > oldScrollY) {
                    //向下滑动
                    nestedScrollView.setNestedScrollingEnabled(true);
                } else if (scrollY < oldScrollY) {
                    //向上滑动
                    nestedScrollView.setNestedScrollingEnabled(true);
                }
            }
        });
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Sends an authenticated GET with the category id, page and size. The reply comes back to
     * `onClientSuccess` with this same path as its url.
     */
    private void GetProductItemList() {
        RequestParams params = new RequestParams();
        params.put("itemID", itemID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        startGetClientWithAtuhParams("/api/APP_Product/GetProductItemList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The indicator is closed before the status is checked, so it closes for every parsed
        // response. A refresh clears the adapter even when the status turns out not to be 1.
        if (swipeRefresh.getState() == RefreshState.Refreshing) {
            swipeRefresh.finishRefresh(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else if (swipeRefresh.getState() == RefreshState.Loading) {
            swipeRefresh.finishLoadMore(true);
        }
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Product/GetProductItemList":
                        GetProductItemListSuccessful(json.toString());
                        break;
                }
            } else if (status == 40001) {
                //无Token
                ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else {
                // For any status other than 1 or 40001, the server's "Result" text is shown as a
                // toast.
                showToast(activity, json.getString("Result"));
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the refresh or loading state was already closed
            // above.
            e.printStackTrace();
        }
    }

    private void GetProductItemListSuccessful(String json) {
        GetProductItemListBean bean = new Gson().fromJson(json, GetProductItemListBean.class);
        ProductItem = bean.getResult().getProdList();
        // An empty page leaves `pageIndex` unchanged, so the next load-more asks for the same page
        // again.
        if (ProductItem.size() != 0) {
            //有页面刷新，页码加一
            pageIndex++;
            adapter.addData(ProductItem);
            adapter.notifyDataSetChanged();
        }
        // When "Is_ImgHeader" is true, the no-goods view is never touched. `getArguments()` must
        // be non-null here.
        if (!getArguments().getBoolean("Is_ImgHeader", false)) {
            // An empty list with `pageIndex` still 1 means the first page came back empty after a
            // refresh, so the placeholder shows. After any non-empty page, `pageIndex` is at least
            // 2, so later empty pages hide it.
            if (ProductItem.size() == 0 && pageIndex == 1) {
                ReNoGoods.setVisibility(View.VISIBLE);
            } else {
                ReNoGoods.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the `@BindView` fields to the inflated view. The `Unbinder` is kept for
        // `onDestroyView`.
        unbinder = ButterKnife.bind(this, view);
        itemID = getArguments().getString("itemID");
        // "type" is this fragment's page position in the shared pager.
        int position = getArguments().getInt("type");
        // Registers this page's root view with the pager under its position; `onPageSelected`
        // later asks the pager to resize for a position.
        viewPager.setObjectForPosition(view,position);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //商品详情
        Bundle bundle = new Bundle();
        // The clicked item is cast to the product bean, and its ID is passed as "prodID" to the
        // details screen.
        bundle.putString("prodID", ((GetProductItemListBean.ResultBean.ProdListBean) adapter.getData().get(position)).getID());
        ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change makes the pager recompute its height for the newly selected position.
        viewPager.resetHeight(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request, so page 1 is fetched. `onClientSuccess` then sees the
        // Refreshing state and clears the old items.
        pageIndex = 1;
        GetProductItemList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests `pageIndex` as it stands; it advances only after a non-empty page arrives.
        GetProductItemList();
    }
}
