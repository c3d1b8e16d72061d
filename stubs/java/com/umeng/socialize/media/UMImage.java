// Stand-in for the Umeng share/sign-in SDK's UMImage (a sign-in/share service is not rebuilt): a shared image by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The URL is not kept, unlike the Umeng SDK's UMImage, which holds the image to share.
     */
    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
