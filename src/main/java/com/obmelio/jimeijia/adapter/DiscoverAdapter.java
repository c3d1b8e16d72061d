/*
 * Binds discover posts into item_discover rows. Each row shows the product image and name, the
 * posting user's avatar cropped to a circle, the nickname, and the getUserKOL value as text. Both
 * images go through Glide with the constructor's activity.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetDiscoverListBean;
import com.tikt.widget.GlideCircleTransform;

import java.util.List;

/**
 * 发现页面
 */

public class DiscoverAdapter extends BaseQuickAdapter<GetDiscoverListBean.ResultBean.ProdBean, BaseViewHolder> {


    private Activity activity;
    public DiscoverAdapter(Activity activity,@Nullable List<GetDiscoverListBean.ResultBean.ProdBean> data) {
        super(R.layout.item_discover, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDiscoverListBean.ResultBean.ProdBean item) {
        ImageView ImgProduct=helper.getView(R.id.im_good_icon);
        ImageView ImgUser=helper.getView(R.id.im_user_icon);
        // The product image is loaded without a transform, unlike the avatar below.
        Glide.with(activity).load(item.getProductImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name,item.getProductName());
        // GlideCircleTransform needs the activity as its context.
        Glide.with(activity)
                .load(item.getImage())
                .transform(new GlideCircleTransform(activity))//头像圆形显示
                .into(ImgUser);
        // The nickname and the value below belong to the poster, not the product.
        helper.setText(R.id.txt_username,item.getNickName());
        // String.valueOf makes the value text before it is shown, e.g. 12 shows "12".
        helper.setText(R.id.txt_amount,String.valueOf(item.getUserKOL()));
    }
}
