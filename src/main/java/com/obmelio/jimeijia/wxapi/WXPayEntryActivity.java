/*
 * Receives WeChat pay results. The intent from creation or from a later delivery goes to the
 * WeChat API, which calls back onResp, and onResp turns the error code into one Config tag posted
 * on EventBus before the screen closes.
 */
package com.obmelio.jimeijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：errCode 0 成功，-2 取消，其它失败；通过 EventBus 通知支付页面后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return it from now on, instead of the intent that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Not a WeChat answer (or no WeChat API): nothing to report.
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            EventBus.getDefault().post(new MyEventBus(Config.WXPaySuccess));
        } else if (resp.errCode == -2) {
            EventBus.getDefault().post(new MyEventBus(Config.WXPayCancel));
        } else {
            EventBus.getDefault().post(new MyEventBus(Config.WXPayFailed));
        }
        // Every response path ends in finish, so the screen never stays open after a result.
        finish();
    }
}
