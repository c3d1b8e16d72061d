/*
 * Connects ShopCarFragment's view fields and click handler to its inflated layout, acting as the
 * Unbinder that ButterKnife.bind returns for it. The constructor looks up each required view by
 * ID, casts it into the matching fragment field, and gives the three clickable views listeners
 * that all call onViewClicked, which tells them apart by view ID. unbind reverses this by clearing
 * the fields and the listeners, and may run only once per binding.
 */
package com.obmelio.jimeijia.fragment.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

public class ShopCarFragment_ViewBinding implements Unbinder {
    private ShopCarFragment target;

    /**
     * Kept so unbind can still remove the listeners after the fragment fields are nulled.
     */
    private View imgRightView;
    private View imSelectView;
    private View btnSettlementView;

    @UiThread
    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description if the ID is absent from the
        // layout or the view has another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
        target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
        View imgRight = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(imgRight, R.id.img_right, "field 'imgRight'", ImageView.class);
        imgRightView = imgRight;
        // The debouncing listener drops further taps until a posted task re-enables clicks, so a
        // quick double tap does not run onViewClicked twice.
        imgRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.cartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'cartList'", ExpandableListView.class);
        View imSelect = Utils.findRequiredView(source, R.id.im_select, "field 'imSelect' and method 'onViewClicked'");
        target.imSelect = Utils.castView(imSelect, R.id.im_select, "field 'imSelect'", ImageView.class);
        imSelectView = imSelect;
        imSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        View btnSettlement = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onViewClicked'");
        target.btnSettlement = Utils.castView(btnSettlement, R.id.btn_settlement, "field 'btnSettlement'", Button.class);
        btnSettlementView = btnSettlement;
        btnSettlement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ReBottom = Utils.findRequiredViewAsType(source, R.id.Re_bottom, "field 'ReBottom'", RelativeLayout.class);
        target.linEmptyShopcar = Utils.findRequiredViewAsType(source, R.id.lin_empty_shopcar, "field 'linEmptyShopcar'", LinearLayout.class);
        target.txtTotalPriceTitle = Utils.findRequiredViewAsType(source, R.id.txt_total_price_title, "field 'txtTotalPriceTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopCarFragment target = this.target;
        // Clearing target first makes a second call fail here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtRightTip = null;
        target.imgRight = null;
        target.imgLeft = null;
        target.cartList = null;
        target.imSelect = null;
        target.txtTotalPrice = null;
        target.btnSettlement = null;
        target.ReBottom = null;
        target.linEmptyShopcar = null;
        target.txtTotalPriceTitle = null;

        // Removing the listeners stops the views from holding references to the fragment through
        // the anonymous listeners.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        imSelectView.setOnClickListener(null);
        imSelectView = null;
        btnSettlementView.setOnClickListener(null);
        btnSettlementView = null;
    }
}
