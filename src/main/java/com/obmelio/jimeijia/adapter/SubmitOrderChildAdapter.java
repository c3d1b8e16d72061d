/*
 * Fills one product row of an order group with the image loaded by Glide, the name, the price, a
 * spec line and the quantity. SubmitOrderGroupAdapter builds one of these for each group, over
 * that group's product list.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GenerateOrderDataBean;

import java.util.List;

public class SubmitOrderChildAdapter extends BaseQuickAdapter<GenerateOrderDataBean.ResultBean.ProdListBean.ProductBean, BaseViewHolder> {


    private Activity activity;

    public SubmitOrderChildAdapter(Activity activity, @Nullable List<GenerateOrderDataBean.ResultBean.ProdListBean.ProductBean> data) {
        super(R.layout.item_submit_orders_child_product, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, GenerateOrderDataBean.ResultBean.ProdListBean.ProductBean item) {
        ImageView ImgProduct = helper.getView(R.id.im_product_image);
        // Glide is given the activity, so the image load follows that activity's lifecycle.
        Glide.with(activity).load(item.getProductImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name, item.getProductName());
        helper.setText(R.id.txt_good_price, "￥" + item.getProductPrice());
        // A product with one spec shows it alone, with no comma.
        helper.setText(R.id.txt_product_type, item.getProductSpecFirst() + (TextUtils.isEmpty(item.getProductSpecSecond()) ? "" : "," + item.getProductSpecSecond()));
        // The quantity is shown with a leading x, so a count of 2 shows "x2".
        helper.setText(R.id.txt_count, "x" + item.getProductCount());
    }

}
