// Replacement of FlycoTabLayout's OnTabSelectListener, as the app implements it.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
