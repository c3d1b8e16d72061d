/*
 * Binds each hot-sale group into a row: the group's header image is loaded with Glide, and the
 * group's products fill a horizontal inner list. Tapping the header opens a category or product
 * screen, chosen by the group's product type, but only when the group's jump flag is set. Tapping
 * a product in the inner list opens its detail screen. The ProductList and adapter fields are
 * overwritten on every bind, so they always refer to the most recently bound group.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.GoodsCategoryActivity;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.bean.GetSuperHotSaleListBean;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotSaleAdapter extends BaseQuickAdapter<GetSuperHotSaleListBean.ResultBean.HotsaleBean, BaseViewHolder> {

    /**
     * Replaced in each convert call with the bound group's own list, so it holds the last bound
     * group's products, not all products.
     */
    private List<GetSuperHotSaleListBean.ResultBean.HotsaleBean.ProductListBean> ProductList = new ArrayList<>();
    private Activity activity;
    /**
     * A fresh child adapter is created for each bound group and stored here, replacing the
     * previous one.
     */
    private HotSaleChildAdapter adapter;

    public HomeHotSaleAdapter(Activity activity, @Nullable List<GetSuperHotSaleListBean.ResultBean.HotsaleBean> data) {
        super(R.layout.item_home_hot_sale_group, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetSuperHotSaleListBean.ResultBean.HotsaleBean item) {
        helper.getAdapterPosition();
        ImageView ImgHeader = helper.getView(R.id.im_header);
        Glide.with(activity).load(item.getImage()).into(ImgHeader);
        ImgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle;
                // With the jump flag off, a header tap does nothing. Product types other than -1
                // and 1 to 6 (0, for example) match no case and also do nothing.
                if (item.isIsJump()) {
                    switch (item.getProdType()) {

                        // Type -1 is the only case that passes both split IDs and the Is_ImgHeader
                        // flag, and it sets no "type" extra.
                        case -1:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putString("SplitSecondID", item.getSplitSecondID());
                            bundle.putBoolean("Is_ImgHeader", true);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                        // Type 1 opens product details and passes the split ID as the product ID.
                        case 1:
                            bundle = new Bundle();
                            bundle.putString("prodID", item.getSplitID());
                            bundle.putInt("type", 1);
                            ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
                            break;
                        // For cases 2 to 6 the "type" extra is not the product type itself. Traced
                        // through the cases below: 2 gives 0, 3 gives 2, 4 gives 4, 5 gives 3 and
                        // 6 gives 5.
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putInt("type", 0);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putInt("type", 2);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                        case 4:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putInt("type", 4);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                        case 5:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putInt("type", 3);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                        case 6:
                            bundle = new Bundle();
                            bundle.putString("SplitID", item.getSplitID());
                            bundle.putInt("type", 5);
                            ActivityUtils.startActivity(activity, GoodsCategoryActivity.class, bundle);
                            break;
                    }
                }
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new horizontal layout manager is attached on every bind, so a recycled row gets one
        // for its new group.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ProductList = item.getProductList();
        // The child adapter is given the group's list itself, so the click handler below indexes
        // the same list the inner rows show.
        adapter = new HotSaleChildAdapter(activity, ProductList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HotSaleChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position comes from the child adapter's callback, which captured it when
                // that product row was bound.
                bundle.putString("prodID", item.getProductList().get(position).getProdID());
                bundle.putInt("type", item.getProductList().get(position).getType());
                ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
            }
        });
    }

}
