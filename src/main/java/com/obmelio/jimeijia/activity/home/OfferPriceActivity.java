/*
 * Shows a two-column grid of fixed-price bundle products, split into pages, under an image banner,
 * and lets the user add one product to the shopping cart through a spec-picker popup. Each server
 * call is started with the base class's startGetClientWithAtuhParams or
 * startPostClientWithAtuhParams, and its JSON answer comes back to onClientSuccess, which picks a
 * parser by URL. The list reloads from page one on each resume or pull-to-refresh, and the scroll
 * listener can extend it one page at a time. An EventBus event carrying a product ID starts a
 * detail fetch, and its answer builds the popup. The popup's spec and option labels share
 * selection state with SpecificationList, prodspecsecondID and Count, which the cart request then
 * sends.
 */
package com.obmelio.jimeijia.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.OfferPriceAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetBannerListBean;
import com.obmelio.jimeijia.bean.GetFixedPriceListBean;
import com.obmelio.jimeijia.bean.GetProdDetailBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.FlowGroupView;
import com.obmelio.jimeijia.util.GlideImageLoader;
import com.obmelio.jimeijia.util.MyEventBus;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own grid item-click, banner-click and pull-to-refresh listener, so those callbacks
 * below are wired by passing this.
 */
public class OfferPriceActivity extends BaseAppActivity implements BaseQuickAdapter.OnItemClickListener, OnBannerListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    /**
     * pageIndex counts pages from 1 and is sent with pageSize; Count is the quantity picked in the
     * popup, kept at 1 or more by the minus button.
     */
    private int pageIndex = 1, pageSize = 10, Count = 1;
    /**
     * Holds only the most recently received page, not the whole grid; its size is compared with
     * pageSize to decide whether a further page may exist.
     */
    private List<GetFixedPriceListBean.ResultBean.ProdlistBean> ProductList = new ArrayList<>();
    private OfferPriceAdapter adapter;
    /**
     * bannerlist and imagelist are kept in the same order, so one banner position indexes both.
     */
    private List<GetBannerListBean.ResultBean.BannerBean> bannerlist = new ArrayList<>();
    private List<String> imagelist = new ArrayList<>();
    /**
     * Product detail behind the open popup; SpecificationList is that detail's own spec list, so
     * isCurrect flags set by taps live on those objects until the next detail fetch replaces them.
     */
    private GetProdDetailBean.ResultBean ResultEntity;
    private List<GetProdDetailBean.ResultBean.SpecificationBean> SpecificationList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * True while a list request is pending; it blocks a second next-page request and is cleared by
     * any response.
     */
    private boolean isLoading = false;
    /**
     * An empty prodspecsecondID means no option is chosen yet; the popup's buttons refuse to
     * proceed while it is empty.
     */
    private String prodspecsecondID = "", prodCommentID = "";




    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page one on every resume means the answer builds a fresh adapter instead
        // of appending to the old grid.
        pageIndex = 1;
        // Requests the banner list with the argument 9; the answer reaches the GetBannerList
        // branch of onClientSuccess.
        GetBannerList(9);
        GetFixedPriceList();
    }

    //打包一口价列表
    private void GetFixedPriceList() {
        // pageIndex is read at call time, so callers set it first: onResume and onRefresh to 1,
        // the scroll listener to the next page.
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Product/GetFixedPriceList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // These three steps run for every response, whatever its URL or status, so an error answer
        // still stops the spinner and allows paging again.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        hidenLoadingProgress();
        try {
            int status = response.getInt("Status");
            // Status 1 means success and the URL picks the parser; a URL not listed here is
            // ignored.
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Product/GetFixedPriceList":
                        GetFixedPriceListSuccessful(response.toString());
                        break;
                    case "/api/APP_Home/GetBannerList":
                        GetBannerListSuccessful(response.toString());
                        break;
                    case "/api/APP_Product/GetProdDetail":
                        GetProdDetailSuccessful(response.toString());
                        break;
                    case "/api/APP_Product/AddUserShopingCart":
                        showToast(this, response.getString("Result"));
                        break;
                }
            } else if (status == 40001) {//令牌错误
                // Opens the login screen and closes this one.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                // Any other status shows the server's Result text; if Result is absent, getString
                // throws and the catch below only prints the trace.
                showToast(this, response.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetProdDetailSuccessful(String json) {
        GetProdDetailBean bean = new Gson().fromJson(json, GetProdDetailBean.class);
        // SpecificationList becomes the list inside this freshly parsed bean, so flags from a
        // previous popup do not carry over.
        ResultEntity = bean.getResult();
        SpecificationList = ResultEntity.getSpecification();
        // Another product's popup starts with no spec chosen and a count of 1, as it shows.
        prodspecsecondID = "";
        Count = 1;
        SelectSpecitications();
    }

    private void GetBannerListSuccessful(String json) {
        GetBannerListBean Bean = new Gson().fromJson(json, GetBannerListBean.class);
        bannerlist = Bean.getResult().getBanner();
        // imagelist is cleared and refilled in bannerlist order, which OnBannerClick relies on to
        // match positions.
        imagelist.clear();
        for (int i = 0; i < bannerlist.size(); i++) {
            imagelist.add(bannerlist.get(i).getImage());
        }
        //设置banner样式
        this.banner.setBannerStyle(6);
        //设置轮播时间
        this.banner.setDelayTime(4000);
        //设置点击事件、
        this.banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        this.banner.setImages(imagelist)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @SuppressLint("SetTextI18n")
    private void GetFixedPriceListSuccessful(String json) {
        GetFixedPriceListBean bean = new Gson().fromJson(json, GetFixedPriceListBean.class);
        // Example: page 1 returns 10 products and builds a new adapter; page 2 returns 4, which
        // addData appends for 14 in the grid.
        ProductList = bean.getResult().getProdlist();
        // The first page builds the grid; each later page's products are added to it.
        if (pageIndex > 1) {
            adapter.addData(ProductList);
        } else {
            adapter = new OfferPriceAdapter(this, ProductList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            setRecyclerScroll();
        }
        // Example: ABitePrice 99 and Piece 3 give the text "以下商品99元任选3件".
        txtInfo.setText("以下商品" + bean.getResult().getABitePrice() + "元任选" + bean.getResult().getPiece() + "件");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(-1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_offer_price;
    }

    @Override
    protected void initEvent() {
        // Pairs with the unregister in onDestroy; without it the @Subscribe method below would
        // receive no events.
        EventBus.getDefault().register(this);
        // Two columns; the override makes the layout manager report that the grid cannot scroll
        // vertically by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        swipeRefresh.setOnRefreshListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // Only events tagged Config.AddShopCar are handled; their str field is taken as the
        // product ID whose details open the picker popup.
        if (message.tag == Config.AddShopCar) {
            GetProductDetails(message.str);
        }
    }

    private void GetProductDetails(String prodID) {
        RequestParams params = new RequestParams();
        params.put("prodID", prodID);
        startGetClientWithAtuhParams("/api/APP_Product/GetProdDetail", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before txtTitle is used on the next line, since the @BindView fields stay null
        // until bound.
        ButterKnife.bind(this);
        txtTitle.setText("打包一口价");
    }


    @OnClick(R.id.img_left)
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
        // Passes the clicked product's ID under prodID, together with type 5, to
        // ProductDetailsActivity.
        bundle.putString("prodID", this.adapter.getData().get(position).getID());
        bundle.putInt("type", 5);
        ActivityUtils.startActivity(this, ProductDetailsActivity.class, bundle);
    }

    @Override
    public void OnBannerClick(int position) {
        // Rebuilds the URL array in bannerlist order, the same order the banner was given, so
        // position opens the tapped image in the pager.
        String[] urls = new String[bannerlist.size()];
        for (int i = 0; i < bannerlist.size(); i++) {
            urls[i] = bannerlist.get(i).getImage();
        }
        Intent intent = new Intent(OfferPriceActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Restarting at page one makes the answer build a new adapter rather than append.
        pageIndex = 1;
        GetFixedPriceList();
        // isLoading is set after the request starts; the answer clears it.
        isLoading = true;
    }

    private void setRecyclerScroll() {
        // Set on every first-page response; the listener of an earlier one is removed first.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so the instanceof check below
                // passes for this grid.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //设置RecyclerView 滚动到底部的逻辑
                if (layoutManager instanceof LinearLayoutManager) {
                    //通过LayoutManager找到当前显示的最后的item的position
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //因为position是从0开始的，所以getItemCount()开始应该先减一
                    if (lastVisibleItemPosition != 0 && (lastVisibleItemPosition + 1) == adapter.getItemCount()) {
                        // A pull-to-refresh in progress is already reloading page one, so no next
                        // page is requested.
                        boolean isRefreshing = swipeRefresh.isRefreshing();
                        if (isRefreshing) {
                            return;
                        }
                        // Another page is requested only when none is pending and the last page
                        // came back full: with pageSize 10, a page of 10 moves pageIndex from 1 to
                        // 2, while a page of 7 ends paging.
                        if (!isLoading && ProductList.size() == pageSize) {
                            pageIndex += 1;
                            GetFixedPriceList();
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void SelectSpecitications() {
        // A new popup is built for each detail response; popupWindow always holds the latest one.
        View view = View.inflate(this, R.layout.pop_select_product_specifications, null);
        FlowGroupView Group = view.findViewById(R.id.type_list_1);
        FlowGroupView Child = view.findViewById(R.id.type_list_2);
        RelativeLayout ReClose = view.findViewById(R.id.lin_empty);
        ImageView mImgGood = view.findViewById(R.id.im_good_icon);
        TextView mTvPrice = view.findViewById(R.id.txt_good_price);
        TextView mTvContent = view.findViewById(R.id.txt_source_of_content);
        TextView mTvType = view.findViewById(R.id.txt_size_and_color);
        RelativeLayout ReDelete = view.findViewById(R.id.Re_delete);
        RelativeLayout Re_add = view.findViewById(R.id.Re_add);
        TextView mTvCount = view.findViewById(R.id.txt_num);
        TextView mAddToShopCar = view.findViewById(R.id.btn_add_to_shopcar);
        TextView mBuyNow = view.findViewById(R.id.btn_buy_now);
        TextView mSpecType_1 = view.findViewById(R.id.txt_SpecTypeName1);
        TextView mSpecType_2 = view.findViewById(R.id.txt_SpecTypeName2);
        // Only Add to Cart is offered from this screen; Buy Now stays hidden.
        mAddToShopCar.setVisibility(View.VISIBLE);
        mBuyNow.setVisibility(View.GONE);
        // Precondition: the detail needs at least one spec with at least one second-level option,
        // and at least one image, or these get(0) calls throw.
        mSpecType_1.setText(SpecificationList.get(0).getSpecTypeName());
        mSpecType_2.setText(SpecificationList.get(0).getProdspecSecond().get(0).getSpecTypeName());
        Glide.with(this).load(ResultEntity.getImage().get(0)).into(mImgGood);
        mTvPrice.setText("￥" + ResultEntity.getPirce());
        mTvContent.setText("库存：" + ResultEntity.getStock());
        // With exactly one spec holding one option there is nothing to choose, so both are marked
        // and the ID is set; addTextView then draws that option highlighted and Add to Cart works
        // at once.
        if (SpecificationList.size() == 1 && SpecificationList.get(0).getProdspecSecond().size() == 1) {
            SpecificationList.get(0).setCurrect(true);
            SpecificationList.get(0).getProdspecSecond().get(0).setCurrect(true);
            prodspecsecondID = SpecificationList.get(0).getProdspecSecond().get(0).getID();
            mTvType.setText("选择规格：（" + SpecificationList.get(0).getSpecName() + " " + SpecificationList.get(0).getProdspecSecond().get(0).getSpecName() + ")");
        }
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        // Labels are built only after the flags above are set, since addTextView colours each
        // label from isCurrect.
        addTextView(mSpecType_1, mSpecType_2, Group, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
        ColorDrawable dw = new ColorDrawable(0);// 点击屏幕之外关闭popupwindow
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Below API 24 the popup drops down from the top bar; from 24 on it is placed on the decor
        // view at y equal to the popup view's height plus its window y plus 60.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }
        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ReDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps Count at 1 or more: at 1 a toast is shown instead of a decrement.
                if (Count == 1) {
                    showToast(getApplicationContext(), "商品数量不能小于1");
                } else {
                    Count--;
                    mTvCount.setText(String.valueOf(Count));
                }
            }
        });
        Re_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments without an upper bound.
                Count++;
                mTvCount.setText(String.valueOf(Count));
            }
        });
        mAddToShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding needs a chosen option; the popup closes only after the cart request is
                // started.
                if (TextUtils.isEmpty(prodspecsecondID)) {
                    showToast(getApplicationContext(), "请选择商品规格！");
                } else {
                    AddUserShopingCart();
                    popupWindow.dismiss();
                }
            }
        });
        mBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(prodspecsecondID)) {
                    showToast(getApplicationContext(), "请选择商品规格！");
                } else {
                    // Buy Now, hidden in this popup, only closes it once an option is chosen.
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void AddUserShopingCart() {
        RequestParams params = new RequestParams();
        // Sends the "token" value with the chosen option ID and quantity; the reply is handled by
        // the AddUserShopingCart branch of onClientSuccess.
        params.put("Token", sp.getString("token", ""));
        params.put("prodspecsecondID", prodspecsecondID);
        params.put("Count", Count);
        params.put("prodCommentID", prodCommentID);
        startPostClientWithAtuhParams("/api/APP_Product/AddUserShopingCart", params);
    }


    private void addTextView(TextView mSpecType_1, TextView mSpecType_2, FlowGroupView Group, FlowGroupView Child, TextView mTvPrice,
                             TextView mTvContent, TextView mTvType, TextView mTvCount, ImageView mImgGood) {
        // One MarginLayoutParams instance with 8 px margins is shared by every label built below.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 8);
        // Adds one label per spec to Group, in list order; ResetGroup depends on label i matching
        // SpecificationList entry i.
        for (int i = 0; i < SpecificationList.size(); i++) {
            TextView group = new TextView(this);
            group.setLayoutParams(params);
            group.setPadding(32, 8, 32, 8);
            group.setText(SpecificationList.get(i).getSpecName());
            // Visibility of both headers and both rows is set again on each pass, so the last
            // spec's isMyHide and isIsHide flags decide it.
            mSpecType_1.setVisibility(SpecificationList.get(i).isMyHide() ? View.GONE : View.VISIBLE);
            Group.setVisibility(SpecificationList.get(i).isMyHide() ? View.GONE : View.VISIBLE);
            mSpecType_2.setVisibility(SpecificationList.get(i).isIsHide() ? View.GONE : View.VISIBLE);
            Child.setVisibility(SpecificationList.get(i).isIsHide() ? View.GONE : View.VISIBLE);
            // The isCurrect test in the loop condition makes this loop add nothing for specs that
            // are not chosen.
            for (int s = 0; SpecificationList.get(i).isCurrect() && s < SpecificationList.get(i).getProdspecSecond().size(); s++) {
                TextView child = new TextView(this);
                child.setLayoutParams(params);
                child.setPadding(32, 8, 32, 8);
                child.setText(SpecificationList.get(i).getProdspecSecond().get(s).getSpecName());
                if (SpecificationList.get(i).getProdspecSecond().get(s).isCurrect()) {
                    child.setTextColor(getResources().getColor(R.color.colored2e38));
                    child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                } else {
                    child.setTextColor(getResources().getColor(R.color.color808080));
                    child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
                }
                initChildEvent(child, i, s, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
                // Only the chosen group's second-level options go into the Child view, as
                // addChildView fills it.
                Child.addView(child);
            }
            if (SpecificationList.get(i).isCurrect()) {
                group.setTextColor(getResources().getColor(R.color.colored2e38));
                group.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
            } else {
                group.setTextColor(getResources().getColor(R.color.color808080));
                group.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
            }
            // Each spec label gets a click handler that knows its index and all popup views it
            // must update.
            initGroupEvent(group, i, Group, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
            Group.addView(group);
        }
    }

    private void initGroupEvent(final TextView tv, final int position, final FlowGroupView flowGroupView, final FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun,
                                final TextView mTvType, final TextView mTvCount, final ImageView im_product) {
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // A tap on the spec already chosen does nothing.
                if (!SpecificationList.get(position).isCurrect()) {
                    // ResetGroup clears every spec's flag and greys every label, so only the
                    // tapped spec is chosen afterwards.
                    ResetGroup(flowGroupView);
                    SpecificationList.get(position).setCurrect(true);
                    // The option chosen in another group does not belong to this one.
                    prodspecsecondID = "";
                    // When a spec's second level is hidden, its first option is chosen implicitly
                    // and the spec's own price and stock are shown.
                    if (SpecificationList.get(position).isIsHide()) {
                        prodspecsecondID = SpecificationList.get(position).getProdspecSecond().get(0).getID();
                        mTvType.setText("选择：" + SpecificationList.get(position).getSpecName());
                        tv_price.setText("¥ " + SpecificationList.get(position).getSpecPrice());
                        tv_kucun.setText("库存: " + SpecificationList.get(position).getStock());
                    }
                    tv.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                    tv.setTextColor(getResources().getColor(R.color.red));
                    // Rebuilds the option row for the newly chosen spec.
                    addChildView(position, flowChildView, tv_price, tv_kucun, mTvType, mTvCount, im_product);
                }
            }
        });
    }

    private void addChildView(final int position, final FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun, final TextView mTvType, TextView mTvCount, ImageView im_product) {
        // Labels of the previous spec are removed first, so options of two specs never mix in the
        // row.
        clearView(flowChildView);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 8);
        for (int s = 0; s < SpecificationList.get(position).getProdspecSecond().size(); s++) {
            TextView child = new TextView(this);
            child.setLayoutParams(params);
            child.setPadding(32, 8, 32, 8);
            child.setText(SpecificationList.get(position).getProdspecSecond().get(s).getSpecName());
            if (SpecificationList.get(position).getProdspecSecond().get(s).isCurrect()) {
                child.setTextColor(getResources().getColor(R.color.colored2e38));
                child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
            } else {
                child.setTextColor(getResources().getColor(R.color.color808080));
                child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
            }
            initChildEvent(child, position, s, flowChildView, tv_price, tv_kucun, mTvType, mTvCount, im_product);
            flowChildView.addView(child);
            // Runs after each label is added and resets options 0 to s, so once the loop ends
            // every option of this spec is unflagged and grey.
            ResetChild(flowChildView, position);
        }
    }

    private void initChildEvent(final TextView tv, final int position, final int position2, final FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun,
                                final TextView mTvType, final TextView mTvCount, final ImageView im_product) {
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // A tap on the option already chosen does nothing; otherwise the row is reset so
                // only this option stays flagged.
                if (!SpecificationList.get(position).getProdspecSecond().get(position2).isCurrect()) {
                    ResetChild(flowChildView, position);
                    SpecificationList.get(position).getProdspecSecond().get(position2).setCurrect(true);
                    // This ID is what the cart request sends; price and stock shown now come from
                    // the option rather than the spec.
                    prodspecsecondID = SpecificationList.get(position).getProdspecSecond().get(position2).getID();
                    tv.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                    tv.setTextColor(getResources().getColor(R.color.colored2e38));
                    mTvType.setText("选择：" + SpecificationList.get(position).getSpecName() + "," + SpecificationList.get(position).getProdspecSecond().get(position2).getSpecName());
                    tv_price.setText("¥ " + SpecificationList.get(position).getProdspecSecond().get(position2).getPrice());
                    tv_kucun.setText("库存: " + SpecificationList.get(position).getProdspecSecond().get(position2).getStock());
                }
            }
        });
    }

    private void clearView(FlowGroupView flowGroupView) {
        flowGroupView.removeAllViews();//移除所有之前选中的标签
    }

    private void ResetGroup(FlowGroupView flowView) {
        for (int i = 0; i < flowView.getChildCount(); i++) {
            // The label's index i is used directly as the index into SpecificationList.
            SpecificationList.get(i).setCurrect(false);
            TextView textView = (TextView) flowView.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.color808080));
            flowView.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.a_sh_coal03d_ffffff_808080));
        }
    }

    private void ResetChild(FlowGroupView flowView, int position) {
        for (int i = 0; i < flowView.getChildCount(); i++) {
            // Label i in the row maps to option i of the spec at position, so the row must not
            // hold more labels than that spec has options.
            SpecificationList.get(position).getProdspecSecond().get(i).setCurrect(false);
            TextView textView = (TextView) flowView.getChildAt(i);
            textView.setTextColor(getResources().getColor(R.color.color808080));
            flowView.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.a_sh_coal03d_ffffff_808080));
        }
    }
}
