package com.obmelio.jimeijia.util;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows an HTML string; links are clickable, images are not loaded.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * useLocalDrawables is part of the callers' signature; no image is fetched either way.
     */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        // Null shows as empty text. No ImageGetter is passed, so images stay unloaded.
        setText(Html.fromHtml(html == null ? "" : html));
        // Without this, link spans render but taps on them do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
