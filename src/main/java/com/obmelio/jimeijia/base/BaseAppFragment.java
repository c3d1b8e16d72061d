/*
 * Base fragment for shared screen plumbing: onCreate sets the inherited BaseUrl before
 * onViewCreated binds views with ButterKnife and calls initViewsAndEvents. One lazily built
 * KProgressHUD is reused by both show methods and by hidenLoadingProgress. Login state lives in
 * the inherited sp preferences under the key "token". Each cart method packs a loopj RequestParams
 * and passes it, with an API path, to the inherited startGetClientWithAtuhParams.
 */
package com.obmelio.jimeijia.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.RequestParams;
import com.tikt.base.HttpTikTFragment;

/**
 *
 * 公用的Fragment
 *
 */
public abstract class BaseAppFragment extends HttpTikTFragment {

    /**
     * Built on the first show and then reused; hidenLoadingProgress dismisses it but does not set
     * it back to null.
     */
    protected KProgressHUD HUDprogress;
    /**
     * These are private and have no setter, so GetShopCarList always requests page 1 with 10
     * items.
     */
    private int pageIndex=1;
    private int pageSize=10;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that bound fields are already set when subclasses use them in
        // initViewsAndEvents.
        ButterKnife.bind(this, view);
        initViewsAndEvents(); // 初始化控件
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before onViewCreated, so requests started from initViewsAndEvents
        // already use this base URL. The system property "shop.url" points it at another backend.
        BaseUrl = System.getProperty("shop.url", "https://shop.example");
    }



    @Override
    protected void showLoadingProgressWithStr(Context context, String loadingStr) {
        // The label is set on each call that shows the dialog, so one built earlier, with no label
        // or another one, shows this loadingStr.
        if (HUDprogress == null) {
            // The context is used only when the dialog is first created; later calls reuse this
            // dialog and ignore the context they pass.
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(loadingStr)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            // Returning while the dialog is visible skips setLabel: showing "A" and then calling
            // with "B" keeps "A" on screen.
            return;
        }
        HUDprogress.setLabel(loadingStr);
        HUDprogress.show();
    }

    @Override
    protected void showLoadingProgress(Context context) {
        // A dialog first built here has no label; a later showLoadingProgressWithStr sets one.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            // A reused dialog keeps whatever label the last showLoadingProgressWithStr set,
            // because nothing here resets it.
            return;
        }
        HUDprogress.show();
    }

    @Override
    protected void hidenLoadingProgress() {
        // Does nothing if no dialog exists yet or if it is already hidden.
        if (HUDprogress != null) {
            if (HUDprogress.isShowing()) {
                HUDprogress.dismiss();
            }
        }
    }

    protected void toActivity(Class ac) {
        startActivity(new Intent(getActivity(), ac));
    }

    /**
     * 检查Android系统内的Token是否存在，如果不存在代表已经退出登录
     * @return true退出登录
     */
    protected boolean isLoginOut(){
        // The "" default makes a missing token and an empty one both count as logged out.
        return TextUtils.isEmpty(sp.getString("token",""));
    }




    public void SetNum(TextView tv_dot, int num) {
        // 0 hides the badge with INVISIBLE, which keeps its layout space; 1 to 9 show the digit;
        // 10 or more show "9+". A negative count reaches the last branch, so -2 shows "-2".
        if (num == 0) {
            tv_dot.setVisibility(View.INVISIBLE);
        } else if (num >= 10) {
            tv_dot.setText("9+");
            tv_dot.setVisibility(View.VISIBLE);
        } else {
            tv_dot.setText(String.valueOf(num));
            tv_dot.setVisibility(View.VISIBLE);
        }
    }

    public String setIntData(double num) {
        String temp="";
        // True only for whole values within int range: 5.0 gives "5" and 5.5 gives "5.5". 3e9
        // saturates on the cast, fails the test and gives "3.0E9".
        if (num==(int)num){
            temp=""+(int)num;
        }else {
            temp=""+num;
        }
        return temp;
    }
    /**退出登陆*/
    protected void LoginOut() {
        SharedPreferences.Editor SpEdit = sp.edit();
        SpEdit.remove("token");
        // apply updates the in-memory copy at once, so isLoginOut returns true right after this
        // call.
        SpEdit.apply();
    }

    public void  startCall(String numberPhone){
        // ACTION_DIAL only fills in the number in the dialer; the user still has to press call.
        Intent phoneIntent=new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:"+numberPhone));
        startActivity(phoneIntent);
    }

    /**
     * 加入购物车,减少商品数量
     * @param usershopID
     * @param Type
     */
    public void ShoppingCartCountRegulation(String usershopID, int Type) {
        RequestParams params = new RequestParams();
        // The cart item ID is sent under the key usershopID.
        params.put("usershopID", usershopID);
        params.put("Type", Type);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/ShoppingCartCountRegulation", params);
    }

    /**
     * 购物车列表
     */
    public void GetShopCarList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/GetShopCartList", params);
    }


    public void ShoppingCarItemSelect(String[] usershopIDList, boolean Type) {
        String usershopID="";
        // {"a","b"} becomes "a,b," here; a null element adds the text "null".
        for (int i = 0; i < usershopIDList.length; i++) {
            usershopID += usershopIDList[i] + ",";
        }
        // 去掉末尾的逗号
        if (usershopID.length() > 0) {
            // Runs only when at least one ID was appended. With an empty array "" is sent, because
            // substring(0, -1) would throw.
            usershopID = usershopID.substring(0, usershopID.length() - 1);
        }
        RequestParams params = new RequestParams();
        params.put("usershopIDList", usershopID);
        // true is sent as 1 and false as 0.
        params.put("Type", Type?1:0);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/ShoppingCartItemSelect", params);
    }

    /**
     * Sends the string unchanged, so it takes either one ID or a list already joined with commas.
     */
    public void ShoppingCarItemSelect(String usershopID, boolean Type) {

        RequestParams params = new RequestParams();
        params.put("usershopIDList", usershopID);
        params.put("Type", Type?1:0);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/ShoppingCartItemSelect", params);
    }

    /**
     * 删除购物车商品
     * @param prodsecondID
     */
    public void DelShopCartProd(String[] prodsecondID) {
        String ID = "";
        for (int i = 0; i < prodsecondID.length;i++) {
            ID += prodsecondID[i]+",";
        }
        // 去掉末尾的逗号
        if (ID.length() > 0) {
            // This is the same empty-array guard as in ShoppingCarItemSelect.
            ID = ID.substring(0, ID.length() - 1);
        }
        RequestParams params = new RequestParams();
        params.put("prodsecondID", ID);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/DelShopCartProd", params);
    }
    public void DelShopCartProd(String  prodsecondID) {

        RequestParams params = new RequestParams();
        params.put("prodsecondID", prodsecondID);
        startGetClientWithAtuhParams("/api/APP_Shoppingcart/DelShopCartProd", params);
    }
}
