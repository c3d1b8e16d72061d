// Replacement of the tikt library's ActionSheetDialog (bottom choice sheet, built in code): written from the app's callers; it does the real work.
package com.tikt.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    public enum SheetItemColor {
        Blue(0xFF037BFF);
        final int color;

        SheetItemColor(int color) { this.color = color; }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private final List<Object[]> items = new ArrayList<>();
    private Dialog dialog;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog().setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener l) {
        items.add(new Object[]{text, color, l});
        return this;
    }

    public void show() {
        final Dialog d = dialog();
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(round(dp));
        for (int i = 0; i < items.size(); i++) {
            final Object[] it = items.get(i);
            final int which = i + 1;
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp / 2)));
            }
            SheetItemColor c = (SheetItemColor) it[1];
            list.addView(row((String) it[0], c == null ? SheetItemColor.Blue.color : c.color, dp, new View.OnClickListener() {
                public void onClick(View v) {
                    d.dismiss();
                    if (it[2] != null) ((OnSheetItemClickListener) it[2]).onClick(which);
                }
            }));
        }
        root.addView(list);
        TextView cancel = row("取消", Color.BLACK, dp, new View.OnClickListener() {
            public void onClick(View v) { d.dismiss(); }
        });
        cancel.setBackground(round(dp));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(cancel, lp);
        d.setContentView(root);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        d.show();
    }

    private Dialog dialog() {
        if (dialog == null) builder();
        return dialog;
    }

    private TextView row(String text, int color, float dp, View.OnClickListener l) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(18);
        t.setGravity(Gravity.CENTER);
        t.setMinHeight((int) (48 * dp));
        t.setOnClickListener(l);
        return t;
    }

    private static GradientDrawable round(float dp) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(Color.WHITE);
        g.setCornerRadius(10 * dp);
        return g;
    }
}
