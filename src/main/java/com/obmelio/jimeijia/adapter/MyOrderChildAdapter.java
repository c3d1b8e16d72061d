/*
 * Binds each product line of an order, showing its image, name, price and count (a count of 2
 * shows as "x2"). The return button is visible only when the adapter's type is 2 and its ShowType
 * is 1. Its label follows the product's isReturned value: 0 shows "退货", 1 shows "退货中", 2 shows
 * "已同意" and 3 shows "已拒绝". A tap on that button reaches the registered ButtonInterface only when
 * the value is 0, and it passes the row position captured at bind time.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderChildAdapter extends BaseQuickAdapter<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean, BaseViewHolder> {

    private List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> ProductList = new ArrayList<>();
    private Activity activity;
    /**
     * The type and ShowType values are set once in the constructor and apply to every row this
     * adapter binds.
     */
    private int type = 0;
    private int ShowType = 0;

    public MyOrderChildAdapter(Activity activity, @Nullable List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> data, int type, int ShowType) {
        super(R.layout.item_orders_child, data);
        this.activity = activity;
        this.type = type;
        this.ProductList = data;
        this.ShowType = ShowType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean item) {
        final int position = helper.getLayoutPosition();
        ImageView ImgProduct = helper.getView(R.id.im_good_icon);
        Glide.with(activity).load(item.getImage()).into(ImgProduct);
        helper.setText(R.id.txt_good_name, item.getName());
        helper.setText(R.id.txt_good_price, "￥" + item.getPrice());
        helper.setText(R.id.txt_num, "x" + item.getCount());
        final int returnType = item.getIsReturned();
        // This switch has only a default branch, so its body runs for every value of returnType.
        switch (returnType) {
            default:
                TextView txtReturnBack = helper.getView(R.id.txt_return);
                // INVISIBLE hides the button but keeps its space in the layout, so the row width
                // stays the same whether or not returns are allowed.
                txtReturnBack.setVisibility((type == 2 && ShowType == 1) ? View.VISIBLE : View.INVISIBLE);
                // Values outside 0 to 3 match no case, so neither the label nor the clickable
                // state is set here.
                switch (returnType) {
                    case 0:
                        helper.setText(R.id.txt_return, "退货");
                        txtReturnBack.setClickable(true);
                        break;
                    case 1:
                        helper.setText(R.id.txt_return, "退货中");
                        txtReturnBack.setClickable(false);
                        break;
                    case 2:
                        helper.setText(R.id.txt_return, "已同意");
                        txtReturnBack.setClickable(false);
                        break;
                    case 3:
                        helper.setText(R.id.txt_return, "已拒绝");
                        txtReturnBack.setClickable(false);
                        break;
                }
                txtReturnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a product that has not been returned yet (state 0) forwards the
                        // tap. Taps in every other state, and taps made before a listener is set,
                        // are dropped.
                        if (returnType == 0) {
                            if (buttonInterface != null) {
                                buttonInterface.onclick(view, position);
                            }
                        }
                    }
                });
                break;
        }
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }

    /**
     * Stays null until buttonSetOnclick is called. Each call replaces the previous listener.
     */
    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

}
