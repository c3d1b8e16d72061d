// Replacement of the youth banner library's OnBannerListener: only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
