/*
 * Renders each order group as a row holding a nested product list, the activity name, an auth row,
 * freight text and a count-and-subtotal line. Each bind stores the group's products in a shared
 * field and builds a new child adapter over them. The outsourcing check reads that field, so it
 * must run after the assignment within the same bind. Tapping the auth row posts a GoToAuth event
 * on the default EventBus rather than acting here.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GenerateOrderDataBean;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitOrderGroupAdapter extends BaseQuickAdapter<GenerateOrderDataBean.ResultBean.ProdListBean, BaseViewHolder> {


    private SubmitOrderChildAdapter adapter;
    private List<GenerateOrderDataBean.ResultBean.ProdListBean.ProductBean> ProductList = new ArrayList<>();
    private Activity activity;

    public SubmitOrderGroupAdapter(Activity activity, @Nullable List<GenerateOrderDataBean.ResultBean.ProdListBean> data) {
        super(R.layout.item_submit_order_group_product, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GenerateOrderDataBean.ResultBean.ProdListBean item) {

        // This field is overwritten on every bind, so it holds only the products of the row bound
        // most recently.
        ProductList = item.getProduct();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Vertical scrolling is turned off so the inner list leaves scrolling to the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter is created on each bind over the group's current products.
        adapter = new SubmitOrderChildAdapter(activity, ProductList);
        recyclerView.setAdapter(adapter);
        helper.setText(R.id.txt_activity, item.getProductActivity());
        RelativeLayout ReAuth = helper.getView(R.id.Re_auth);
        // The auth row shows when the activity is "海外淘" or any product in this group is
        // outsourced; the non-short-circuit | always runs the scan. A group without an activity
        // (null) is not "海外淘".
        ReAuth.setVisibility("海外淘".equals(item.getProductActivity()) | CheckIsOutSounce() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_auth, TextUtils.isEmpty(item.getProductAuthen()) ? "未选择" : item.getProductAuthen());
        // The freight is compared with zero exactly: 0.0 shows the free-shipping text, while 12.5
        // shows "￥12.5".
        helper.setText(R.id.txt_send_way, item.getFreightFormwork() == 0.00 ? "免邮" : "￥" + String.valueOf(item.getFreightFormwork()));
        // With 3 items and a subtotal of 59.9, the text reads "共3件商品，小计:￥59.9".
        helper.setText(R.id.txt_count, "共" + item.getSmailCount() + "件商品，小计:￥" + item.getSmaillSum());
        ReAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MyEventBus(Config.GoToAuth));
            }
        }); 

    }

    /**
     * Returns true at the first outsourced product, and an empty product list gives false.
     */
    private boolean CheckIsOutSounce() {

        for (int i = 0; i < ProductList.size(); i++) {
            if (ProductList.get(i).isOutSourcing()) {
                return true;
            }
        }
        return false;
    }

}
