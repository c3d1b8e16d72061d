/*
 * Binds each order to a row: a header with total, item count, creation time and order number, a
 * nested product list through MyOrderChildAdapter, and two action buttons. The buttons' text,
 * style and target depend on the order's type (0 to 3) and its all-returned flag. Taps start other
 * screens through ActivityUtils, with a Bundle holding either the whole order (Serializable) or
 * IDs. The confirm-receipt tap is instead handed to a listener registered through callSetOnclick.
 * ShowType and CanGo are fixed when the adapter is built and are passed on to the child adapters
 * and the screens they open.
 */
package com.obmelio.jimeijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.SubmitOrdersActivity;
import com.obmelio.jimeijia.activity.mine.CancelOrderActivity;
import com.obmelio.jimeijia.activity.mine.LogisticsTrackingActivity;
import com.obmelio.jimeijia.activity.mine.OrderDetailsActivity;
import com.obmelio.jimeijia.activity.mine.OrderEvaluateActivity;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderGroupAdapter extends BaseQuickAdapter<GetMyOrdersBean.ResultBean.OrderlistBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Rebuilt on every bind, so it points only at the child adapter of the most recently bound
     * row; each row's RecyclerView keeps its own instance.
     */
    private MyOrderChildAdapter adapter;
    /**
     * Set to the tapped row's order just before it goes into a Bundle; it carries nothing from one
     * tap to the next.
     */
    private GetMyOrdersBean.ResultBean.OrderlistBean entity;
    /**
     * Overwritten with the current order's product list at the start of every convert call, then
     * handed to that row's child adapter.
     */
    private List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> ProductList = new ArrayList<>();
    /**
     * Fixed per adapter instance; forwarded to each MyOrderChildAdapter and, when a product's
     * button is tapped, to CancelOrderActivity under "ShowType".
     */
    private int ShowType = 0;
    //是否全部退货完成
    private boolean IsAllReturned = false;
    //退货详情是否可进入
    private boolean CanGo = false;

    /**
     * CanGo decides whether tapping a product of a type 2 order opens order details instead of the
     * product page.
     */
    public MyOrderGroupAdapter(Activity activity, @Nullable List<GetMyOrdersBean.ResultBean.OrderlistBean> data, int ShowType, boolean CanGo) {
        super(R.layout.item_orders_group, data);
        this.activity = activity;
        this.ShowType = ShowType;
        this.CanGo = CanGo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMyOrdersBean.ResultBean.OrderlistBean item) {
        // Group row position read at bind time. Only the confirm-receipt tap of a type 2 order
        // passes it on, to callInterface; the child listeners instead receive the product index.
        final int position = helper.getLayoutPosition();

        final RecyclerView recyclerView;
        TextView txtlogistics; //查询物流
        TextView txtconfirmreceipt;//确认收货
        //列表Item数据
        ProductList = item.getOrderProduct();
        //大列表订单状态
        final int type = item.getType();
        //退货是否全部完成
        IsAllReturned = item.isIsAllReturned();


        // The order number field is always cleared; the number appears in txt_activity instead.
        helper.setText(R.id.txt_order_number, "");
        // For example, a sum of 99.5 and a count of 3 read 总计：￥99.5 and （共3件）.
        helper.setText(R.id.txt_total, "总计：￥" + item.getSumPrice());
        helper.setText(R.id.txt_pieces, "（共" + item.getCount() + "件）");
        //订单创建时间
        helper.setText(R.id.txt_create_time, item.getCreateTime());
        //订单卷组号
        helper.setText(R.id.txt_activity, "订单号：" + item.getOrderNumber());

        recyclerView = helper.getView(R.id.recycler_view);
        //创建列表布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyOrderChildAdapter(activity, ProductList, type, ShowType);
        recyclerView.setAdapter(adapter);

        // Inside this listener, position is the tapped product's index within this order, not the
        // group row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only type 2 orders with CanGo open order details, with the whole order and the
                // product index; every other tap opens that product's page.
                if (type == 2 && CanGo) {
                    entity = item;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", entity);
                    bundle.putInt("position", position);
                    ActivityUtils.startActivity(activity, OrderDetailsActivity.class, bundle);
                } else {
                    //点击item去商品详情页面
                    Bundle bundle = new Bundle();
                    // The child adapter was built from this order's product list, so the tapped
                    // index selects the same product.
                    bundle.putString("prodID", item.getOrderProduct().get(position).getProductID());
                    bundle.putInt("type", item.getOrderProduct().get(position).getType());
                    ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
                }
            }
        });
        // Each product's own button opens CancelOrderActivity with the order, ShowType and the
        // product index under "pos".
        adapter.buttonSetOnclick(new MyOrderChildAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                entity = item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                bundle.putInt("ShowType", ShowType);
                bundle.putInt("pos", position);
                ActivityUtils.startActivity(activity, CancelOrderActivity.class, bundle);

            }
        });
        txtlogistics = helper.getView(R.id.txt_view_logistics);
        txtconfirmreceipt = helper.getView(R.id.txt_confirm_receipt);
        // A recycled row may come with another type's buttons: start from the layout's look. Types
        // other than 0 to 3 get no further setup, so their texts and listeners stay as they were.
        txtlogistics.setVisibility(View.VISIBLE);
        helper.setBackgroundRes(R.id.txt_confirm_receipt, R.drawable.a_sh_coal03d_ffffff_ed2e38);
        helper.setTextColor(R.id.txt_confirm_receipt, activity.getResources().getColor(R.color.colored2e38));
        switch (type) {
            // Type 0 keeps both buttons red. 取消订单 opens CancelOrderActivity with the order, and
            // 立即支付 opens SubmitOrdersActivity with the order ID and CanChoose set to false.
            case 0:
                helper.setText(R.id.txt_view_logistics, "取消订单");
                helper.setText(R.id.txt_confirm_receipt, "立即支付");
                txtlogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        entity = item;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entity);
                        ActivityUtils.startActivity(activity, CancelOrderActivity.class, bundle);
                    }
                });

                txtconfirmreceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderID", item.getID());
                        bundle.putBoolean("CanChoose", false);
                        ActivityUtils.startActivity(activity, SubmitOrdersActivity.class, bundle);
                    }
                });
                break;
            // Type 1 hides the left button, so its old listener does no harm. The greyed right
            // button opens CancelOrderActivity with the order.
            case 1:
                txtlogistics.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.txt_confirm_receipt, R.drawable.a_sh_coal03d_ffffff_b3b3b3);
                helper.setTextColor(R.id.txt_confirm_receipt, activity.getResources().getColor(R.color.color808080));
                helper.setText(R.id.txt_confirm_receipt, "取消订单");
                txtconfirmreceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消订单
                        entity = item;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entity);
                        ActivityUtils.startActivity(activity, CancelOrderActivity.class, bundle);
                    }
                });
                break;
            case 2:

                // A fully returned order shows a grey label, with no click handler of another row.
                if (IsAllReturned) {
                    txtlogistics.setVisibility(View.GONE);
                    txtconfirmreceipt.setOnClickListener(null);
                    helper.setBackgroundRes(R.id.txt_confirm_receipt, R.color.colorWhite);
                    helper.setTextColor(R.id.txt_confirm_receipt, activity.getResources().getColor(R.color.color808080));
                    helper.setText(R.id.txt_confirm_receipt, "已退货");
                } else {
                    helper.setText(R.id.txt_view_logistics, "查看物流");
                    helper.setText(R.id.txt_confirm_receipt, "确认收货");
                    //物流
                    txtlogistics.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderID", item.getID());
                            ActivityUtils.startActivity(activity, LogisticsTrackingActivity.class, bundle);
                        }
                    });
                    //确认收货
                    txtconfirmreceipt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no listener registered through callSetOnclick, the tap does
                            // nothing. The field is read at tap time, so registering after binding
                            // still works.
                            if (callInterface != null) {
                                callInterface.onclick(view, position);

                            }
                        }
                    });
                }
                break;
            // Type 3 takes the same returned look as type 2. Otherwise the left button is hidden
            // and the greyed right button opens OrderEvaluateActivity with the order.
            case 3:
                if (IsAllReturned) {
                    txtlogistics.setVisibility(View.GONE);
                    txtconfirmreceipt.setOnClickListener(null);
                    helper.setBackgroundRes(R.id.txt_confirm_receipt, R.color.colorWhite);
                    helper.setTextColor(R.id.txt_confirm_receipt, activity.getResources().getColor(R.color.color808080));
                    helper.setText(R.id.txt_confirm_receipt, "已退货");
                } else {
                    //已完成
                    txtlogistics.setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.txt_confirm_receipt, R.drawable.a_sh_coal03d_ffffff_b3b3b3);
                    helper.setTextColor(R.id.txt_confirm_receipt, activity.getResources().getColor(R.color.color808080));
                    helper.setText(R.id.txt_confirm_receipt, "去评价");
                    txtconfirmreceipt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            entity = item;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", entity);
                            ActivityUtils.startActivity(activity, OrderEvaluateActivity.class, bundle);
                        }
                    });
                }
                break;
        }

    }

    /**
     * Stays null until callSetOnclick is called.
     */
    private CallInterface callInterface;

    /**
     * Replaces any earlier listener; passing null makes confirm-receipt taps do nothing.
     */
    public void callSetOnclick(CallInterface callInterface) {
        this.callInterface = callInterface;
    }

    /**
     * Receives the tapped view and the group row position of a type 2 order whose receipt is being
     * confirmed.
     */
    public interface CallInterface {
        void onclick(View view, int position);
    }
}
