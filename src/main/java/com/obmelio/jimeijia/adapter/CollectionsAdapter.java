/*
 * Binds favourited products into item_collection rows, showing a Glide-loaded image, the name and
 * the price prefixed with ￥. No clicks are handled here.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetMyCollectionListBean;

import java.util.List;

/**
 * 我的收藏列表
 */

public class CollectionsAdapter extends BaseQuickAdapter<GetMyCollectionListBean.ResultBean.UsercollectBean, BaseViewHolder> {

    private Activity activity;
    public CollectionsAdapter(Activity activity,@Nullable List<GetMyCollectionListBean.ResultBean.UsercollectBean> data) {
        super(R.layout.item_collection, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyCollectionListBean.ResultBean.UsercollectBean item) {
        ImageView ImgProduct=helper.getView(R.id.im_product_image);

        // Binding the load to the activity makes it follow that activity's lifecycle.
        Glide.with(activity).load(item.getImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name,item.getName());
        // The price is concatenated as-is, e.g. 59 shows "￥59".
        helper.setText(R.id.txt_good_price,"￥"+item.getPrice());
    }
}
