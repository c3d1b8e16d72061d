// Replacement of the tikt library's HttpTikTFragment (base of every fragment): written from the app's callers; it does the real work.
package com.tikt.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public abstract class HttpTikTFragment extends Fragment {
    /** Requests go to BaseUrl + the relative url; the subclass assigns it. */
    protected String BaseUrl;
    protected SharedPreferences sp;
    protected Context context;
    private final TikTHelper http = new TikTHelper() {
        void ok(String url, JSONObject json) { onClientSuccess(url, json); }

        void fail(String url, int status, Throwable error) { onClientError(url, status, error); }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        sp = TikTHelper.prefs(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeLoadContentView(savedInstanceState);
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    /** Called by the subclass once its views are bound (BaseAppFragment.onViewCreated). */
    protected void initViewsAndEvents() {
        initView();
        initEvent();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void beforeLoadContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void onClientSuccess(String url, JSONObject json);

    protected abstract void showLoadingProgress(Context context);

    protected abstract void showLoadingProgressWithStr(Context context, String text);

    protected abstract void hidenLoadingProgress();

    /** Any failed request: non-2xx, a body that is not a JSON object, or no connection. */
    protected void onClientError(String url, int statusCode, Throwable error) {
        hidenLoadingProgress();
        showToast(context, TikTHelper.SERVER_ERROR);
    }

    protected void showToast(Context context, String msg) {
        TikTHelper.toast(context != null ? context : this.context, msg);
    }

    /** Dark status-bar text when the colour is light. */
    protected void setStatusColor(int color) {
        setStatusColor(color, TikTHelper.isLight(color));
    }

    protected void setStatusColor(int color, boolean darkText) {
        if (getActivity() != null) TikTHelper.statusColor(getActivity().getWindow(), color, darkText);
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
