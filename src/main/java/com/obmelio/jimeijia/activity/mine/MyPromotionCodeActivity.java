/*
 * Shows the user's promotion card from values saved in the shared preferences: avatar, nickname,
 * invite code and a QR code of the invite registration link. The link is built once in onCreate
 * and reused by the share icon. The share icon sends the code and link as plain text through the
 * system chooser. No request is sent, so the client callback only hides the progress.
 */
package com.obmelio.jimeijia.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.CodeUtils;
import com.tikt.widget.GlideCircleTransform;

import org.json.JSONObject;

/**
 * 我的推广码：头像、昵称、邀请码和邀请链接的二维码（都来自"我的"页保存的用户信息）
 */
public class MyPromotionCodeActivity extends BaseAppActivity {

    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_nikename)
    TextView txtNikename;
    @BindView(R.id.img_qr_image)
    ImageView imgQrImage;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;

    /**
     * Set in onCreate and read again when sharing.
     */
    private String InviteCode, InviteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("我的推广码");
        imgRight.setImageResource(R.mipmap.share);
        // Empty when no code is saved. The link and the QR code are still built, just without a
        // code value.
        InviteCode = sp.getString("InviteCode", "");
        // The avatar URL is the saved "Image" value, loaded by Glide with GlideCircleTransform
        // applied.
        Glide.with(this).load(sp.getString("Image", "")).transform(new GlideCircleTransform(this)).into(imgAvatar);
        txtNikename.setText(sp.getString("NickName", ""));
        txtCode.setText(InviteCode);
        // The invite code goes in as the link's InviteCode query value.
        InviteUrl = "http://m.mall.example/#/register?InviteCode=" + InviteCode;
        // CodeUtils.createQRCode turns the link into the bitmap shown, with 600 as its second
        // argument.
        imgQrImage.setImageBitmap(CodeUtils.createQRCode(InviteUrl, 600));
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
        return R.layout.ac_my_promotion_code;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_right, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                // 用系统分享发送邀请链接
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the label, the code, a space and the link.
                intent.putExtra(Intent.EXTRA_TEXT, "邀请码：" + InviteCode + " " + InviteUrl);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
        }
    }
}
