/*
 * Binds a product review: Glide loads a round avatar using GlideCircleTransform, and the row shows
 * the nickname and the review text. It also shows a horizontal nested list of the review's
 * pictures through CommentPicAdapter and a five-icon star rating.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetProductCommentListBean;
import com.tikt.widget.GlideCircleTransform;

import java.util.List;

public class ProductCommentsAdapter extends BaseQuickAdapter<GetProductCommentListBean.ResultBean.CommentListBean, BaseViewHolder>{
    private Activity activity;
    /**
     * Shared scratch array, refilled with the current row's five star views on each bind; it holds
     * no per-row state once convert returns.
     */
    private ImageView[] mStars = new ImageView[5];
    private CommentPicAdapter adapter;

    public ProductCommentsAdapter(Activity activity, @Nullable List<GetProductCommentListBean.ResultBean.CommentListBean> data) {
        super(R.layout.item_user_evaluation,  data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProductCommentListBean.ResultBean.CommentListBean item) {
        ImageView ImgUserIcon = helper.getView(R.id.im_user_icon);
        Glide.with(activity)
                .load(item.getHeadPortrait())
                .transform(new GlideCircleTransform(activity))
                .into(ImgUserIcon);
        helper.setText(R.id.txt_username, item.getNickName());
        helper.setText(R.id.txt_evaluation,item.getComment());
        //图片列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each bind installs a fresh horizontal layout manager and a new CommentPicAdapter, so the
        // pictures always belong to the review being shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        adapter = new CommentPicAdapter(activity,item.getImage());
        recyclerView.setAdapter(adapter);
        mStars[0] = helper.getView(R.id.im_score_one);
        mStars[1] = helper.getView(R.id.im_score_two);
        mStars[2] = helper.getView(R.id.im_score_three);
        mStars[3] = helper.getView(R.id.im_score_four);
        mStars[4] = helper.getView(R.id.im_score_five);
        // Icon i is lit when stars > i. A rating of 3 lights indices 0 to 2 and leaves 3 and 4
        // plain; 0 or less lights none, and 5 or more lights all five.
        int stars  = item.getStar();
        for (int i = 0;i<mStars.length;i++){
            mStars[i].setBackgroundResource(stars > i ? R.mipmap.star_selected:R.mipmap.star);
        }
    }
}
