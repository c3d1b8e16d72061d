/*
 * Connects a MyPromotionCodeActivity's views to its fields and sends taps on the left and right
 * header images to its onViewClicked method. The constructor does all the lookups and wiring at
 * once, and unbind undoes them. The two clickable views are kept in fields of their own so that
 * unbind can take their listeners off again.
 */
package com.obmelio.jimeijia.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

public class MyPromotionCodeActivity_ViewBinding implements Unbinder {
  private MyPromotionCodeActivity target;

  private View viewImgRight;

  private View viewImgLeft;

  @UiThread
  public MyPromotionCodeActivity_ViewBinding(MyPromotionCodeActivity target) {
    // The single-argument form searches the activity's whole window decor view, so every id looked
    // up below must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromotionCodeActivity_ViewBinding(final MyPromotionCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
    target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
    // For each clickable image the raw view is looked up first and saved, then cast, so the same
    // view object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    // The debouncing listener suppresses repeated clicks fired in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtNikename = Utils.findRequiredViewAsType(source, R.id.txt_nikename, "field 'txtNikename'", TextView.class);
    target.imgQrImage = Utils.findRequiredViewAsType(source, R.id.img_qr_image, "field 'imgQrImage'", ImageView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.ReTop = Utils.findRequiredViewAsType(source, R.id.Re_top, "field 'ReTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromotionCodeActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRightTip = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.imgAvatar = null;
    target.txtNikename = null;
    target.imgQrImage = null;
    target.txtCode = null;
    target.ReTop = null;

    // Listeners are detached before the saved references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
