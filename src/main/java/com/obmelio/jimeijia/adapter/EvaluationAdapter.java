/*
 * Builds one rating row per ordered product in item_product_evaluation, with the product image and
 * name, five tappable stars and a photo-adding grid. Tapping star j marks stars 0 through j as
 * selected and the rest as plain, only within that row. The fields mStars and addPhotosGridView
 * are overwritten on each bind, so they point at the last bound row, and the listeners use a local
 * copy. Each grid gets the same photo_image list with a limit of 6.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.tikt.addphotowithgridview.AddPhotosGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价信息
 */

public class EvaluationAdapter extends BaseQuickAdapter<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean, BaseViewHolder> {

    /**
     * Reassigned with a new array on each bind, so it holds the last bound row's stars.
     */
    private ImageView[] mStars = new ImageView[5];
    private AddPhotosGridView addPhotosGridView;
    /**
     * The photo limit passed to each row's grid.
     */
    private int photo_size = 6;
    private int type = 0;
    /**
     * A single list instance handed to every row's grid view.
     */
    private List<String> photo_image = new ArrayList<>();
    private Activity activity;

    public EvaluationAdapter(Activity activity,@Nullable List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> data) {
        super(R.layout.item_product_evaluation, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean item) {
        ImageView ImgProduct=helper.getView(R.id.im_goods_icon);
        Glide.with(activity).load(item.getImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name,item.getName());

        // A fresh array on each bind keeps listeners made for earlier rows tied to their own
        // stars.
        mStars = new ImageView[5];
        mStars[0] = helper.getView(R.id.im_score_one);
        mStars[1] = helper.getView(R.id.im_score_two);
        mStars[2] = helper.getView(R.id.im_score_three);
        mStars[3] = helper.getView(R.id.im_score_four);
        mStars[4] = helper.getView(R.id.im_score_five);
        //每一项的星星单独保存，点击只影响本项
        final ImageView[] stars = mStars;

        for(int i=0;i<stars.length;i++){
            // j copies i, so each listener keeps its own star index.
            final int j=i;
            stars[i].setOnClickListener(new View.OnClickListener() {//五个点击事件
                @Override
                public void onClick(View v) {
                    for(int s=0;s<stars.length;s++){
                        // e.g. tapping the third star (j=2) selects stars 0, 1 and 2 and sets 3
                        // and 4 back to plain.
                        stars[s].setBackgroundResource(s <= j ? R.mipmap.star_selected : R.mipmap.star);//点击的星及之前的星设为选中
                    }
                }
            });
        }
        //用于评论时的添加图片
        addPhotosGridView = helper.getView(R.id.add_photo_view);
        addPhotosGridView.setImgsList(photo_image, photo_size);
    }
}
