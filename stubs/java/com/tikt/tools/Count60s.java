// Replacement of the tikt library's Count60s (verify-code button countdown): written from the app's callers; it does the real work.
package com.tikt.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class Count60s extends CountDownTimer {
    private final TextView tv;
    private final String text;

    public Count60s(TextView tv, Context context, long millisInFuture, long countDownInterval, String text) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setClickable(false);
        tv.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tv.setText(text);
        tv.setClickable(true);
    }
}
