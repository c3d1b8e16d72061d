// Stand-in for the Pgyer update SDK's PgyUpdateManager (an update service is not rebuilt): the check always finds no update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity, String appId, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
