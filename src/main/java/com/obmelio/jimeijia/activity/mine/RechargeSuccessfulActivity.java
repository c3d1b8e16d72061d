/*
 * Shows a fixed "recharge successful" page whose only job is to be closed again; it sends no
 * requests, so the network callback, the pre-layout hook and initEvent are empty.
 */
package com.obmelio.jimeijia.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;

import org.json.JSONObject;

//充值成功
public class RechargeSuccessfulActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_back)
    TextView txtBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("充值成功");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {

    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_recharge_successful;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Both the back arrow and the back text just finish. After a WeChat payment the recharge form
     * is still underneath, while the Alipay path closed that form before opening this screen.
     */
    @OnClick({R.id.img_left, R.id.txt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_back:
                finish();
                break;
        }
    }
}
