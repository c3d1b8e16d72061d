/*
 * Shows coupons or red packets in pages by state, each page a CouponsFragment. initEvent reads the
 * three flags from the intent. When picking for an order it cuts the pages to one and hides the
 * tabs, then sets up the adapter and tabs starting on the first page. No request is sent here, so
 * the client callback only hides the progress.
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
import com.obmelio.jimeijia.fragment.mine.CouponsFragment;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.PagerTabs;

import org.json.JSONObject;

/**
 * 优惠券 / 红包（"Is_Coupons"）。页码即 CouponsFragment 的 "type"（请求的 state）：0 未使用，1 已使用，2 已过期。
 * 从提交订单选择时（"Is_ChooseCoupons" / "Is_ChooseRedPacket"）只有未使用一页，结果由 CouponsFragment 返回。
 */
public class MyCouponsActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.lin_tabs)
    LinearLayout linTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * One title per page. The adapter's count follows this array, so replacing it changes the
     * number of pages.
     */
    private String[] titles = {"未使用", "已使用", "已过期"};
    private boolean Is_Coupons, Is_ChooseCoupons, Is_ChooseRedPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Is_Coupons true gives the title 优惠券, false gives 红包.
        txtTitle.setText(Is_Coupons ? "优惠券" : "红包");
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
        return R.layout.ac_my_coupons;
    }

    @Override
    protected void initEvent() {
        // Defaults to true, so without the extra the screen is in coupon mode.
        Is_Coupons = getIntent().getBooleanExtra("Is_Coupons", true);
        Is_ChooseCoupons = getIntent().getBooleanExtra("Is_ChooseCoupons", false);
        Is_ChooseRedPacket = getIntent().getBooleanExtra("Is_ChooseRedPacket", false);
        // Either choose flag leaves a single 未使用 page, and with the tabs hidden the user cannot
        // switch pages.
        if (Is_ChooseCoupons || Is_ChooseRedPacket) {
            titles = new String[]{"未使用"};
            linTabs.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CouponsFragment fragment = new CouponsFragment();
                Bundle bundle = new Bundle();
                // type is the page position: 0, 1 or 2 normally, and only 0 when choosing.
                bundle.putInt("type", position);
                bundle.putBoolean("Is_Coupons", Is_Coupons);
                bundle.putBoolean("Is_ChooseCoupons", Is_ChooseCoupons);
                bundle.putBoolean("Is_ChooseRedPacket", Is_ChooseRedPacket);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // The tabs start on page 0.
        PagerTabs.bind(linTabs, viewPager, titles, 0);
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
