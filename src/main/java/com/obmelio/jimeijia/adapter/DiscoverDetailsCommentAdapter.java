/*
 * Binds the comments on a discover detail page into item_discover_comment rows, showing the
 * commenter's avatar through Glide, the nickname and the comment text.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetDiscoverDetailsBean;

import java.util.List;

/**
 * 发现详情评论列表适配
 */

public class DiscoverDetailsCommentAdapter extends BaseQuickAdapter<GetDiscoverDetailsBean.ResultBean.CommentBean,BaseViewHolder>{

    private Activity activity;
    public DiscoverDetailsCommentAdapter(Activity activity, @Nullable List<GetDiscoverDetailsBean.ResultBean.CommentBean> data) {
        super(R.layout.item_discover_comment, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDiscoverDetailsBean.ResultBean.CommentBean item) {
        ImageView ImgUser=helper.getView(R.id.im_user_icon);
        // The avatar is loaded as-is, with no circle transform.
        Glide.with(activity).load(item.getImage()).into(ImgUser);
        helper.setText(R.id.txt_username,item.getNickName());
        // The comment text goes into the view with the id txt_product_info.
        helper.setText(R.id.txt_product_info,item.getComment());
    }
}
