/*
 * Shows a titled screen whose pager holds two pages, each a PurchaseFragment that learns its page
 * index through the type argument. Tabs are bound to the pager. Each page change, and the pager's
 * first posted run, sends a PageSelected event with the 1-based page number on the default
 * EventBus. The fragment itself loads no data; a successful client call only hides the loading
 * progress.
 */
package com.obmelio.jimeijia.fragment.dailygrouppurchase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.obmelio.jimeijia.util.PagerTabs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
 *每日团购：团购中 / 即将上线 两页 PurchaseFragment（参数 "type" 0 / 1）
 */
public class GroupPurchaseFragment extends BaseAppFragment {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.lin_tabs)
    LinearLayout linTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Its length sets the page count, so adding a title adds a page whose type argument is its
     * index.
     */
    private String[] titles = {"团购中", "即将上线"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_group_purchase;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // INVISIBLE hides the back icon but keeps its space in the layout.
        imgLeft.setVisibility(View.INVISIBLE);
        txtTitle.setText("每日团购");
    }

    @Override
    protected void initEvent() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PurchaseFragment fragment = new PurchaseFragment();
                Bundle bundle = new Bundle();
                // 0 for the first page and 1 for the second. Position is 0-based while the event
                // number is 1-based, so page 0 posts 1.
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // PurchaseFragment runs its countdown only when this number equals its own 1-based type.
                EventBus.getDefault().post(new MyEventBus(Config.PageSelected, position + 1));
            }
        });
        // Bound after the adapter is set, so the tabs see both pages, with tab 0 selected at the
        // start.
        PagerTabs.bind(linTabs, viewPager, titles, 0);
        // Posted once the pages exist (after the pager's first layout), so the visible page reloads and counts down.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MyEventBus(Config.PageSelected, viewPager.getCurrentItem() + 1));
            }
        });
    }


    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Hides the progress for any URL, and no response data is used.
        hidenLoadingProgress();
    }
}
