/*
 * Builds the home screen: an image banner, a horizontal category menu and a vertical hot-sale
 * list, all inside a `NestedScrollView`. A refresh resets `pageIndex` and starts a chain of three
 * authenticated GETs. Each success in `onClientSuccess` sends the next request, banner →
 * categories → hot sale, so later sections reload only if the earlier request succeeded. The
 * refresh indicator closes when the hot-sale reply is handled or a request returns a non-success
 * status. Load-more fetches just the next hot-sale page. The fragment is registered on the default
 * `EventBus` from `onStart` to `onDestroy`, and one button posts an event instead of opening a
 * screen.
 */
package com.obmelio.jimeijia.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.GoodsCategoryActivity;
import com.obmelio.jimeijia.activity.home.MessageActivity;
import com.obmelio.jimeijia.activity.home.OfferPriceActivity;
import com.obmelio.jimeijia.activity.home.SearchActivity;
import com.obmelio.jimeijia.activity.home.WeeklyFreeActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.HomeHotSaleAdapter;
import com.obmelio.jimeijia.adapter.HomeMenuAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetBannerListBean;
import com.obmelio.jimeijia.bean.GetHomeClaListBean;
import com.obmelio.jimeijia.bean.GetSuperHotSaleListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.GlideImageLoader;
import com.obmelio.jimeijia.util.MyEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseAppFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnBannerListener, OnLoadMoreListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.home_menu)
    RecyclerView homeMenu;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.hot_header)
    LinearLayout hotHeader;
    @BindView(R.id.im_daily_group_purchase)
    ImageView imDailyGroupPurchase;
    @BindView(R.id.im_price)
    ImageView imPrice;
    @BindView(R.id.im_weekly_free)
    ImageView imWeeklyFree;
    private HomeMenuAdapter homeMenuAdapter;
    private HomeHotSaleAdapter adapter;
    /**
     * 页面数
     */
    private int pageIndex = 1;
    /**
     * Page size for both the banner and hot-sale requests.
     */
    private int pageSize = 10;
    //1:首页轮播图
    private int type = 1;
    Unbinder unbinder;
    /**
     * Replaced by each banner response; only its image values are copied into `imagelist`.
     */
    private List<GetBannerListBean.ResultBean.BannerBean> bannerlist = new ArrayList<>();
    private List<GetSuperHotSaleListBean.ResultBean.HotsaleBean> hotsalelist = new ArrayList<>();
    /**
     * Replaced by each category response and added to the menu adapter. `onItemClick` reads names
     * and IDs from it by position, relying on it matching the adapter's items.
     */
    private List<GetHomeClaListBean.ResultBean> HomeBean = new ArrayList<>();
    private List<String> imagelist = new ArrayList<>();
    private Activity activity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_home;
    }

    @Override
    protected void initView() {
        activity = getActivity();
        swipeRefresh.setDisableContentWhenRefresh(true);
        swipeRefresh.setDisableContentWhenLoading(true);
        swipeRefresh.setRefreshHeader(new ClassicsHeader(activity));
        swipeRefresh.setRefreshFooter(new FalsifyFooter(activity));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        // Triggers `onRefresh`, which starts the banner → categories → hot sale chain.
        swipeRefresh.autoRefresh();
        homeMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        homeMenuAdapter = new HomeMenuAdapter(activity, HomeBean);
        homeMenu.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener(this);
        // The hot-sale list does not scroll itself, so all rows are laid out inside the outer
        // scroll view.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                //recyclerView嵌套在NestedScrollView中
                //设置recycleView可滚动，recycleView会在NestedScrollView滑动过程中哪个滑动
                //false为recycyclerView不可滚动
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        // The adapter is created without a click listener, so only menu taps reach `onItemClick`.
        adapter = new HomeHotSaleAdapter(activity, hotsalelist);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first link of the chain; a success reply triggers `GetHomeClaList`.
     */
    private void GetBannerList() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Home/GetBannerList", params);
    }

    //获取首页分类列表
    private void GetHomeClaList() {
        startGetClientWithAtuh("/api/APP_Home/GetHomeClaList");
    }

    //获取首页爆款专区
    private void GetSuperHotSaleList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Used both as the last link of the chain and directly by load-more.
        startGetClientWithAtuhParams("/api/APP_Home/SuperHotSaleList", params);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Progress is hidden before the status is checked, so it is hidden for every parsed reply.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Home/GetBannerList":
                        GetBannerListSuccessful(json.toString());
                        //链接下一接口：获取首页分类列表
                        GetHomeClaList();
                        break;
                    case "/api/APP_Home/GetHomeClaList":
                        //链接下一接口：获取首页爆款专区
                        GetHomeClaListSuccessful(json.toString());
                        GetSuperHotSaleList();
                        break;
                    case "/api/APP_Home/SuperHotSaleList":
                        GetSuperHotSaleListSuccessful(json.toString());
                        break;
                }
            } else if (status == 40001) {
                //无Token
                if (swipeRefresh.getState() == RefreshState.Refreshing) {
                    swipeRefresh.finishRefresh(true);
                }
                LoginOut();
                ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else {
                // For other failure statuses, whichever indicator is running is closed and the
                // server's "Result" text is shown. The chain stops here.
                if (swipeRefresh.getState() == RefreshState.Refreshing) {
                    swipeRefresh.finishRefresh(true);
                } else if (swipeRefresh.getState() == RefreshState.Loading) {
                    swipeRefresh.finishLoadMore(true);
                }
                showToast(activity, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetBannerListSuccessful(String json) {
        GetBannerListBean bean = new Gson().fromJson(json, GetBannerListBean.class);
        bannerlist = bean.getResult().getBanner();
        // Cleared first so a refresh does not append a second copy of the banner images.
        imagelist.clear();
        for (int i = 0; i < bannerlist.size(); i++)
            imagelist.add(bannerlist.get(i).getImage());
        banner.setBannerStyle(1);//圆点指示器
        banner.setDelayTime(4000);//轮播间隔4秒
        // `start()` runs after the images and loader are set so the banner begins with the new
        // list.
        banner.setImages(imagelist).setImageLoader(new GlideImageLoader()).start();
        banner.setOnBannerListener(this);
    }

    private void GetHomeClaListSuccessful(String json) {
        //分类
        homeMenuAdapter.getData().clear();
        GetHomeClaListBean bean = new Gson().fromJson(json, GetHomeClaListBean.class);
        HomeBean = bean.getResult();
        homeMenuAdapter.addData(HomeBean);
        // The hot-sale header becomes visible once categories have loaded, before the hot-sale
        // list itself arrives.
        hotHeader.setVisibility(View.VISIBLE);
    }

    private void GetSuperHotSaleListSuccessful(String json) {
        //获取首页爆款专区
        GetSuperHotSaleListBean bean = new Gson().fromJson(json, GetSuperHotSaleListBean.class);
        hotsalelist = bean.getResult().getHotsale();
        // Same handling as a page load: a refresh empties the list before appending, while a
        // load-more only closes the footer.
        if (swipeRefresh.getState() == RefreshState.Refreshing) {
            swipeRefresh.finishRefresh(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else if (swipeRefresh.getState() == RefreshState.Loading) {
            swipeRefresh.finishLoadMore(true);
        }
        // Example: after a refresh, `pageIndex` is 1 and page 1 returns 10 items, so `pageIndex`
        // becomes 2 and the next load-more asks for page 2. An empty page leaves it unchanged.
        if (hotsalelist.size() != 0) {
            //有页面刷新，页码加一
            pageIndex++;
            adapter.addData(hotsalelist);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // `onStart` can run many times before `onDestroy`, so the check prevents registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * EventBus跳转标签
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // Delivered on the main thread because of `ThreadMode.MAIN`. The tag is compared with
        // `==`.
        if (message.tag == Config.HomeHotSale) {

        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in `onStart`, so the bus holds no reference after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the `Unbinder` was stored in `onCreateView`.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_search, R.id.im_right, R.id.im_price, R.id.im_daily_group_purchase, R.id.im_weekly_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                //搜索
                toActivity(SearchActivity.class);
                break;
            case R.id.im_right:
                //消息
                toActivity(MessageActivity.class);
                break;
            case R.id.im_price:
                //我要估价
                toActivity(OfferPriceActivity.class);
                break;
            case R.id.im_daily_group_purchase:
                // Unlike the other buttons, this posts an event tagged `GoTo_Daily_Deal` for
                // subscribers instead of starting an activity.
                EventBus.getDefault().post(new MyEventBus(Config.GoTo_Daily_Deal));
                break;
            case R.id.im_weekly_free:
                toActivity(WeeklyFreeActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The type check confirms the tapped item is a category; its position then indexes
        // `HomeBean`, which holds the same list the menu adapter shows.
        if (adapter.getData().get(position) instanceof GetHomeClaListBean.ResultBean) {
            Bundle bundle = new Bundle();
            //分类索引
            bundle.putInt("type", position);
            //标题
            bundle.putString("title", HomeBean.get(position).getName());
            //modelID 分类ID
            bundle.putString("modelID", HomeBean.get(position).getID());
            //没有图片
            bundle.putBoolean("Is_ImgHeader", false);
            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the chain, so both the banner and hot-sale requests ask for page 1.
        pageIndex = 1;
        GetBannerList();
    }


    @Override
    public void OnBannerClick(int position) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more skips the banner and categories and requests only the next hot-sale page.
        GetSuperHotSaleList();
    }
}
