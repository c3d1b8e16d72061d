/*
 * Shows each daily-free product as a single poster image, loaded by Glide into im_active of
 * item_daily_group_purchase. No text or click is bound here.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetDailyFreeBean;

import java.util.List;

/**
 * 每日免费
 */

public class DailyFreeAdapter extends BaseQuickAdapter<GetDailyFreeBean.ResultBean.ProdBean, BaseViewHolder> {


    private Activity activity;

    /**
     * Uses the same item_daily_group_purchase layout as the deal poster list, and only im_active
     * is filled.
     */
    public DailyFreeAdapter(Activity activity, @Nullable List<GetDailyFreeBean.ResultBean.ProdBean> data) {
        super(R.layout.item_daily_group_purchase, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDailyFreeBean.ResultBean.ProdBean item) {
        ImageView ImgActive=helper.getView(R.id.im_active);
        // The poster load is tied to the activity's lifecycle.
        Glide.with(activity).load(item.getProdPoster()).into(ImgActive);
    }
}
