// Replacement of the tikt library's shared request/window helper for HttpTikTActivity and HttpTikTFragment: written from the app's callers; it does the real work.
package com.tikt.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

/** One instance per screen; ok/fail hand the answer back to the screen on the main thread. */
abstract class TikTHelper {
    /** Name of the app's one preferences file (the same for activities and fragments). */
    static final String PREFS = "tikt";
    static final String SERVER_ERROR = "服务器异常，请稍后再试";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AsyncHttpClient client;

    abstract void ok(String url, JSONObject json);

    abstract void fail(String url, int status, Throwable error);

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized AsyncHttpClient client() {
        if (client == null) client = new AsyncHttpClient();
        return client;
    }

    /** kind: 0 GET with query params, 1 POST form params, 2 POST entity. */
    void send(final int kind, final String base, final SharedPreferences sp, final String url,
              final boolean auth, final RequestParams params, final HttpEntity entity) {
        if (Looper.myLooper() != Looper.getMainLooper()) { // the handler posts to the looper it is built on
            MAIN.post(new Runnable() {
                public void run() { send(kind, base, sp, url, auth, params, entity); }
            });
            return;
        }
        String token = auth && sp != null ? sp.getString("token", null) : null;
        Header[] h = TextUtils.isEmpty(token) ? new Header[0] : new Header[]{new BasicHeader("Authorization", token)};
        String full = (base == null ? "" : base) + url;
        JsonHttpResponseHandler r = handler(url);
        if (kind == 0) client().get(null, full, h, params, r);
        else if (kind == 1) client().post(null, full, h, params, null, r);
        else {
            Header ct = entity == null ? null : entity.getContentType();
            client().post(null, full, h, entity, ct == null ? "application/json" : ct.getValue(), r);
        }
    }

    private JsonHttpResponseHandler handler(final String url) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int s, Header[] h, JSONObject json) {
                if (s == 204) fail(url, s, null); else ok(url, json);
            }

            @Override
            public void onSuccess(int s, Header[] h, JSONArray json) { fail(url, s, null); }

            @Override
            public void onSuccess(int s, Header[] h, String text) { fail(url, s, null); }

            @Override
            public void onFailure(int s, Header[] h, Throwable t, JSONObject json) { fail(url, s, t); }

            @Override
            public void onFailure(int s, Header[] h, Throwable t, JSONArray json) { fail(url, s, t); }

            @Override
            public void onFailure(int s, Header[] h, String text, Throwable t) { fail(url, s, t); }
        };
    }

    static void toast(Context c, String msg) {
        if (c != null) Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    static boolean isLight(int color) {
        return ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
    }

    static void statusColor(Window w, int color, boolean darkText) {
        if (w == null || Build.VERSION.SDK_INT < 21) return;
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View d = w.getDecorView();
            int f = d.getSystemUiVisibility();
            d.setSystemUiVisibility(darkText ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
