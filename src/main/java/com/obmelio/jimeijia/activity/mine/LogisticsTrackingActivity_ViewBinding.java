/*
 * Connects LogisticsTrackingActivity's annotated fields to the views in its layout and sends taps
 * on the back arrow to onViewClicked. The constructor fills every field and attaches the click
 * listener. unbind later sets all of those fields to null and removes the listener, so this object
 * must not be used after unbind.
 */
package com.obmelio.jimeijia.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

public class LogisticsTrackingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private LogisticsTrackingActivity target;

  /**
   * The back-arrow view is kept here so unbind can remove its click listener.
   */
  private View imgLeftView;

  @UiThread
  public LogisticsTrackingActivity_ViewBinding(LogisticsTrackingActivity target) {
    // With no source view given, the window's decor view is used as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsTrackingActivity_ViewBinding(final LogisticsTrackingActivity target,
      View source) {
    this.target = target;

    View view;
    // A "required" lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
    target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // img_left is looked up once. It is used both as the imgLeft field and as the target for the
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imGoodIcon = Utils.findRequiredViewAsType(source, R.id.im_good_icon, "field 'imGoodIcon'", ImageView.class);
    target.ReIcon = Utils.findRequiredViewAsType(source, R.id.Re_icon, "field 'ReIcon'", RelativeLayout.class);
    target.txtLogisticStatus = Utils.findRequiredViewAsType(source, R.id.txt_logistic_status, "field 'txtLogisticStatus'", TextView.class);
    target.txtLogisticCompany = Utils.findRequiredViewAsType(source, R.id.txt_logistic_company, "field 'txtLogisticCompany'", TextView.class);
    target.txtBillNumber = Utils.findRequiredViewAsType(source, R.id.txt_bill_number, "field 'txtBillNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsTrackingActivity target = this.target;
    // Unbinding twice throws an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRightTip = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.imGoodIcon = null;
    target.ReIcon = null;
    target.txtLogisticStatus = null;
    target.txtLogisticCompany = null;
    target.txtBillNumber = null;
    target.recyclerView = null;
    target.scrollView = null;

    // The listener is removed as well as the field being cleared, because the listener holds a
    // reference to target.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
