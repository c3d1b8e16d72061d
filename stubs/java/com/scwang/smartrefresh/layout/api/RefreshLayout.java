// Replacement of SmartRefreshLayout's RefreshLayout interface: only the members the app calls; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);
}
