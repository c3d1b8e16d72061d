// Stand-in for the Pgyer update SDK's UpdateManagerListener (an update service is not rebuilt): no update is ever reported.
package com.pgyersdk.update;

import android.app.Activity;

import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {
    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    public static AppBean getAppBeanFromString(String result) {
        return new AppBean();
    }

    public static void startDownloadTask(Activity activity, String url) {
    }
}
