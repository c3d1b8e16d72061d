/*
 * Binds user coupons into item_coupons rows: an overdue flag switches the background image, and
 * the text shows the face value, the minimum spend, the description and a trimmed expiry time.
 */
package com.obmelio.jimeijia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetUserCouponsBean;

import java.util.List;

/**
 * 我的优惠券
 */

public class CouponsAdapter extends BaseQuickAdapter<GetUserCouponsBean.ResultBean.UserconlistBean, BaseViewHolder> {

    public CouponsAdapter(@Nullable List<GetUserCouponsBean.ResultBean.UserconlistBean> data) {
        super(R.layout.item_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserCouponsBean.ResultBean.UserconlistBean item) {
        // Both branches set a background, so a recycled row never keeps the previous coupon's
        // look.
        helper.setBackgroundRes(R.id.Re_item, item.isIsOverdue() ? R.mipmap.coupons_overdue : R.mipmap.coupons);
        // The price is turned into a String before setText, e.g. 20 shows "20".
        helper.setText(R.id.txt_amount,String.valueOf(item.getPrice()));
        // e.g. full 100 shows "满￥100使用".
        helper.setText(R.id.txt_offer,"满￥"+item.getFull()+"使用");
        helper.setText(R.id.txt_coupon_description,item.getCompliant());
        // Drops the last 8 characters of the expiry string; e.g. "2000-01-01 00:00:00" becomes
        // "2000-01-01 ". A string shorter than 8 characters throws.
        helper.setText(R.id.txt_deadline,"截止时间：" + item.getExpiryTime().substring(0, item.getExpiryTime().length() - 8));
    }
}
