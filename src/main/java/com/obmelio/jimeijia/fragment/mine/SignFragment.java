/*
 * Supplies the fm_sign layout and calls setStatusColor(0, true) before the content view loads; it
 * starts no requests and ignores any client response.
 */
package com.obmelio.jimeijia.fragment.mine;

import android.os.Bundle;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppFragment;

import org.json.JSONObject;

public class SignFragment extends BaseAppFragment {

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(0, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fm_sign;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onClientSuccess(String requestUrl, JSONObject response) {

    }
}
