/*
 * Connects ProductDetailsActivity's many view fields to views in its layout, and wires eight of
 * them to click handling. The constructor resolves each id under one root view and stores the cast
 * result on the activity. Every clickable view gets its own debouncing listener, but all of them
 * call the same onViewClicked, which tells them apart by view id. unbind clears every field, then
 * detaches each listener through the view references this class keeps. It may be called only once.
 */
package com.obmelio.jimeijia.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.HtmlTextView;
import com.youth.banner.Banner;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    private ProductDetailsActivity target;
    /**
     * One reference per clickable view, eight in all. Each is set when its listener is attached
     * and read only by unbind, so the listener can be removed even though the activity's own field
     * is already null by then.
     */
    private View imgRightView;
    private View imgLeftView;
    private View reCollectView;
    private View btnAddToShopcarView;
    private View btnBuyNowView;
    private View reSelectTypeView;
    private View txtProductInfoView;
    private View txtEvaluationView;

    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        // Searches from the window's decor view, so the layout must already be inflated into the
        // activity before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in the message, when
        // the id is missing or the view has another type. So a layout change that drops or retypes
        // a view fails here, not later.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
        target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
        // The listener is created per view, but every one of them ends in target.onViewClicked. A
        // new clickable view therefore also needs a matching case there, keyed by its id.
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the constructor's final parameter, captured by this anonymous class.
                // That is why each listener keeps the activity reachable until unbind clears it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.txtGoodPrice = Utils.findRequiredViewAsType(source, R.id.txt_good_price, "field 'txtGoodPrice'", TextView.class);
        target.txtGoodExplain = Utils.findRequiredViewAsType(source, R.id.txt_good_explain, "field 'txtGoodExplain'", TextView.class);
        // The field name and the id differ in case and separators. Both are used exactly as they
        // stand.
        target.ReGoodExplain = Utils.findRequiredViewAsType(source, R.id.Re_good_explain, "field 'ReGoodExplain'", RelativeLayout.class);
        target.txtGoodName = Utils.findRequiredViewAsType(source, R.id.txt_good_name, "field 'txtGoodName'", TextView.class);
        target.txtGoodIntro = Utils.findRequiredViewAsType(source, R.id.txt_good_intro, "field 'txtGoodIntro'", TextView.class);
        target.txtPostage = Utils.findRequiredViewAsType(source, R.id.txt_postage, "field 'txtPostage'", TextView.class);
        target.txtInStock = Utils.findRequiredViewAsType(source, R.id.txt_in_stock, "field 'txtInStock'", TextView.class);
        target.txtSalesVolume = Utils.findRequiredViewAsType(source, R.id.txt_sales_volume, "field 'txtSalesVolume'", TextView.class);
        target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
        // tvProductInfo, an HtmlTextView, and txtProductInfo, a clickable TextView bound further
        // down, are two distinct ids. Only the latter takes clicks.
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", HtmlTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // ReCollect is a whole RelativeLayout, so a tap anywhere in that area counts as the
        // collect click, not just a tap on its text.
        view = Utils.findRequiredView(source, R.id.Re_collect, "field 'ReCollect' and method 'onViewClicked'");
        target.ReCollect = Utils.castView(view, R.id.Re_collect, "field 'ReCollect'", RelativeLayout.class);
        reCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add-to-cart and buy-now buttons are wired the same way as the images. Which action
        // runs depends only on the id check in onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_add_to_shopcar, "field 'btnAddToShopcar' and method 'onViewClicked'");
        target.btnAddToShopcar = Utils.castView(view, R.id.btn_add_to_shopcar, "field 'btnAddToShopcar'", Button.class);
        btnAddToShopcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
        target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
        btnBuyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ReBottom is cast to LinearLayout even though ReTop on the next line is a RelativeLayout.
        // The cast must match the layout file or the lookup throws.
        target.ReBottom = Utils.findRequiredViewAsType(source, R.id.Re_bottom, "field 'ReBottom'", LinearLayout.class);
        target.ReTop = Utils.findRequiredViewAsType(source, R.id.Re_top, "field 'ReTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.Re_select_type, "field 'ReSelectType' and method 'onViewClicked'");
        target.ReSelectType = Utils.castView(view, R.id.Re_select_type, "field 'ReSelectType'", RelativeLayout.class);
        reSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This text view is both a field and a click target, unlike the HtmlTextView tvProductInfo
        // above.
        view = Utils.findRequiredView(source, R.id.txt_product_info, "field 'txtProductInfo' and method 'onViewClicked'");
        target.txtProductInfo = Utils.castView(view, R.id.txt_product_info, "field 'txtProductInfo'", TextView.class);
        txtProductInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_evaluation, "field 'txtEvaluation' and method 'onViewClicked'");
        target.txtEvaluation = Utils.castView(view, R.id.txt_evaluation, "field 'txtEvaluation'", TextView.class);
        txtEvaluationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rest are display-only lookups with no listeners, among them the countdown's hour,
        // minute and second views and the empty-comments text.
        target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
        target.txtSelectType = Utils.findRequiredViewAsType(source, R.id.txt_select_type, "field 'txtSelectType'", TextView.class);
        target.txtOriginPrice = Utils.findRequiredViewAsType(source, R.id.txt_origin_price, "field 'txtOriginPrice'", TextView.class);
        target.linOriginPrice = Utils.findRequiredViewAsType(source, R.id.lin_origin_price, "field 'linOriginPrice'", LinearLayout.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtHour = Utils.findRequiredViewAsType(source, R.id.txt_hour, "field 'txtHour'", TextView.class);
        target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'txtMinute'", TextView.class);
        target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second, "field 'txtSecond'", TextView.class);
        target.linTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'linTime'", LinearLayout.class);
        target.txtSignReturn = Utils.findRequiredViewAsType(source, R.id.txt_sign_return, "field 'txtSignReturn'", TextView.class);
        target.txtSignNum = Utils.findRequiredViewAsType(source, R.id.txt_sign_num, "field 'txtSignNum'", TextView.class);
        target.txtNoComments = Utils.findRequiredViewAsType(source, R.id.txt_no_comments, "field 'txtNoComments'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // A second unbind sees target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled through a local copy because this.target was cleared just above.
        // Clearing them stops the activity from holding views after teardown.
        target.txtTitle = null;
        target.txtRightTip = null;
        target.imgRight = null;
        target.imgLeft = null;
        target.banner = null;
        target.txtGoodPrice = null;
        target.txtGoodExplain = null;
        target.ReGoodExplain = null;
        target.txtGoodName = null;
        target.txtGoodIntro = null;
        target.txtPostage = null;
        target.txtInStock = null;
        target.txtSalesVolume = null;
        target.linSelect = null;
        target.tvProductInfo = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.ReCollect = null;
        target.btnAddToShopcar = null;
        target.btnBuyNow = null;
        target.ReBottom = null;
        target.ReTop = null;
        target.ReSelectType = null;
        target.txtProductInfo = null;
        target.txtEvaluation = null;
        target.txtCollect = null;
        target.txtSelectType = null;
        target.txtOriginPrice = null;
        target.linOriginPrice = null;
        target.txtStatus = null;
        target.txtHour = null;
        target.txtMinute = null;
        target.txtSecond = null;
        target.linTime = null;
        target.txtSignReturn = null;
        target.txtSignNum = null;
        target.txtNoComments = null;

        // Listeners are removed in the order they were attached. Each view's field on this binding
        // is then nulled, so neither side keeps the other alive.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        reCollectView.setOnClickListener(null);
        reCollectView = null;
        btnAddToShopcarView.setOnClickListener(null);
        btnAddToShopcarView = null;
        btnBuyNowView.setOnClickListener(null);
        btnBuyNowView = null;
        reSelectTypeView.setOnClickListener(null);
        reSelectTypeView = null;
        txtProductInfoView.setOnClickListener(null);
        txtProductInfoView = null;
        txtEvaluationView.setOnClickListener(null);
        txtEvaluationView = null;
    }
}
