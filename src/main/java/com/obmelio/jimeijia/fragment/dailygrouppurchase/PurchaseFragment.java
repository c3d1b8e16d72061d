/*
 * Shows one tab of daily group-purchase posters as a paged list under a header with a live
 * hours:minutes:seconds countdown. Each request sends the tab's type, page index and page size.
 * The response handler clears the adapter on page one and appends the new page. It also resets the
 * countdown seconds, restarting the timer only when this tab's type matches the page last
 * announced on the event bus. pageIndex, isLoading and the latest page list hold the paging state
 * shared by the refresh gesture, the scroll listener and the response handler. The countdown ticks
 * on a Timer thread and hands each value to a Handler for drawing.
 */
package com.obmelio.jimeijia.fragment.dailygrouppurchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obmelio.jimeijia.adapter.DayDealPosterAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetDayDealPosterListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.obmelio.jimeijia.web.WebviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
*每日团购
*/

public class PurchaseFragment extends BaseAppFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Activity activity;
    /**
     * Request type, set in onCreateView to the "type" argument plus one, so argument 0 sends 1; a
     * value of 1 picks the ongoing header texts and any other the upcoming ones.
     */
    private int type = 0;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Type of the page last reported selected on the event bus; it starts at 1, so before any page
     * change only the tab whose type is 1 runs its countdown.
     */
    private int pos = 1;
    /**
     * Holds only the most recent page from the server, not the whole list; its size is compared
     * with pageSize to decide whether another page may exist.
     */
    private List<GetDayDealPosterListBean.ResultBean.PostlistBean> Posterlist = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txt_no_goods)
    TextView txtNoGoods;
    /**
     * True from when a request is sent until its response arrives, so scrolling cannot queue a
     * second page request in between.
     */
    private boolean isLoading = false;

    private DayDealPosterAdapter adapter;
    Unbinder unbinder;
    private TextView txtActiveStatus;
    private TextView txtStatus;
    private TextView txtHour;
    private TextView txtMinute;
    private TextView txtSecond;

    private Timer timer;
    private static final int UPDATE_TIME = 0;
    /**
     * This page's countdown value, set by its latest response.
     */
    private long midTime;
    /**
     * Computed on the timer thread from midTime and read by updateUI when the handler runs.
     */
    private long hh, mm, ss;
    private CardView cardView;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    updateUI();
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_purchase;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {
        activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DayDealPosterAdapter(activity, Posterlist);

        // The header is inflated without a parent and its views are looked up once here, so the
        // countdown and status fields keep pointing at this header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_group_purchase_header, null);
        txtActiveStatus = (TextView) headerView.findViewById(R.id.txt_active_status);
        txtStatus = (TextView) headerView.findViewById(R.id.txt_status);
        txtHour = (TextView) headerView.findViewById(R.id.txt_hour);
        txtMinute = (TextView) headerView.findViewById(R.id.txt_minute);
        txtSecond = (TextView) headerView.findViewById(R.id.txt_second);
        cardView = (CardView) headerView.findViewById(R.id.Re_bankcard);
        cardView.setOnClickListener(this);

        // The card gets a click listener but starts hidden, and nothing in this class shows it
        // again.
        cardView.setVisibility(View.GONE);

        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        txtActiveStatus.setText(type == 1 ? "团购中，先抢先得" : "即将上线，先抢先得");
        txtStatus.setText(type == 1 ? "距结束" : "距开始");
    }

    private void GetDayDealPosterList() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The path string is also the case label onClientSuccess switches on, so the two must stay
        // identical.
        startGetClientWithAtuhParams("/api/APP_Product/GetDayDealPosterList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Spinner and loading flag are reset before the status is checked, so even a rejected
        // request lets the next refresh or page go ahead.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Product/GetDayDealPosterList":
                        // The first page replaces the list; a later page is added below it.
                        if (pageIndex == 1) {
                            adapter.getData().clear();
                        }
                        GetDayDealPosterListSuccessful(json.toString());
                        break;
                }
            } else if (status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else {
                showToast(activity, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void GetDayDealPosterListSuccessful(String json) {
        GetDayDealPosterListBean bean = new Gson().fromJson(json, GetDayDealPosterListBean.class);
        GetDayDealPosterListBean.ResultBean entity = bean.getResult();
        // Every response, later pages included, resets the countdown to the server's seconds and
        // cancels the running timer, so at most one timer ticks per fragment.
        midTime = entity.getSecond();
        if (timer != null) {
            timer.cancel();
        }
        // Only the tab matching the selected page restarts the countdown; others keep their timer
        // cancelled and show the last time they drew.
        if (type == pos) {
            time();
        }
        Posterlist = bean.getResult().getPostlist();
        // INVISIBLE keeps the placeholder's layout space; it shows only when the first page is empty.
        txtNoGoods.setVisibility(Posterlist.size() == 0 && pageIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        adapter.addData(Posterlist);
        // The old scroll listener is cleared first, so repeated pages never stack listeners.
        setRecyclerScroll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The arguments bundle must be present; the first page is requested here at view creation,
        // before any refresh or page event.
        type = getArguments().getInt("type", 0) + 1;
        GetDayDealPosterList();
        return rootView;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice when onStart runs again after a stop; unregistering
        // waits for onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        // Every page change reloads this tab from its first page and restarts or stops its
        // countdown.
        if (message.tag == Config.PageSelected) {
            pos = message.num;
            pageIndex = 1;
            GetDayDealPosterList();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling stops the task from posting further ticks to the handler after the fragment
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void time() {
        timer = new Timer();
        // Delay 0 and period 1000 run the first tick at once, so the first value drawn is already
        // one second below the server's.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                midTime--;
                // At zero the deal has begun or ended: the count stops there.
                if (midTime <= 0) {
                    midTime = 0;
                    // cancel() here ends only this TimerTask; the zero is still sent below, so the
                    // display ends at 00:00:00.
                    cancel();
                }
                // Example: 3725 seconds decremented to 3724 gives 3724/60/60 = 1 hour, 3724/60 =
                // 62 and 62 % 60 = 2 minutes, 3724 % 60 = 4 seconds, drawn as 01:02:04.
                hh = midTime / 60 / 60;
                mm = midTime / 60 % 60;
                ss = midTime % 60;
                mHandler.sendEmptyMessage(UPDATE_TIME);
            }
        }, 0, 1000);
    }

    private void updateUI() {
        // Values below 10 get a leading zero; hours of 100 or more print all their digits.
        txtHour.setText(hh < 10 ? "0" + String.valueOf(hh) : String.valueOf(hh));
        txtMinute.setText(mm < 10 ? "0" + String.valueOf(mm) : String.valueOf(mm));
        txtSecond.setText(ss < 10 ? "0" + String.valueOf(ss) : String.valueOf(ss));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads from the adapter's full data rather than Posterlist, which holds only the latest
        // page; type 3 is handed to the details screen.
        bundle.putString("prodID", this.adapter.getData().get(position).getID());
        bundle.putInt("type", 3);
        ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        GetDayDealPosterList();
        // Set so the scroll listener cannot request page two while page one is being reloaded.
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
                int lastVisibleItem = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Position 0 is the header, so a view showing only the header never pages; the
                    // item count includes the header, so header plus 10 posters gives 11 and
                    // reaching position 10 passes the next check.
                    if (lastVisibleItem != 0) {
                        if (lastVisibleItem + 1 == adapter.getItemCount()) {
                            boolean isRefreshing = swipeRefresh.isRefreshing();
                            if (isRefreshing) {
                                // No next page while a refresh brings the first one.
                            } else {
                                // A page shorter than pageSize means the server had no more, so
                                // paging stops; a full last page still leads to one more request,
                                // which returns empty.
                                if (!isLoading && Posterlist.size() == pageSize) {
                                    pageIndex++;
                                    GetDayDealPosterList();
                                    isLoading = true;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The card click opens the web view with type 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        ActivityUtils.startActivity(activity, WebviewActivity.class,bundle);
    }
}
