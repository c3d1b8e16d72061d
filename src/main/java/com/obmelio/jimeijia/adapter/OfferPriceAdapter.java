/*
 * Binds a fixed-price product to a row: Glide loads its image, and its name and ￥-prefixed price
 * are shown. Tapping the cart icon posts a MyEventBus event, carrying Config.AddShopCar and the
 * product ID, on the default EventBus. The adapter adds nothing to a cart itself; the subscriber
 * that handles the event does that work.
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
import com.obmelio.jimeijia.bean.GetFixedPriceListBean;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfferPriceAdapter extends BaseQuickAdapter<GetFixedPriceListBean.ResultBean.ProdlistBean, BaseViewHolder> {
    private Activity activity;

    public OfferPriceAdapter(Activity activity, @Nullable List<GetFixedPriceListBean.ResultBean.ProdlistBean> data) {
        super(R.layout.item_offer_price_good, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetFixedPriceListBean.ResultBean.ProdlistBean item) {
        ImageView ImgGoods = helper.getView(R.id.im_good_icon);
        Glide.with(activity)
                .load(item.getImage())
                .into(ImgGoods);
        helper.setText(R.id.txt_good_name,item.getName());
        helper.setText(R.id.txt_good_price,"￥"+item.getPrice());
        //加入购物车
        helper.setBackgroundRes(R.id.im_add_to_shopcar,R.mipmap.add_shopping_cart);
        ImageView AddShopCar = helper.getView(R.id.im_add_to_shopcar);
        // The listener is replaced on each bind, so a recycled row posts the ID of the product it
        // now shows.
        AddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送EventBus
                EventBus.getDefault().post(new MyEventBus(Config.AddShopCar, item.getID()));
            }
        });
    }
}
