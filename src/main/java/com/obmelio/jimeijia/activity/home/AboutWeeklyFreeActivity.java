/*
 * Shows the static rules screen for the weekly free order. It binds the views, sets the title and
 * closes only from the back icon. No request is sent, so the client callback just hides the
 * loading progress.
 */
package com.obmelio.jimeijia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import org.json.JSONObject;

/**
 * 关于每周免单（活动规则，静态文字）
 */
public class AboutWeeklyFreeActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("关于每周免单");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        // Nothing is requested here, so hiding the progress is all this callback does.
        hidenLoadingProgress();
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_about_weekly_free;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // The back icon is the only bound click, and it simply ends the activity.
                finish();
                break;
        }
    }
}
