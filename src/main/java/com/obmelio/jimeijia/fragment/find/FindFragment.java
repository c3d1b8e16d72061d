/*
 * Shows a two-column staggered grid of discover items that loads more through pull-to-refresh and
 * load-more gestures. Refresh resets pageIndex to 1 and load-more requests the current pageIndex.
 * The response handler ends whichever gesture is active, clearing the grid first when it was a
 * refresh, then appends a non-empty page and advances pageIndex. pageIndex therefore always names
 * the next page to ask for, and both gestures and the success handler share it.
 */
package com.obmelio.jimeijia.fragment.find;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.find.DiscoverDetailsActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.DiscoverAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetDiscoverListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends BaseAppFragment implements BaseQuickAdapter.OnItemClickListener,
		OnRefreshListener, OnLoadMoreListener {

	@BindView(R.id.txt_title)
	ChangeTextViewSpace txtTitle;
	@BindView(R.id.img_left)
	ImageView imgLeft;
	@BindView(R.id.txt_right_tip)
	TextView txtRightTip;
	@BindView(R.id.img_right)
	ImageView imgRight;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	Unbinder unbinder;
	@BindView(R.id.swipe_refresh)
	SmartRefreshLayout swipeRefresh;

	private DiscoverAdapter adapter;
	/**
	 * Advanced only by a non-empty reply: refresh sets 1, a reply with items makes it 2, and the
	 * next load-more asks for page 2; an empty reply leaves it unchanged, so the same page is
	 * asked for again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private List<GetDiscoverListBean.ResultBean.ProdBean> list = new ArrayList<>();
	private Activity activity;


	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fm_find;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL));

		adapter = new DiscoverAdapter(activity, list);

		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);

		swipeRefresh.setRefreshHeader(new ClassicsHeader(activity));
		swipeRefresh.setRefreshFooter(new FalsifyFooter(activity));
		swipeRefresh.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作（默认false）
		swipeRefresh.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作（默认false）
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setOnLoadMoreListener(this);
		// autoRefresh puts the layout into its refreshing state and calls onRefresh, so the first
		// page loads without a user gesture.
		swipeRefresh.autoRefresh();//触发加载数据
	}

	@Override
	protected void initEvent() {
	}


	private void GetDiscoverList() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		startGetClientWithAtuhParams("/api/APP_Discover/DiscoverList", params);
	}

	@Override
	protected void onClientSuccess(String url, JSONObject json) {

		// The state is read before finishing, since finishing changes it; on a refresh the old
		// items stay visible until a reply comes, and they are cleared even when that reply
		// carries an error status.
		if(swipeRefresh.getState()== RefreshState.Refreshing){
			swipeRefresh.finishRefresh(true);
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}else if(swipeRefresh.getState()==RefreshState.Loading){
			swipeRefresh.finishLoadMore(true);
		}
		hidenLoadingProgress();
		try {
			// Status 40001 signs the user out and goes to the login screen; any other status but 1
			// shows the server's Result text as a toast.
			int status = json.getInt("Status");
			if (1 == status) {
				switch (url) {
					case "/api/APP_Discover/DiscoverList":
						GetDiscoverListSuccessful(json.toString());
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

	private void GetDiscoverListSuccessful(String json) {
		GetDiscoverListBean bean = new Gson().fromJson(json, GetDiscoverListBean.class);
		list = bean.getResult().getProd();
		// An empty page leaves both pageIndex and the grid unchanged.
		if (list.size() != 0) {
			pageIndex++;
			adapter.addData(list);
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, rootView);
		// INVISIBLE hides the left icon but keeps its layout space.
		imgLeft.setVisibility(View.INVISIBLE);

		txtTitle.setText("发现");
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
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
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// the adapter holds every loaded page, list only the latest one
		bundle.putString("prodID", this.adapter.getData().get(position).getID());
		ActivityUtils.startActivity(activity, DiscoverDetailsActivity.class, bundle);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Resetting to 1 pairs with the clear in onClientSuccess, so a refresh replaces the grid
		// instead of appending to it.
		pageIndex = 1;
		GetDiscoverList();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Requests whatever pageIndex the last non-empty reply left, without changing it here.
		GetDiscoverList();
	}
}
