/*
 * Shows the user's orders in five status pages, each an OrdersFragment given its position as type.
 * The pager adapter and tab strip are set up in initEvent and open on the page named by the
 * "status" extra. No request is sent here, so the client callback only hides the progress.
 */
package com.obmelio.jimeijia.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.fragment.mine.OrdersFragment;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.PagerTabs;

import org.json.JSONObject;

/**
 * 我的订单：5个状态页，页码即 OrdersFragment 的 "type"；"status" 为进入时的页。
 */
public class MyOrdersActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.lin_tabs)
    LinearLayout linTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Page titles in position order. A page's type is its index here, so 0 is 全部 and 4 is 待评价.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("我的订单");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_my_orders;
    }

    @Override
    protected void initEvent() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                OrdersFragment fragment = new OrdersFragment();
                Bundle bundle = new Bundle();
                // The position is the fragment's only argument, so it tells the fragment which
                // list to show.
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // The "status" extra picks the start tab, 0 when it is absent; e.g. status 2 opens 待发货.
        PagerTabs.bind(linTabs, viewPager, titles, getIntent().getIntExtra("status", 0));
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
