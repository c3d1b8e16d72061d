/*
 * Shows one row per settled commission entry in the personal commission item layout, with the
 * entry's text, creation time, product price and the commission amount.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetUserSettledCommissionBean;

import java.util.List;

public class SettleCommissionAdapter extends BaseQuickAdapter<GetUserSettledCommissionBean.ResultBean.PersonalDetailListBean, BaseViewHolder> {


    private Activity activity;

    public SettleCommissionAdapter(Activity activity, @Nullable List<GetUserSettledCommissionBean.ResultBean.PersonalDetailListBean> data) {
        super(R.layout.item_personal_commission, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserSettledCommissionBean.ResultBean.PersonalDetailListBean item) {
        helper.setText(R.id.txt_title, item.getContent());
        helper.setText(R.id.txt_create_time, item.getCreateTime());
        // String.valueOf turns the price into text, and a plus sign goes in front of it, so a
        // value that prints as 12.5 is shown as "+12.5".
        helper.setText(R.id.txt_amount, "+" + String.valueOf(item.getPrice()));
        helper.setText(R.id.txt_good_price, item.getProductPrice());
    }

}
