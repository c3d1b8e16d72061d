// Stand-in for the RongCloud chat SDK's RongIM (a chat service is not rebuilt): init and opening a customer-service chat do nothing.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.model.CSCustomServiceInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startCustomerServiceChat(Context context, String csId, String title, CSCustomServiceInfo info) {
    }
}
