// Stand-in for the tikt library's AlipayTool (Alipay payment SDK wrapper): nothing is paid here, pay() answers unpaid unless a test calls setPaidForTest(true).
package com.tikt.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AlipayTool {
    private static volatile boolean paidForTest;
    private payResultListener listener;

    public interface payResultListener {
        void success();

        void aftersuccess();

        void failure();
    }

    public AlipayTool(Activity activity) {
    }

    /** For tests only: when on, pay() answers paid. Off by default. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void setPayResultListener(payResultListener listener) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                if (paid) {
                    listener.success();
                    listener.aftersuccess();
                } else listener.failure();
            }
        });
    }
}
