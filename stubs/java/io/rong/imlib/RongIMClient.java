// Stand-in for the RongCloud chat SDK's RongIMClient (a chat service is not rebuilt): connecting always reports an error.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode { RC_NET_UNAVAILABLE }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** There is no chat server here: the callback gets onError on the main thread. */
    public static void connect(String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    public void disconnect() {
    }
}
