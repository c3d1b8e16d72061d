package com.obmelio.jimeijia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each vertical scroll to a ScrollViewListener.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One listener at a time; a new one replaces the old, and null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal-only changes are not reported. isUp compares offsets: 300 to 120 gives true,
        // 120 to 300 gives false.
        if (scrollViewListener != null && t != oldt) {
            scrollViewListener.onScroll(oldt, t, t < oldt);
        }
    }

    public interface ScrollViewListener {
        /**
         * oldy and y are the previous and new scroll offsets; isUp is true when moving back
         * toward the top.
         */
        void onScroll(int oldy, int y, boolean isUp);
    }
}
