/*
 * Spreads text out by putting a no-break space after every character but the last, then shrinking
 * or widening those spaces with ScaleXSpan. The unspaced text is kept in originalText, so getText
 * returns it and setSpacing can rebuild from it. setSpacing may come before or after setText:
 * before, the stored spacing is used by the next setText; after, the current text is spaced again.
 */
package com.obmelio.jimeijia.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with letter spacing: a scaled no-break space goes between characters on every setText;
 * getText returns the text as set.
 */
public class ChangeTextViewSpace extends TextView {

    private float spacing;
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        if (originalText != null) {
            setText(originalText);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text becomes an empty string, so originalText is never null after the first
        // setText.
        originalText = text == null ? "" : text;
        // With zero spacing or fewer than two characters there is nothing to separate, so the text
        // goes through unchanged.
        if (spacing == 0 || originalText.length() < 2) {
            super.setText(originalText, type);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString spaced = new SpannableString(builder);
        for (int i = 1; i < builder.length(); i += 2) {
            // The inserted spaces sit at the odd indexes. Spacing 1 scales each one to (1 + 1) /
            // 10 = 0.2 of its normal width, and spacing 9 gives (9 + 1) / 10 = 1, the full width.
            spaced.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }

    @Override
    public CharSequence getText() {
        return originalText == null ? super.getText() : originalText;
    }
}
