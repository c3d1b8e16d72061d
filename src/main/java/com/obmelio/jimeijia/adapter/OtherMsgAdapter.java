/*
 * Fills each commission message row with its title, creation time and introduction text; it keeps
 * no state and sets no click handling.
 */
package com.obmelio.jimeijia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetCommissionMsgBean;

import java.util.List;

public class OtherMsgAdapter extends BaseQuickAdapter<GetCommissionMsgBean.ResultBean.MsglistBean, BaseViewHolder> {
    public OtherMsgAdapter( @Nullable List<GetCommissionMsgBean.ResultBean.MsglistBean> data) {
        // No Activity is taken, since these rows load no images.
        super(R.layout.item_commission_message,  data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetCommissionMsgBean.ResultBean.MsglistBean item) {

        helper.setText(R.id.txt_message_title,item.getTitle());
        helper.setText(R.id.txt_push_time,item.getCreateTime());
        helper.setText(R.id.txt_message_content,item.getIntroduct());
    }
}
