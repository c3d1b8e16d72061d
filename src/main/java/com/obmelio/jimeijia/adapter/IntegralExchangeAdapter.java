/*
 * Fills one row of the points-exchange list with the record's product name, state, exchange price,
 * exchange way and creation time. The state text is also coloured by its value: "审核中" gets the
 * ff4e5a colour and "审核通过" gets the f7b500 colour.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetUserExchangeListBean;

import java.util.List;

public class IntegralExchangeAdapter extends BaseQuickAdapter<GetUserExchangeListBean.ResultBean.ExchangelistBean, BaseViewHolder> {

    private Activity activity;

    public IntegralExchangeAdapter(Activity activity, @Nullable List<GetUserExchangeListBean.ResultBean.ExchangelistBean> data) {
        super(R.layout.item_credit_card_redemption, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserExchangeListBean.ResultBean.ExchangelistBean item) {
        helper.setText(R.id.txt_good_name, item.getProductName());
        // The state string is shown as received, then used below to pick its colour.
        helper.setText(R.id.txt_status, item.getState());
        // A null state throws here. Any state other than these two gets the layout's grey.
        if (item.getState().equals("审核中")) {
            helper.setTextColor(R.id.txt_status, activity.getResources().getColor(R.color.colorff4e5a));
        } else if (item.getState().equals("审核通过")) {
            helper.setTextColor(R.id.txt_status, activity.getResources().getColor(R.color.colorf7b500));
        } else {
            helper.setTextColor(R.id.txt_status, activity.getResources().getColor(R.color.color808080));
        }
        helper.setText(R.id.txt_exchange_money, item.getExchangePrice());
        helper.setText(R.id.txt_exchange_object, item.getExchangeWay());
        // The creation time is shown as received, without reformatting.
        helper.setText(R.id.txt_release_time, item.getCreateTime());
    }
}
