/*
 * Shows search results as rows with a Glide-loaded product image, name and ￥-prefixed price. These
 * match the category rows but use the item_search_details layout and the im_goods_icon view.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.HomeSearchBean;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<HomeSearchBean.ResultBean.ProdBean, BaseViewHolder> {
    private Activity activity;
    public SearchResultAdapter(Activity activity, @Nullable List<HomeSearchBean.ResultBean.ProdBean> data) {
        super(R.layout.item_search_details,     data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.ResultBean.ProdBean item) {
        ImageView ImgGoods = helper.getView(R.id.im_goods_icon);
        // Glide loads are tied to the activity, so they follow that activity's lifecycle.
        Glide.with(activity)
                .load(item.getImage())
                .into(ImgGoods);
        helper.setText(R.id.txt_good_name,item.getName());
        helper.setText(R.id.txt_good_price,"￥"+item.getPrice());
    }
}
