/*
 * Fills SetPayPwdActivity's view fields by id from a source view, and sends clicks on img_left and
 * txt_set to its onViewClicked through debouncing listeners. The one-argument constructor uses the
 * activity window's decor view as the source. unbind nulls every view field and detaches both
 * listeners. It can run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.obmelio.jimeijia.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Holds the img_left view so unbind can remove its click listener.
   */
  private View view2131296579;

  /**
   * Holds the txt_set view so unbind can remove its click listener.
   */
  private View view2131297153;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description if a view with that id is missing or
    // has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
    target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Looked up untyped first so the same view can be cast into imgLeft and also given the
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296579 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive close together, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPwdTitle = Utils.findRequiredViewAsType(source, R.id.txt_pwd_title, "field 'txtPwdTitle'", TextView.class);
    target.etPwdContent = Utils.findRequiredViewAsType(source, R.id.et_pwd_content, "field 'etPwdContent'", EditText.class);
    target.txtConfirmTitle = Utils.findRequiredViewAsType(source, R.id.txt_confirm_title, "field 'txtConfirmTitle'", TextView.class);
    target.etConfirmContent = Utils.findRequiredViewAsType(source, R.id.et_confirm_content, "field 'etConfirmContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_set, "field 'txtSet' and method 'onViewClicked'");
    target.txtSet = Utils.castView(view, R.id.txt_set, "field 'txtSet'", TextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A null target marks the bindings as already cleared; it is set to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRightTip = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.txtPwdTitle = null;
    target.etPwdContent = null;
    target.txtConfirmTitle = null;
    target.etConfirmContent = null;
    target.txtSet = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
