/*
 * Lists platform messages, each with an icon, title, time and content. Tapping a message's details
 * area opens PlatformMessagesDetailsActivity and passes only the message ID, under "msgID".
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.PlatformMessagesDetailsActivity;
import com.obmelio.jimeijia.bean.GetPlatformMsgBean;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.List;

public class PlatformMsgAdapter extends BaseQuickAdapter<GetPlatformMsgBean.ResultBean.MsglistBean, BaseViewHolder> {
    private Activity activity;
    public PlatformMsgAdapter(Activity activity, @Nullable List<GetPlatformMsgBean.ResultBean.MsglistBean> data) {
        super(R.layout.item_platform_message,  data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetPlatformMsgBean.ResultBean.MsglistBean item) {

        ImageView ImgIcon = helper.getView(R.id.im_message_icon);
        Glide.with(activity)
                .load(item.getImage())
                .into(ImgIcon);
        helper.setText(R.id.txt_message_title,item.getTitle());
        helper.setText(R.id.txt_push_time,item.getCreateTime());
        // Unlike the payment and commission message rows, the body text comes from getContent, not
        // getIntroduct.
        helper.setText(R.id.txt_message_content,item.getContent());
        //查看详情
        RelativeLayout ReCheckDetails = helper.getView(R.id.Re_check_details);
        // The listener is set again on every convert, so a recycled row opens the message it
        // currently shows.
        ReCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("msgID",item.getID());
                ActivityUtils.startActivity(activity, PlatformMessagesDetailsActivity.class,bundle);
            }
        });

    }
}
