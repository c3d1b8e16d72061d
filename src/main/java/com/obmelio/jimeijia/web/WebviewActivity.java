/*
 * Hosts the app's H5 pages in a WebView. The "type" extra picks both the title shown and the page
 * path, the value stored under "token" goes into the query string, and Back walks the WebView's
 * history before it leaves the screen.
 */
package com.obmelio.jimeijia.web;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import org.json.JSONObject;

/**
 * H5页面，"type"：0 办信用卡，1 余额，2 未结算佣金，3 金币，4 我的收益，5 信用卡积分兑换，6 我的团队，7 签到
 */
public class WebviewActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.web_view)
    WebView webView;

    private static final String H5Url = "http://m.mall.example/#/";
    /**
     * titles and pages are parallel arrays indexed by type, so a new type needs an entry at the
     * same index in both.
     */
    private static final String[] titles = {"办信用卡", "我的余额", "未结算佣金", "我的金币", "我的收益", "信用卡积分兑换", "我的团队", "签到"};
    private static final String[] pages = {"creditcard", "balance", "commission", "goldcoin", "income", "redeem", "team", "sign"};

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type", 0);
        // A type outside 0 to 7 falls back to type 0 rather than running past the ends of the
        // arrays.
        if (type < 0 || type >= pages.length) {
            type = 0;
        }
        txtTitle.setText(titles[type]);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        // When no token is stored, the query ends in an empty token value.
        webView.loadUrl(H5Url + pages[type] + "?token=" + sp.getString("token", ""));
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_webview;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // Pages inside the WebView go back one step at a time; the activity closes only when there
        // is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
