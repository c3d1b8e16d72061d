// Replacement of the Android-PickerView library's OptionsPickerView: only the members the app calls; it does the real work.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/** A bottom dialog with up to three linked wheels, a cancel and a confirm button. */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = Color.LTGRAY, textColorCenter = Color.BLACK, cancelColor = Color.BLUE, textSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (dialog == null) build();
        // Each show resets every wheel to its first option. The library can preselect options with
        // setSelectOptions, which this stub lacks.
        fill(0, options1);
        dialog.show();
    }

    private void build() {
        final Context c = builder.context;
        float sp = c.getResources().getDisplayMetrics().scaledDensity;
        int pad = (int) (12 * sp);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(c, "取消", builder.cancelColor, pad);
        TextView title = text(c, builder.title, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        TextView ok = text(c, "确定", Color.BLUE, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        View divider = new View(c);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) sp));
        LinearLayout row = new LinearLayout(c);
        for (int i = 0; i < 3; i++) {
            final int col = i;
            NumberPicker p = new NumberPicker(c);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Centre text colour and size are applied only on API 29 and up, where NumberPicker
            // has these setters, so below that the wheels keep the platform look. The library
            // applies the builder's colour and size on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextColor(builder.textColorCenter);
                p.setTextSize(builder.textSize * sp);
            }
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(col + 1);
                }
            });
            wheels[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null)
                    builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
            }
        });
    }

    private static TextView text(Context c, String s, int color, int pad) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Refills column col from the choices the columns before it select, then the columns after it. */
    private void refill(int col) {
        if (col == 1) fill(1, options2 == null ? null : at(options2, wheels[0].getValue()));
        else if (col == 2) {
            List<List<T>> l = options3 == null ? null : at(options3, wheels[0].getValue());
            fill(2, l == null ? null : at(l, wheels[1].getValue()));
        }
    }

    private static <E> E at(List<E> l, int i) {
        return i < l.size() ? l.get(i) : null;
    }

    private void fill(int col, List<?> items) {
        NumberPicker p = wheels[col];
        if (items == null) items = Collections.emptyList();
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(0);
        p.setVisibility(col == 0 || items.size() > 0 ? View.VISIBLE : View.GONE);
        refill(col + 1);
    }
}
