/*
 * Shows the user's balance screen with a white status bar, a fixed title and a back button that
 * finishes the activity. Each time the screen resumes it sends an authenticated GET to
 * /api/User/GetMyCoin for page pageIndex of size pageSize. Its empty onClientSuccess override
 * means the reply is not used.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import org.json.JSONObject;

public class MyBalanceActivity extends BaseAppActivity {

  /**
   * Only GetMyCoin reads these two fields, so every request asks for page 1 with 10 items.
   */
  private int pageIndex = 1;
  private int pageSize = 10;
  @BindView(R.id.img_left)
  ImageView imgLeft;
  @BindView(R.id.txt_right_tip)
  TextView txtRightTip;
  @BindView(R.id.img_right)
  ImageView imgRight;
  @BindView(R.id.txt_title)
  ChangeTextViewSpace txtTitle;
  @BindView(R.id.txt_balance)
  TextView txtBalance;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @Override protected void onClientSuccess(String url, JSONObject json) {

  }

  @Override protected void beforeLoadContentView(Bundle bundle) {
    setStatusColor(Color.WHITE);
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.ac_my_balance;
  }

  @Override protected void initEvent() {

  }


  /**
   * Runs after onCreate and again on every return to the screen, so the request repeats each time.
   */
  @Override protected void onResume() {
    super.onResume();
    GetMyCoin();
  }

  private void GetMyCoin(){
    RequestParams params = new RequestParams();
    params.put("type",1);
    params.put("pageIndex",pageIndex);
    params.put("pageSize",pageSize);
    startGetClientWithAtuhParams("/api/User/GetMyCoin",params);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before the setText call because txtTitle stays null until it is bound.
    ButterKnife.bind(this);
    txtTitle.setText("我的余额");
  }

  @OnClick({R.id.img_left}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_left:
        finish();
        break;
    }
  }
}
