/*
 * Looks up each view of the my-page layout inside a given root view, stores it in the matching
 * field of a MineFragment, and sends clicks on fifteen of them to that fragment's single
 * onViewClicked method. The constructor does all the binding in one pass and keeps its own
 * reference to each clickable view alongside the fragment's field. unbind reverses this: it clears
 * the fragment's fields, then removes each click listener through those kept references. unbind
 * may be called only once per instance.
 */
package com.obmelio.jimeijia.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.ObservableScrollView;

/**
 * Holds the fragment as target from construction until unbind; a null target means the bindings
 * are already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each of these fields holds the same view that was stored on the fragment, so unbind can
     * still reach it to remove its listener after the fragment's field has been set to null.
     */
    private View viewImgRight;
    private View viewReMycenter;
    private View viewTxtAllOrders;
    private View viewBtnWaitPay;
    private View viewBtnWaitFa;
    private View viewBtnWaitShou;
    private View viewBtnWaitEva;
    private View viewReMyWallet;
    private View viewReMyIncome;
    private View viewReRedeem;
    private View viewReSign;
    private View viewReMyCollection;
    private View viewReMyTeam;
    private View viewRePromotionCode;
    private View viewReContactUs;

    /**
     * Must run on the main thread because it touches views. If any id is missing from source, the
     * lookup throws and the quoted field text names the failed binding; fields bound before that
     * point stay set on the target.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found untyped, then cast into the fragment's
        // field, and the untyped reference gets the listener and is kept for unbind.
        View view;
        // txtTitle must be a ChangeTextViewSpace; a view of another class under this id makes the
        // cast throw instead of storing the wrong type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        // The debouncing listener drops a click that follows too closely on an earlier one and
        // passes the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same handler with itself as the argument, so
                // onViewClicked must tell the views apart using the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.txtNikename = Utils.findRequiredViewAsType(source, R.id.txt_nikename, "field 'txtNikename'", TextView.class);
        target.txtVipLevel = Utils.findRequiredViewAsType(source, R.id.txt_vip_level, "field 'txtVipLevel'", TextView.class);
        target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Re_mycenter, "field 'ReMycenter' and method 'onViewClicked'");
        target.ReMycenter = Utils.castView(view, R.id.Re_mycenter, "field 'ReMycenter'", RelativeLayout.class);
        viewReMycenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_all_orders, "field 'txtAllOrders' and method 'onViewClicked'");
        target.txtAllOrders = Utils.castView(view, R.id.txt_all_orders, "field 'txtAllOrders'", TextView.class);
        viewTxtAllOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the four order-state buttons btnWaitPay, btnWaitFa, btnWaitShou and btnWaitEva
        // is followed by a centerN image and a numN text; only the buttons get a click listener
        // here.
        view = Utils.findRequiredView(source, R.id.btn_wait_pay, "field 'btnWaitPay' and method 'onViewClicked'");
        target.btnWaitPay = Utils.castView(view, R.id.btn_wait_pay, "field 'btnWaitPay'", TextView.class);
        viewBtnWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // center1 and num1 are found and cast like the other views, but they get no listener and
        // no kept reference, so unbind only nulls them.
        target.center1 = Utils.findRequiredViewAsType(source, R.id.center1, "field 'center1'", ImageView.class);
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_wait_fa, "field 'btnWaitFa' and method 'onViewClicked'");
        target.btnWaitFa = Utils.castView(view, R.id.btn_wait_fa, "field 'btnWaitFa'", TextView.class);
        viewBtnWaitFa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.center2 = Utils.findRequiredViewAsType(source, R.id.center2, "field 'center2'", ImageView.class);
        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_wait_shou, "field 'btnWaitShou' and method 'onViewClicked'");
        target.btnWaitShou = Utils.castView(view, R.id.btn_wait_shou, "field 'btnWaitShou'", TextView.class);
        viewBtnWaitShou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.center3 = Utils.findRequiredViewAsType(source, R.id.center3, "field 'center3'", ImageView.class);
        target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_wait_eva, "field 'btnWaitEva' and method 'onViewClicked'");
        target.btnWaitEva = Utils.castView(view, R.id.btn_wait_eva, "field 'btnWaitEva'", TextView.class);
        viewBtnWaitEva = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.center4 = Utils.findRequiredViewAsType(source, R.id.center4, "field 'center4'", ImageView.class);
        target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
        // The eight Re_ rows, from my wallet down to contact us, follow the same steps: a
        // RelativeLayout field, a kept view reference, and the shared click handler.
        view = Utils.findRequiredView(source, R.id.Re_my_wallet, "field 'ReMyWallet' and method 'onViewClicked'");
        target.ReMyWallet = Utils.castView(view, R.id.Re_my_wallet, "field 'ReMyWallet'", RelativeLayout.class);
        viewReMyWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_my_income, "field 'ReMyIncome' and method 'onViewClicked'");
        target.ReMyIncome = Utils.castView(view, R.id.Re_my_income, "field 'ReMyIncome'", RelativeLayout.class);
        viewReMyIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_redeem, "field 'ReRedeem' and method 'onViewClicked'");
        target.ReRedeem = Utils.castView(view, R.id.Re_redeem, "field 'ReRedeem'", RelativeLayout.class);
        viewReRedeem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_sign, "field 'ReSign' and method 'onViewClicked'");
        target.ReSign = Utils.castView(view, R.id.Re_sign, "field 'ReSign'", RelativeLayout.class);
        viewReSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_my_collection, "field 'ReMyCollection' and method 'onViewClicked'");
        target.ReMyCollection = Utils.castView(view, R.id.Re_my_collection, "field 'ReMyCollection'", RelativeLayout.class);
        viewReMyCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_my_team, "field 'ReMyTeam' and method 'onViewClicked'");
        target.ReMyTeam = Utils.castView(view, R.id.Re_my_team, "field 'ReMyTeam'", RelativeLayout.class);
        viewReMyTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_promotion_code, "field 'RePromotionCode' and method 'onViewClicked'");
        target.RePromotionCode = Utils.castView(view, R.id.Re_promotion_code, "field 'RePromotionCode'", RelativeLayout.class);
        viewRePromotionCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Re_contact_us, "field 'ReContactUs' and method 'onViewClicked'");
        target.ReContactUs = Utils.castView(view, R.id.Re_contact_us, "field 'ReContactUs'", RelativeLayout.class);
        viewReContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last views are containers and the scroll view, bound without click handling.
        target.ReTitle = Utils.findRequiredViewAsType(source, R.id.Re_title, "field 'ReTitle'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        // mAction is stored as a plain View with no cast, so a view of any class under this id is
        // accepted.
        target.mAction = Utils.findRequiredView(source, R.id.mAction, "field 'mAction'");
        target.ReTop = Utils.findRequiredViewAsType(source, R.id.Re_top, "field 'ReTop'", RelativeLayout.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so the clearing
     * below still runs.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws; this is how a double unbind is
        // reported.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field work, so after the first call this binder can no
        // longer reach the fragment.
        this.target = null;

        // Nulling each bound field stops the fragment from holding views of a layout being torn
        // down; fragment code that runs after unbind must expect these fields to be null.
        target.txtTitle = null;
        target.imgRight = null;
        target.imgAvatar = null;
        target.txtNikename = null;
        target.txtVipLevel = null;
        target.txtIntegral = null;
        target.ReMycenter = null;
        target.txtAllOrders = null;
        target.btnWaitPay = null;
        target.center1 = null;
        target.num1 = null;
        target.btnWaitFa = null;
        target.center2 = null;
        target.num2 = null;
        target.btnWaitShou = null;
        target.center3 = null;
        target.num3 = null;
        target.btnWaitEva = null;
        target.center4 = null;
        target.num4 = null;
        target.ReMyWallet = null;
        target.ReMyIncome = null;
        target.ReRedeem = null;
        target.ReSign = null;
        target.ReMyCollection = null;
        target.ReMyTeam = null;
        target.RePromotionCode = null;
        target.ReContactUs = null;
        target.ReTitle = null;
        target.scrollView = null;
        target.linTop = null;
        target.mAction = null;
        target.ReTop = null;

        // Each listener is an inner object that refers to the fragment, so removing it from its
        // view breaks the link from view back to fragment; the kept reference is then cleared as
        // well.
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
        viewReMycenter.setOnClickListener(null);
        viewReMycenter = null;
        viewTxtAllOrders.setOnClickListener(null);
        viewTxtAllOrders = null;
        viewBtnWaitPay.setOnClickListener(null);
        viewBtnWaitPay = null;
        viewBtnWaitFa.setOnClickListener(null);
        viewBtnWaitFa = null;
        viewBtnWaitShou.setOnClickListener(null);
        viewBtnWaitShou = null;
        viewBtnWaitEva.setOnClickListener(null);
        viewBtnWaitEva = null;
        viewReMyWallet.setOnClickListener(null);
        viewReMyWallet = null;
        viewReMyIncome.setOnClickListener(null);
        viewReMyIncome = null;
        viewReRedeem.setOnClickListener(null);
        viewReRedeem = null;
        viewReSign.setOnClickListener(null);
        viewReSign = null;
        viewReMyCollection.setOnClickListener(null);
        viewReMyCollection = null;
        viewReMyTeam.setOnClickListener(null);
        viewReMyTeam = null;
        viewRePromotionCode.setOnClickListener(null);
        viewRePromotionCode = null;
        viewReContactUs.setOnClickListener(null);
        viewReContactUs = null;
    }
}
