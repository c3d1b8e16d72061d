/*
 * Shows each daily-deal post as a single poster image, loaded by Glide into im_active of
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
import com.obmelio.jimeijia.bean.GetDayDealPosterListBean;

import java.util.List;

/**
 * 每日限购信息列表
 */

public class DayDealPosterAdapter extends BaseQuickAdapter<GetDayDealPosterListBean.ResultBean.PostlistBean, BaseViewHolder> {

    private Activity activity;
    public DayDealPosterAdapter(Activity activity,@Nullable List<GetDayDealPosterListBean.ResultBean.PostlistBean> data) {
        // Shares its layout with the daily-free list, so changing item_daily_group_purchase
        // affects both.
        super(R.layout.item_daily_group_purchase, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDayDealPosterListBean.ResultBean.PostlistBean item) {
        ImageView ImgActive=helper.getView(R.id.im_active);
        // The poster load is tied to the activity's lifecycle.
        Glide.with(activity).load(item.getProdPoster()).into(ImgActive);
    }
}
