/*
 * Builds a pay password panel in code: a top bar, a row of six bordered boxes, a forgot link and a
 * 4×3 number pad. Digit and delete taps reach onClick, which edits the shared pwd buffer and calls
 * refresh to redraw the boxes as dots. Only the listener leaves the view: the close key calls
 * hide, the link calls forgetPwd, and a full buffer goes to finishPwd. The buffer is reset by
 * clear, either after the sixth digit or when MyInputPwdUtil shows the panel.
 */
package com.obmelio.jimeijia.MyPwdInputEditText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.jimeijia.util.ZDimenUtil;

/**
 * Pay password panel: six boxes, filled from its own number pad, a close "×" and a "忘记密码？" link.
 * The sixth digit hands the password to finishPwd and empties the boxes for another try.
 */
public class InputPwdView extends LinearLayout implements View.OnClickListener {

    private static final int PWD_LENGTH = 6;
    /**
     * Label of the delete key. onClick spots delete by comparing the tapped key's text to this
     * constant, so the label and the check must stay the same string.
     */
    private static final String DELETE = "删除";

    private final TextView[] boxes = new TextView[PWD_LENGTH];
    /**
     * Digits typed so far, at most PWD_LENGTH. The boxes show only its length, never its
     * characters.
     */
    private final StringBuilder pwd = new StringBuilder();
    private InputPwdListener listener;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 24, Color.GRAY);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hide();
                }
            }
        });
        top.addView(close, new LayoutParams(dp(48), dp(48)));
        top.addView(text("请输入支付密码", 17, Color.BLACK), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Empty 48dp spacer that matches the close key, so the weighted title sits centred between
        // equal widths.
        top.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        addView(top);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PWD_LENGTH; i++) {
            boxes[i] = text("", 20, Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.LTGRAY);
            boxes[i].setBackgroundDrawable(border);
            boxRow.addView(boxes[i], new LayoutParams(dp(44), dp(44)));
        }
        addView(boxRow);

        TextView forget = text("忘记密码？", 14, Color.rgb(0x1E, 0x88, 0xE5));
        forget.setGravity(Gravity.RIGHT);
        forget.setPadding(dp(16), dp(12), dp(16), dp(12));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.forgetPwd();
                }
            }
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Twelve keys fill four rows of three, and the blank slot at index 9 keeps 0 under 8.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            TextView key = text(keys[i], 22, Color.BLACK);
            // Single-character labels are the digits and get white; the blank key and 删除 (two
            // characters) get grey.
            key.setBackgroundColor(keys[i].length() == 1 ? Color.WHITE : Color.rgb(0xE6, 0xE6, 0xE6));
            // The blank key gets no listener, so tapping it never reaches onClick.
            if (keys[i].length() > 0) {
                key.setOnClickListener(this);
            }
            LayoutParams lp = new LayoutParams(0, dp(54), 1);
            // A 1px margin on every side keeps neighbouring keys apart.
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
    }

    public void setListener(InputPwdListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the boxes.
     */
    void clear() {
        // Resetting the buffer before refresh is what blanks the boxes. MyInputPwdUtil.show calls
        // this so that each showing starts empty.
        pwd.setLength(0);
        refresh();
    }

    @Override
    public void onClick(View v) {
        // The key's own label is the input, and a digit is appended as it is, so labels must stay
        // one character each.
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) {
            // Delete on an empty buffer does nothing.
            if (pwd.length() > 0) {
                pwd.deleteCharAt(pwd.length() - 1);
            }
        } else if (pwd.length() < PWD_LENGTH) {
            pwd.append(key);
        }
        refresh();
        if (pwd.length() == PWD_LENGTH) {
            // The password is copied out before clear empties the builder. E.g. after taps 1 to 6,
            // finished is "123456", and the boxes are blank again by the time finishPwd runs,
            // ready for another try.
            String finished = pwd.toString();
            clear();
            if (listener != null) {
                listener.finishPwd(finished);
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Box i shows a dot when i is below the length. With three digits typed, boxes 0–2
            // show ● and boxes 3–5 are blank.
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        // The one-argument setTextSize takes scaled pixels, so every size passed to this helper is
        // in sp.
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Every layout size goes through ZDimenUtil.dip2px with this view's context, except the raw
     * 1px key margins.
     */
    private int dp(float dp) {
        return ZDimenUtil.dip2px(getContext(), dp);
    }

    /**
     * Callbacks for the panel's three exits. Each call site checks for a null listener first, so
     * the view works without one.
     */
    public interface InputPwdListener {
        void hide();

        void forgetPwd();

        void finishPwd(String pwd);
    }
}
