// Replacement of SmartRefreshLayout's RefreshFooter: the view shown below the content, told of each state change.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    /**
     * Gets only the new state; the library's onStateChanged also passes the layout and old state.
     */
    void onStateChanged(RefreshState state);
}
