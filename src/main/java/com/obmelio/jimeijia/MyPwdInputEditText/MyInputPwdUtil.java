/*
 * Owns one InputPwdView and the Dialog that hosts it, and builds the dialog lazily on the first
 * show from the builder's settings. The same view and dialog are reused for every later show and
 * hide. The panel's close key only reaches the listener, so the caller's hide callback is what
 * closes the dialog.
 */
package com.obmelio.jimeijia.MyPwdInputEditText;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows an InputPwdView in a dialog at the bottom of the screen.
 */
public class MyInputPwdUtil {

    private final Context context;
    /**
     * Read only when the dialog is first created, so settings changed after the first show have no
     * effect.
     */
    private final MyInputDialogBuilder builder = new MyInputDialogBuilder();
    private final InputPwdView pwdView;
    private Dialog dialog;

    public MyInputPwdUtil(Context context) {
        this.context = context;
        pwdView = new InputPwdView(context);
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return builder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        pwdView.setListener(listener);
    }

    /**
     * Shows the dialog with empty boxes; it is built on the first call, with the builder's settings.
     */
    public void show() {
        if (dialog == null) {
            dialog = builder.create(context, pwdView);
        }
        // Clearing here drops digits left over from an earlier showing that ended without a sixth
        // digit.
        pwdView.clear();
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            // dismiss keeps the dialog object, so the next show reuses it.
            dialog.dismiss();
        }
    }

    /**
     * Settings of the dialog.
     */
    public static class MyInputDialogBuilder {
        private int animStyle;

        /**
         * Window animation style, e.g. R.style.dialog_anim; 0 keeps the default.
         */
        public MyInputDialogBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        private Dialog create(Context context, InputPwdView view) {
            Dialog dialog = new Dialog(context);
            // A window feature has to be requested before setContentView, hence this order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background removes the default dialog frame, so only the
                // panel shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full width and wrap height, pinned to the bottom by the gravity set next.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
            }
            return dialog;
        }
    }
}
