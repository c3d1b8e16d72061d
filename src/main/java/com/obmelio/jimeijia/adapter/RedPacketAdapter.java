/*
 * Renders a user's coupons. An overdue coupon gets a different background, and each row shows the
 * amount, the coupon text, a fixed description and a deadline.
 */
package com.obmelio.jimeijia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetUserRedPacketBean;

import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter<GetUserRedPacketBean.ResultBean.UserredpacklistBean, BaseViewHolder> {
    public RedPacketAdapter(@Nullable List<GetUserRedPacketBean.ResultBean.UserredpacklistBean> data) {
        super(R.layout.item_coupons,  data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserRedPacketBean.ResultBean.UserredpacklistBean item) {
        //item
        helper.setBackgroundRes(R.id.Re_item,item.isIsOverdue()?R.mipmap.coupons_overdue:R.mipmap.coupons);
        //金额
        helper.setText(R.id.txt_amount, String.valueOf(item.getPrice()));
        //抵用券
        helper.setText(R.id.txt_offer,item.getCompliant());
        //介绍
        helper.setText(R.id.txt_coupon_description,"除免单商品外均可使用");
        //截止时间
        helper.setText(R.id.txt_deadline,"截止时间："+(TextUtils.isEmpty(item.getExpiryTime())?"":item.getExpiryTime().substring(0,item.getExpiryTime().length()-8)));
    }
}
