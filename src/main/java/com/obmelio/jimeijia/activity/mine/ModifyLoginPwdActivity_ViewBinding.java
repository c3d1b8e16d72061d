/*
 * Binds the ModifyLoginPwdActivity screen's views to its fields and sends three of its clicks back
 * to it. The two-argument constructor looks up each view by id in the source view, failing fast if
 * a view is absent or of the wrong type, and stores it on the target. The one-argument form uses
 * the activity's window decor view as that source. The img_left, txt_get_code and txt_sure_modify
 * views get debounced listeners that call the target's onViewClicked, and they are kept here so
 * unbind can detach them. unbind may run only once: it nulls every bound field and listener, and a
 * second call throws.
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

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ModifyLoginPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View imgLeftView;
  private View txtGetCodeView;
  private View txtSureModifyView;

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", ChangeTextViewSpace.class);
    target.txtRightTip = Utils.findRequiredViewAsType(source, R.id.txt_right_tip, "field 'txtRightTip'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw View is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Each of the three listeners passes on the clicked view, so onViewClicked must tell them
    // apart by id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhoneTitle = Utils.findRequiredViewAsType(source, R.id.txt_phone_title, "field 'txtPhoneTitle'", ChangeTextViewSpace.class);
    target.etPhoneContent = Utils.findRequiredViewAsType(source, R.id.et_phone_content, "field 'etPhoneContent'", EditText.class);
    target.txtCodeTitle = Utils.findRequiredViewAsType(source, R.id.txt_code_title, "field 'txtCodeTitle'", TextView.class);
    target.etCodeContent = Utils.findRequiredViewAsType(source, R.id.et_code_content, "field 'etCodeContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    txtGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPwdTitle = Utils.findRequiredViewAsType(source, R.id.txt_pwd_title, "field 'txtPwdTitle'", TextView.class);
    target.etPwdContent = Utils.findRequiredViewAsType(source, R.id.et_pwd_content, "field 'etPwdContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_sure_modify, "field 'txtSureModify' and method 'onViewClicked'");
    target.txtSureModify = Utils.castView(view, R.id.txt_sure_modify, "field 'txtSureModify'", TextView.class);
    txtSureModifyView = view;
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
    ModifyLoginPwdActivity target = this.target;
    // target is cleared before the fields are, so any later call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRightTip = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.txtPhoneTitle = null;
    target.etPhoneContent = null;
    target.txtCodeTitle = null;
    target.etCodeContent = null;
    target.txtGetCode = null;
    target.txtPwdTitle = null;
    target.etPwdContent = null;
    target.txtSureModify = null;

    // Removing the listeners drops the views' references to the target, which each anonymous
    // listener holds.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
    txtSureModifyView.setOnClickListener(null);
    txtSureModifyView = null;
  }
}
