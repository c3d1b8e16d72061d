/*
 * Opens and finishes at once, so a WeChat callback into this screen shows nothing.
 */
package com.obmelio.jimeijia.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信登录/分享回调页。登录和分享由友盟处理（这里是替身），本页直接关闭。
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
