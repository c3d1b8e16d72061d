// Stand-in for the Umeng share/sign-in SDK's UMShareAPI (a sign-in/share service is not rebuilt): WeChat is not installed and sign-in always fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Never signs in: reports onStart, then onError, on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, 2, new IllegalStateException(platform + " is unavailable"));
            }
        });
    }

    /**
     * Ignored here; the Umeng SDK needs this call to deliver sign-in results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
