// Replacement of the KProgressHUD library's KProgressHUD: only the members the app calls; it does the real work.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog built in code: a spinner and an optional label on a dark rounded box. */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private String label;
    private boolean cancellable = true;
    private float dimAmount;
    private Dialog dialog;
    private TextView text;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored and the HUD is always a spinner, which is also the library's default
     * style.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (text != null) {
            text.setText(label);
            text.setVisibility(label == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public KProgressHUD show() {
        if (dialog == null) {
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
            setLabel(label);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            // Cancellable is read only when the dialog is first built, so setCancellable after the
            // first show has no effect here. The library's setter acts on its dialog directly.
            dialog.setCancelable(cancellable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }
}
