/*
 * Binds product cards in the horizontal hot-sale list, showing the image, name, introduction and
 * price. A tap on a card is passed to the single listener registered through
 * setOnItemClickListener, together with the card's position, so the parent adapter can decide what
 * to open.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetSuperHotSaleListBean;

import java.util.List;

public class HotSaleChildAdapter extends BaseQuickAdapter<GetSuperHotSaleListBean.ResultBean.HotsaleBean.ProductListBean, BaseViewHolder> {

    private Activity activity;

    public HotSaleChildAdapter(Activity activity, @Nullable List<GetSuperHotSaleListBean.ResultBean.HotsaleBean.ProductListBean> data) {
        super(R.layout.item_home_hot_sale_child, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetSuperHotSaleListBean.ResultBean.HotsaleBean.ProductListBean item) {
        // Read at bind time and captured by the click handler, so the callback reports the row's
        // layout position as of its last bind.
        final int position = helper.getLayoutPosition();
        ImageView ImgGoods = helper.getView(R.id.im_goods_icon);
        Glide.with(activity).load(item.getImage()).into(ImgGoods);
        helper.setText(R.id.txt_goods_name, item.getName());
        helper.setText(R.id.txt_intro, item.getIntroduce());
        // The price is prefixed with the yen sign, so a price of 12.5 shows as "￥12.5".
        helper.setText(R.id.txt_goods_price, "￥" + item.getPrice());
        RelativeLayout Item = helper.getView(R.id.Re_item);
        Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is registered are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    //点击事件的回调
    public OnItemClickListener itemClickListener;

    //暴露给外部的点击回调函数
    public interface OnItemClickListener {
        //声明一个点击时需要处理的事件
        void onItemClick(View view, int position);
    }

    //设置点击事件的方法
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Only one listener is held, and each call replaces the previous one.
        this.itemClickListener = listener;
    }
}
