// Replacement of the tikt library's HttpTikTActivity (base of every activity): written from the app's callers; it does the real work.
package com.tikt.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public abstract class HttpTikTActivity extends AppCompatActivity {
    /** Requests go to BaseUrl + the relative url; the subclass assigns it. */
    protected String BaseUrl;
    protected SharedPreferences sp;
    private final TikTHelper http = new TikTHelper() {
        void ok(String url, JSONObject json) { onClientSuccess(url, json); }

        void fail(String url, int status, Throwable error) { onClientError(url, status, error); }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = TikTHelper.prefs(this);
        beforeLoadContentView(savedInstanceState);
        setContentView(getContentViewLayoutID());
        initViewsAndEvents();
    }

    protected void initViewsAndEvents() {
        initView();
        initEvent();
    }

    protected void initView() {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void beforeLoadContentView(Bundle savedInstanceState);

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String url, JSONObject json);

    protected abstract void showLoadingProgress(Context context);

    protected abstract void showLoadingProgressWithStr(Context context, String text);

    protected abstract void hidenLoadingProgress();

    /** Any failed request: non-2xx, a body that is not a JSON object, or no connection. */
    protected void onClientError(String url, int statusCode, Throwable error) {
        hidenLoadingProgress();
        showToast(this, TikTHelper.SERVER_ERROR);
    }

    protected void showToast(Context context, String msg) {
        TikTHelper.toast(context != null ? context : this, msg);
    }

    /** Dark status-bar text when the colour is light. */
    protected void setStatusColor(int color) {
        setStatusColor(color, TikTHelper.isLight(color));
    }

    protected void setStatusColor(int color, boolean darkText) {
        TikTHelper.statusColor(getWindow(), color, darkText);
    }

    protected void startGetClientWithAtuh(String url) {
        http.send(0, BaseUrl, sp, url, true, null, null);
    }

    protected void startGetClientWithAtuhParams(String url, RequestParams params) {
        http.send(0, BaseUrl, sp, url, true, params, null);
    }

    protected void startPostClientWithAtuhParams(String url, RequestParams params) {
        http.send(1, BaseUrl, sp, url, true, params, null);
    }

    protected void startPostClientWithAtuhHttpEntity(String url, HttpEntity entity) {
        http.send(2, BaseUrl, sp, url, true, null, entity);
    }

    protected void startPostClientWithHeaderParams(String url, RequestParams params) {
        http.send(1, BaseUrl, sp, url, false, params, null);
    }
}
