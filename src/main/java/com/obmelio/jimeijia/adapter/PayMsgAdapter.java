/*
 * Shows payment and receipt messages. Each row gets an icon that Glide loads from the item's
 * image, plus the title, creation time and introduction text, with no click handling.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetPayMsgBean;

import java.util.List;

public class PayMsgAdapter extends BaseQuickAdapter<GetPayMsgBean.ResultBean.MsglistBean, BaseViewHolder> {
    private Activity activity;
    public PayMsgAdapter( Activity activity,  @Nullable List<GetPayMsgBean.ResultBean.MsglistBean> data) {
        super(R.layout.item_pay_and_receive_message,  data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPayMsgBean.ResultBean.MsglistBean item) {
        ImageView ImgIcon = helper.getView(R.id.im_message_icon);
        // Glide is tied to the activity, so the icon loads follow that activity's lifecycle.
        Glide.with(activity)
                .load(item.getImage())
                .into(ImgIcon);
        helper.setText(R.id.txt_message_title,item.getTitle());
        helper.setText(R.id.txt_push_time,item.getCreateTime());
        helper.setText(R.id.txt_message_content,item.getIntroduct());
    }
}
