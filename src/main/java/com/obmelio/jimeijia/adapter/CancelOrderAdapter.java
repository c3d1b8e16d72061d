/*
 * Binds the products of one order into item_orders_child rows, showing a Glide-loaded image, the
 * name, the price prefixed with ￥ and the count prefixed with x. The rows have no click handling.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;

import java.util.List;

/**
 * 我的订单取消订单，申请订单售后子项适配
 */

public class CancelOrderAdapter extends BaseQuickAdapter<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean, BaseViewHolder> {

    private Activity activity;
    public CancelOrderAdapter(Activity activity,@Nullable List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> data) {
        super(R.layout.item_orders_child,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean item) {
        // The Re_item background is forced to white on every bind, so recycled rows show no other
        // background.
        helper.setBackgroundRes(R.id.Re_item, R.color.colorWhite);
        ImageView ImgProduct=helper.getView(R.id.im_good_icon);
        // Glide is tied to the activity, so the load follows that activity's lifecycle.
        Glide.with(activity).load(item.getImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name,item.getName());
        // e.g. price 9.9 shows "￥9.9", and on the next line count 2 shows "x2".
        helper.setText(R.id.txt_good_price,"￥"+item.getPrice());
        helper.setText(R.id.txt_num,"x" + item.getCount());
    }
}
