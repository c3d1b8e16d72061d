/*
 * Shows the products of one category as pager pages, one page per sub-category, with a tab strip
 * above and an optional header image. onCreate takes the category ID from "modelID", or from
 * "SplitID" when that is empty, and requests the sub-category list.
 * GetProductItemTypeListSuccessful then builds the page titles, the start page and the fragment
 * adapter. Each GoodsCategoryFragment gets the pager and the scroll view, plus its sub-category
 * ID, its position and the header flag.
 */
package com.obmelio.jimeijia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetProductItemTypeListBean;
import com.obmelio.jimeijia.fragment.home.GoodsCategoryFragment;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.PagerTabs;
import com.obmelio.jimeijia.util.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类商品：一页一个子分类（GoodsCategoryFragment）。分类ID来自 "modelID"（首页菜单）或 "SplitID"（超值热卖），
 * "SplitSecondID" 为进入时选中的子分类。
 */
public class GoodsCategoryActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.lin_tabs)
    LinearLayout linTabs;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;

    private String modelID;
    /**
     * Comes from the "Is_ImgHeader" extra and is false by default. It decides whether the header
     * image shows and is passed to every page.
     */
    private boolean Is_ImgHeader;
    /**
     * Starts empty so the size check still works when the reply has no list; otherwise it is
     * replaced by the reply's list.
     */
    private List<GetProductItemTypeListBean.ResultBean.ItemTypeListBean> ItemTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        modelID = getIntent().getStringExtra("modelID");
        if (TextUtils.isEmpty(modelID)) {
            modelID = getIntent().getStringExtra("SplitID");
        }
        Is_ImgHeader = getIntent().getBooleanExtra("Is_ImgHeader", false);
        // Title from the "title" extra. If that is empty, the category name from the reply fills
        // it in later.
        txtTitle.setText(getIntent().getStringExtra("title"));
        GetProductItemTypeList();
    }

    //子分类列表
    private void GetProductItemTypeList() {
        RequestParams params = new RequestParams();
        params.put("modelID", modelID);
        startGetClientWithAtuhParams("/api/APP_Product/GetProductItemTypeList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // The progress is hidden before the status check, so it goes away on every reply.
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url) {
                    case "/api/APP_Product/GetProductItemTypeList":
                        GetProductItemTypeListSuccessful(json.toString());
                        break;
                }
            } else if (status == 40001) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            // JSON errors are only logged, and no pages are built in that case.
            e.printStackTrace();
        }
    }

    private void GetProductItemTypeListSuccessful(String json) {
        GetProductItemTypeListBean.ResultBean entity = new Gson().fromJson(json, GetProductItemTypeListBean.class).getResult();
        // The reply's name is used only when no title came with the intent.
        if (TextUtils.isEmpty(txtTitle.getText())) {
            txtTitle.setText(entity.getName());
        }
        if (Is_ImgHeader) {
            imgHeader.setVisibility(View.VISIBLE);
            Glide.with(this).load(entity.getImage()).into(imgHeader);
        }
        if (entity.getItemTypeList() != null) {
            ItemTypeList = entity.getItemTypeList();
        }
        // 没有子分类时整个分类作为一页
        if (ItemTypeList.size() == 0) {
            // The single page uses the category ID itself as its item ID, with the title 全部.
            ItemTypeList.add(new GetProductItemTypeListBean.ResultBean.ItemTypeListBean(modelID, "全部"));
        }
        String SplitSecondID = getIntent().getStringExtra("SplitSecondID");
        int current = 0;
        String[] titles = new String[ItemTypeList.size()];
        for (int i = 0; i < ItemTypeList.size(); i++) {
            // Picks the start page by matching the "SplitSecondID" extra. E.g. IDs [a, b, c] with
            // b gives current 1, while no match or no extra leaves 0. With duplicate IDs the last
            // match wins.
            if (SplitSecondID != null && SplitSecondID.equals(ItemTypeList.get(i).getID())) {
                current = i;
            }
            titles[i] = ItemTypeList.get(i).getName();
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page it has not yet added, so
                // these arguments are fixed when the page is created.
                GoodsCategoryFragment fragment = new GoodsCategoryFragment(viewPager, nestedScrollView);
                Bundle bundle = new Bundle();
                bundle.putString("itemID", ItemTypeList.get(position).getID());
                // type is the page position, 0 for the first sub-category.
                bundle.putInt("type", position);
                bundle.putBoolean("Is_ImgHeader", Is_ImgHeader);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Reads the field, so the count follows the list as it was set above, including
                // the added 全部 page.
                return ItemTypeList.size();
            }
        });
        // PagerTabs builds the tabs from titles and gets the start page found above.
        PagerTabs.bind(linTabs, viewPager, titles, current);
        viewPager.resetHeight(current);
    }


    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_goods_category;
    }

    @Override
    protected void initEvent() {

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
