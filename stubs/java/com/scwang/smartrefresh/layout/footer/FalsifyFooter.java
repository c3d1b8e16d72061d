// Replacement of SmartRefreshLayout's FalsifyFooter: an empty footer; the pull-up still loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class FalsifyFooter extends View implements RefreshFooter {
    public FalsifyFooter(Context context) {
        super(context);
    }

    /** No height of its own (a plain View would take the whole layout's), so a short pull-up past the minimum loads. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
    }
}
