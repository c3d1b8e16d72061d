/*
 * Shows the shopping cart as an expandable list of groups with item rows, and keeps it in step
 * with the server by reloading the whole cart after each change. onStart requests the list, and
 * onClientSuccess dispatches answers by URL; a successful list answer rebuilds the adapter, the
 * total and the select-all icon from the parsed result. The adapter calls back through AllEvent
 * for item select, group select and count changes. Each of these updates the local list first and
 * then sends a request whose successful answer reloads the list. The isSet flag switches the
 * bottom button between buying and deleting and is handed to every new adapter.
 */
package com.obmelio.jimeijia.fragment.shopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.home.ProductDetailsActivity;
import com.obmelio.jimeijia.activity.home.SubmitOrdersActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.ShopCarAdapter;
import com.obmelio.jimeijia.base.BaseAppFragment;
import com.obmelio.jimeijia.bean.GetShopCarListBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarFragment extends BaseAppFragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ShopCarAdapter.AllEvent {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.cart_list)
    ExpandableListView cartList;
    private ShopCarAdapter adapter;
    @BindView(R.id.im_select)
    ImageView imSelect;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.btn_settlement)
    Button btnSettlement;
    @BindView(R.id.Re_bottom)
    RelativeLayout ReBottom;
    @BindView(R.id.txt_total_price_title)
    TextView txtTotalPriceTitle;
    @BindView(R.id.lin_empty_shopcar)
    LinearLayout linEmptyShopcar;
    /**
     * Last parsed cart result; IsAllSelect reads its select-all flag, so it holds data only after
     * the first list answer.
     */
    private GetShopCarListBean.ResultBean entity;

    private Activity activity;
    /**
     * Groups of the current cart, each holding its item rows in getTwoList; callback positions
     * index into it, and it is replaced on every reload.
     */
    private List<GetShopCarListBean.ResultBean.OneListBean> list = new ArrayList<>();
    /**
     * Edit mode: true means the bottom button deletes checked items instead of buying them.
     */
    private boolean isSet = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_shop_car;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Kept so callbacks and toasts have a context without calling getActivity each time.
        activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so changes made on other screens appear when the cart is shown
        // again.
        GetShopCarList();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            // Status 1 is success, and only then is the URL used to pick the follow-up step.
            switch (jsonObject.getInt("Status")) {
                case 1:
                    switch (url) {
                        case "/api/APP_Shoppingcart/GetShopCartList":
                            GetShopCarListSuccessful(jsonObject.toString());
                            break;
                        case "/api/APP_Shoppingcart/DelShopCartProd":
                            // Delete, select and count changes all answer by reloading the full
                            // list, so totals and select states come from the server rather than
                            // from local arithmetic.
                            GetShopCarList();
                            break;
                        case "/api/APP_Shoppingcart/ShoppingCartItemSelect":
                            GetShopCarList();
                            break;
                        case "/api/APP_Shoppingcart/ShoppingCartCountRegulation":
                            GetShopCarList();
                            break;
                        case "/api/APP_Product/BuyShopingCartProd":
                            GetShopCarList();
                            Bundle bundle = new Bundle();
                            // On a successful purchase Result carries the order ID, passed as
                            // "orderID" to the order screen while the cart behind it reloads.
                            bundle.putString("orderID", jsonObject.getString("Result"));
                            ActivityUtils.startActivity(activity, SubmitOrdersActivity.class, bundle);
                            break;
                    }
                    break;
                case 40001:
                    // Session no longer valid: log out and go back to login
                    LoginOut();
                    ActivityUtils.startActivityAndFinish(activity, LoginActivity.class);
                    break;
                default:
                    // Any other status shows the server's "Result" text as the error message; a
                    // refused select or count change reloads the list, undoing the local change.
                    showToast(activity, jsonObject.getString("Result"));
                    if (url.equals("/api/APP_Shoppingcart/ShoppingCartItemSelect") || url.equals("/api/APP_Shoppingcart/ShoppingCartCountRegulation")) {
                        GetShopCarList();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void GetShopCarListSuccessful(String jsonStr) {
        // Each answer builds a fresh adapter over the new group list; isSet is passed so edit mode
        // survives the reload.
        GetShopCarListBean getShopCarListBean = new Gson().fromJson(jsonStr, GetShopCarListBean.class);
        entity = getShopCarListBean.getResult();
        // An empty cart hides the bottom bar and shows the empty view; the price is written only
        // when there are items.
        ReBottom.setVisibility(entity.isIsEmpty() ? View.GONE : View.VISIBLE);
        if (!entity.isIsEmpty()) {
            txtTotalPrice.setText("￥" + entity.getSumPrice());
        }
        imSelect.setBackgroundResource(entity.isIsAllSelect() ? R.mipmap.selected : R.mipmap.not_selected);
        linEmptyShopcar.setVisibility(entity.isIsEmpty() ? View.VISIBLE : View.INVISIBLE);
        list = getShopCarListBean.getResult().getOneList();
        adapter = new ShopCarAdapter(activity, list, isSet);
        cartList.setAdapter(adapter);
        // Expands every group, for example groups 0, 1 and 2 for a three-group cart, since a new
        // adapter starts collapsed.
        for (int i = 0; i < list.size(); i++) {
            cartList.expandGroup(i);
        }
        // Listeners and the AllEvent callback are attached again to each new adapter.
        cartList.setOnGroupClickListener(this);
        cartList.setOnChildClickListener(this);
        adapter.setAllEvent(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated layout the IDs are
        // looked up in.
        unbinder = ButterKnife.bind(this, view);
        imgLeft.setVisibility(View.INVISIBLE);
        txtTitle.setText("购物车");
        txtRightTip.setText("编辑");
        return view;
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning true consumes the click, so groups cannot be collapsed and stay as expanded
        // after each load.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Bundle bundle = new Bundle();
        // Opens the product page for the tapped item by its prodID; returning false leaves the
        // click unconsumed.
        bundle.putString("prodID", list.get(groupPosition).getTwoList().get(childPosition).getProdID());
        ActivityUtils.startActivity(activity, ProductDetailsActivity.class, bundle);
        return false;
    }

    // isSelect is the current state; the item is toggled to the opposite
    @Override
    public void setChildSelect(int position, int childPosition, boolean isSelect) {
        // The local flag is set before the request so the row reflects the change at once; the
        // reload after the answer then overwrites it.
        list.get(position).getTwoList().get(childPosition).setTwo_check(!isSelect);
        ShoppingCarItemSelect(list.get(position).getTwoList().get(childPosition).getID(), !isSelect);
    }

    @Override
    public void setGroupSelect(int position, boolean isSelect) {
        // The group checkbox flips the group and each of its children to the same new state while
        // collecting the child IDs.
        list.get(position).setOne_check(!isSelect);
        String[] groupIds = new String[list.get(position).getTwoList().size()];
        for (int i = 0; i < list.get(position).getTwoList().size(); i++) {
            list.get(position).getTwoList().get(i).setTwo_check(!isSelect);
            groupIds[i] = list.get(position).getTwoList().get(i).getID();
        }

        // One item uses the single-ID request and any other count the array form; for example a
        // group of 3 sends one array of 3 IDs.
        if (groupIds.length == 1) {
            ShoppingCarItemSelect(groupIds[0], !isSelect);
        } else {
            ShoppingCarItemSelect(groupIds, !isSelect);
        }
    }

    // type 1 decreases the count, any other type increases it
    @Override
    public void setCountChange(int type, int position, int childPosition) {
        // Example: count 3 with type 1 becomes 2 and sends direction code 2; count 1 with type 1
        // only shows a toast and sends nothing; count 3 with type 0 becomes 4 and sends 1.
        int currentCount = list.get(position).getTwoList().get(childPosition).getCount();
        if (type == 1) {
            if (currentCount == 1) {
                showToast(activity, "数量不能小于1");
            } else {
                list.get(position).getTwoList().get(childPosition).setCount(currentCount - 1);
                ShoppingCartCountRegulation(list.get(position).getTwoList().get(childPosition).getID(), 2);
            }
        } else {
            list.get(position).getTwoList().get(childPosition).setCount(currentCount + 1);
            ShoppingCartCountRegulation(list.get(position).getTwoList().get(childPosition).getID(), 1);
        }
    }

    @OnClick({R.id.img_right, R.id.im_select, R.id.btn_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                EditShopCar();
                break;
            case R.id.im_select:
                IsAllSelect();
                break;
            case R.id.btn_settlement:
                SettleMent();
                break;
        }
    }

    private void EditShopCar() {
        // In edit mode the total is hidden and the button reads delete instead of settle.
        isSet = !isSet;
        txtRightTip.setText(isSet ? "完成" : "编辑");
        txtTotalPriceTitle.setVisibility(isSet ? View.INVISIBLE : View.VISIBLE);
        txtTotalPrice.setVisibility(isSet ? View.INVISIBLE : View.VISIBLE);
        btnSettlement.setText(isSet ? "删除" : "结算");
        // Before the first list arrives there is no adapter; the list is built with isSet.
        if (adapter != null) {
            adapter.changeType(isSet);
        }
    }

    private void IsAllSelect() {
        List<String> IDlist = new ArrayList<>();
        // Every item is sent with the opposite of the server's select-all flag: if all are
        // selected all become unselected, otherwise all become selected, whatever each item's own
        // check is.
        boolean isAllSelect = entity.isIsAllSelect();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getTwoList().size(); j++) {
                IDlist.add(list.get(i).getTwoList().get(j).getID());
            }
        }
        String[] groupIds = new String[IDlist.size()];
        for (int i = 0; i < IDlist.size(); i++) {
            groupIds[i] = IDlist.get(i);
        }
        if (groupIds.length == 1) {
            ShoppingCarItemSelect(groupIds[0], !isAllSelect);
        } else {
            ShoppingCarItemSelect(groupIds, !isAllSelect);
        }

    }

    // In edit mode deletes the checked items, otherwise buys them
    private void SettleMent() {
        List<String> IDlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getTwoList().size(); j++) {
                if (list.get(i).getTwoList().get(j).isTwo_check()) {
                    // Collects getProdspecsecondID of checked items, not the getID used by the
                    // select and count requests.
                    IDlist.add(list.get(i).getTwoList().get(j).getProdspecsecondID());
                }
            }
        }
        String[] groupIds = new String[IDlist.size()];
        for (int i = 0; i < IDlist.size(); i++) {
            groupIds[i] = IDlist.get(i);
        }
        if (isSet) {
            if (groupIds.length == 1) {
                DelShopCartProd(groupIds[0]);
            } else {
                DelShopCartProd(groupIds);
            }
        } else {
            // Buying needs at least one checked item; otherwise only a toast is shown.
            if (groupIds.length != 0) {
                startGetClientWithAtuh("/api/APP_Product/BuyShopingCartProd");
            } else {
                showToast(activity, "请先选择要购买的商品");
            }
        }
    }

}
