/*
 * Shows a category's products, each row with a Glide-loaded image, its name and its price prefixed
 * with ￥; the rows have no click handling of their own.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetProductItemListBean;

import java.util.List;

public class ProductItemAdapter extends BaseQuickAdapter<GetProductItemListBean.ResultBean.ProdListBean, BaseViewHolder> {
    private Activity activity;
    public ProductItemAdapter(Activity activity, @Nullable List<GetProductItemListBean.ResultBean.ProdListBean> data) {
        super(R.layout.item_commodity_category_good,   data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProductItemListBean.ResultBean.ProdListBean item) {
            ImageView ImgGoods = helper.getView(R.id.im_good_icon);
            Glide.with(activity)
                    .load(item.getImage())
                    .into(ImgGoods);
            helper.setText(R.id.txt_good_name,item.getName());
            // The price is joined as returned, with no rounding or formatting, so 12.5 reads
            // ￥12.5.
            helper.setText(R.id.txt_good_price,"￥"+item.getPrice());
    }
}
