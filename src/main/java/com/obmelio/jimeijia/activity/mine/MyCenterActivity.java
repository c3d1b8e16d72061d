/*
 * Profile screen that loads the signed-in user's info on each resume and lets the user change the
 * avatar, nickname, passwords, address and identity info, bind WeChat, or log out. Network replies
 * arrive in onClientSuccess. When Status is 1 it dispatches on the request url; a Status of 40001
 * sends the user to login, and any other Status shows the Result text as a toast. The WeChat flow
 * starts at the bind row and goes through UMShareAPI authorization to authListener, which stores
 * the unionid in uid and calls WxAuthorizedLogin. Avatar changes go from showPopView through
 * camera or album, cropping and UpdateUserImage. A successful /api/User/UpdateForImage reply
 * triggers a re-fetch of the user info.
 */
package com.obmelio.jimeijia.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.login.RegisterActivity;
import com.obmelio.jimeijia.base.BasePhotoActivity;
import com.obmelio.jimeijia.bean.UserInfoBean;
import com.obmelio.jimeijia.bean.WxAuthorizedLoginBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.tikt.widget.ActionSheetDialog;
import com.tikt.widget.GlideCircleTransform;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterActivity extends BasePhotoActivity {

  @BindView(R.id.img_left)
  ImageView imgLeft;
  @BindView(R.id.txt_right_tip)
  TextView txtRightTip;
  @BindView(R.id.img_right)
  ImageView imgRight;
  @BindView(R.id.txt_title)
  ChangeTextViewSpace txtTitle;
  @BindView(R.id.img_avatar)
  ImageView imgAvatar;
  @BindView(R.id.Re_set_avatar)
  RelativeLayout ReSetAvatar;
  @BindView(R.id.Re_set_nikename)
  RelativeLayout ReSetNikename;
  @BindView(R.id.txt_nikename)
  TextView txtNikename;
  @BindView(R.id.txt_viplevel)
  TextView txtViplevel;
  @BindView(R.id.img_enter)
  ImageView imgEnter;
  @BindView(R.id.Re_vip_level)
  RelativeLayout ReVipLevel;
  @BindView(R.id.txt_wx_bind)
  TextView txtWxBind;
  @BindView(R.id.Re_bind_wechat)
  RelativeLayout ReBindWechat;
  @BindView(R.id.Re_set_identity_info)
  RelativeLayout ReSetIdentityInfo;
  @BindView(R.id.Re_set_address)
  RelativeLayout ReSetAddress;
  @BindView(R.id.Re_set_login_pwd)
  RelativeLayout ReSetLoginPwd;
  @BindView(R.id.txt_hasPayPwd)
  TextView txtHasPayPwd;
  @BindView(R.id.Re_set_pay_pwd)
  RelativeLayout ReSetPayPwd;
  @BindView(R.id.Re_about_us)
  RelativeLayout ReAboutUs;
  @BindView(R.id.txt_logout)
  TextView txtLogout;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  /**
   * Set to this in initEvent; GetUserInfoSuccessful skips the Glide load while it is null or
   * destroyed.
   */
  private Activity activity;
  ActionSheetDialog dialog;
  /**
   * One-slot array for the avatar path: created in initEvent, filled after cropping or by
   * ZipStrIsFinish, and replaced outright by ZipStrsIsFinish.
   */
  private String[] head_url;
  private UserInfoBean userInfoBean;
  /**
   * Holds the WeChat unionid from the last authorization; while it is empty, onComplete sends no
   * login request.
   */
  private String uid = "";
  /**
   * True once a cropped avatar has been saved into head_url; both sheet options reset it before a
   * new pick.
   */
  private Boolean has_logo = false;//头像
  /**
   * Follows the latest /api/User/Info reply and is false until one arrives, so the pay-password
   * row opens SetPayPwdActivity by default.
   */
  private Boolean HasPayPwd = false; //支付密码
  private Boolean IsAppBinding = false;
  UMAuthListener authListener = new UMAuthListener() {
    /**
     * @desc 授权开始的回调
     * @param platform 平台名称
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * @desc 授权成功的回调
     * @param platform 平台名称
     * @param action 行为序号，开发者用不上
     * @param data 用户资料返回
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // For any other platform uid keeps its previous value.
      if(platform == SHARE_MEDIA.WEIXIN){
        uid = data.get("unionid");
      }
      // The loading indicator shown here is hidden at the start of onClientSuccess.
      if(!TextUtils.isEmpty(uid)){
        showLoadingProgress(MyCenterActivity.this);
        WxAuthorizedLogin();
      }
    }

    /**
     * @desc 授权失败的回调
     * @param platform 平台名称
     * @param action 行为序号，开发者用不上
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(MyCenterActivity.this,"onError："+t.getMessage(),Toast.LENGTH_LONG).show();
    }

    /**
     * @desc 授权取消的回调
     * @param platform 平台名称
     * @param action 行为序号，开发者用不上
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(MyCenterActivity.this,"取消授权",Toast.LENGTH_LONG).show();
    }
  };

  @Override
  protected void onClientSuccess(String url, JSONObject json) {
    // Hidden for every reply, including failed statuses and unmatched urls.
    hidenLoadingProgress();
      try {
        int status = json.getInt("Status");
        if (1 == status) {
          // Only the three listed urls are handled; a Status 1 reply for any other url does
          // nothing.
          switch (url) {
            case "/api/User/WxAuthorizedLogin":
              WXLoginSuccessful(json.toString());
              break;
            case "/api/User/Info":
              GetUserInfoSuccessful(json.toString());
              break;
            case "/api/User/UpdateForImage":
              // Reloading the profile after the upload comes back through this method as
              // /api/User/Info and redraws the avatar.
              startGetClientWithAtuh("/api/User/Info");
              break;
          }
        }else if(status == 40001){
          ActivityUtils.startActivityAndFinish(this,LoginActivity.class);
        }else{
          showToast(this, json.getString("Result"));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

  }

  private void WXLoginSuccessful(String json) {
    WxAuthorizedLoginBean bean = new Gson().fromJson(json, WxAuthorizedLoginBean.class);
    WxAuthorizedLoginBean.ResultBean entity = bean.getResult();
    // When IsAppBinding is true the token and a login flag of "1" are saved and MainActivity
    // replaces this screen. Otherwise RegisterActivity opens with type 1 and the unionid in uid.
    if(entity.isIsAppBinding()){
      //登录成功
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("token",entity.getToken());
      editor.putString("login","1");
      editor.apply();
      ActivityUtils.startActivityAndFinish(this, MainActivity.class);
    }else{
      //绑定手机号
      Bundle bundle = new Bundle();
      bundle.putInt("type",1);
      bundle.putString("unionID",uid);
      ActivityUtils.startActivity(this, RegisterActivity.class,bundle);
    }
  }

  @SuppressLint("SetTextI18n") private void GetUserInfoSuccessful(String json) {
    userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
    UserInfoBean.ResultBean entity = userInfoBean.getResult();
    if (activity != null && !activity.isDestroyed()) {
      Glide.with(this).load(entity.getImage())
          .transform(new GlideCircleTransform(activity)).into(imgAvatar);
    }
    txtNikename.setText(entity.getNickName());
    txtViplevel.setText(entity.getLevel());
    HasPayPwd = entity.isHasPayPwd();
    // An unset pay password leaves the label blank.
    txtHasPayPwd.setText(HasPayPwd ? "已设置" : "");
    IsAppBinding = entity.isIsAppBinding();
    txtWxBind.setText(IsAppBinding ? "已绑定":"未绑定");
    // Only the nickname is cached in preferences; the other fields are read again on each resume.
    SharedPreferences.Editor editor = sp.edit();
    editor.putString("NickName",entity.getNickName());
    editor.apply();
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.ac_my_center;
  }

  @Override
  protected void initEvent() {
    activity = this;
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI.get(this).setShareConfig(config);
    // Must exist before any avatar pick, since the sheet callbacks and onActivityResult write into
    // slot 0.
    head_url = new String[1];
  }


  @Override
  protected void onResume() {
    super.onResume();
    startGetClientWithAtuh("/api/User/Info");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    txtTitle.setText("个人中心");
  }

  @Override
  protected void beforeLoadContentView(Bundle savedInstanceState) {
    setStatusColor(Color.WHITE);
  }


  @OnClick({R.id.img_left,
      R.id.Re_set_avatar,
      R.id.Re_set_nikename, R.id.Re_vip_level, R.id.Re_bind_wechat,
      R.id.Re_set_identity_info, R.id.Re_set_address, R.id.Re_set_login_pwd,
      R.id.Re_set_pay_pwd, R.id.Re_about_us, R.id.txt_logout
  }) public void onViewClicked(View view) {
    // Shared by the two password rows: type 0 goes with the login-password row and type 1 with the
    // pay-password row.
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.img_left:
        finish();
        break;
      case R.id.Re_set_avatar:
        showPopView(head_url);
        break;
      case R.id.Re_set_nikename:
        ActivityUtils.startActivity(MyCenterActivity.this, ChangeNikenameActivity.class);
        break;
      case R.id.Re_vip_level:
        showToast(this,"暂未开放");
        break;
      case R.id.Re_bind_wechat:
        // The method returns without starting authorization when the WeChat app is missing.
        if(!UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.WEIXIN)){
          showToast(this,"尚未安装微信APP!");
          return;
        }
        //wechat login
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        break;
      case R.id.Re_set_identity_info:
        toActivity(AuthActivity.class);
        break;
      case R.id.Re_set_address:
        toActivity(ManageReceiveAddressActivity.class);
        break;
      case R.id.Re_set_login_pwd:
        bundle.putInt("type",0);
        ActivityUtils.startActivity(MyCenterActivity.this, ModifyLoginPwdActivity.class,bundle);
        break;
      case R.id.Re_set_pay_pwd:
        bundle.putInt("type",1);
        // Example: if the last info reply had HasPayPwd true, type 1 opens ModifyLoginPwdActivity;
        // before any reply, or when no pay password is set, it opens SetPayPwdActivity.
        ActivityUtils.startActivity(this, HasPayPwd ? ModifyLoginPwdActivity.class : SetPayPwdActivity.class,bundle);
        break;
      case R.id.Re_about_us:
        showToast(this, "暂未开放");
        break;
      case R.id.txt_logout:
        // Order: local logout first, then an event for other subscribers, then the login screen
        // replaces this one.
        LoginOut();
        EventBus.getDefault().post(new MyEventBus(Config.Login_Out));
        ActivityUtils.startActivityAndFinish(this,LoginActivity.class);
        break;
    }
  }

  private void WxAuthorizedLogin() {
    RequestParams params = new RequestParams();
    // The unionid is sent under the key openID, with loginway set to 2.
    params.put("openID",uid);
    params.put("loginway",2);
    startGetClientWithAtuhParams("/api/User/WxAuthorizedLogin",params);
  }

  /**
   * The camera option writes to the head_url field while the album option passes url; when called
   * from onViewClicked, both are the same array.
   */
  protected void showPopView(final String[] url) {
    dialog = new ActionSheetDialog(this);
    dialog.builder().setCancelable(true)
        .setCanceledOnTouchOutside(true)

        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {

              @Override
              public void onClick(int which) {
                if (has_logo) {
                  imgAvatar.setBackgroundResource(0);
                  head_url[0] = null;
                  has_logo = false;
                }
                requestCameraAccess();
              }
            })
        .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                if (has_logo) {
                  imgAvatar.setBackgroundResource(0);
                  head_url[0] = null;
                  has_logo = false;
                }
                requestPictureAccess(url);
              }
            });
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to UMShareAPI before the avatar checks, so WeChat authorization results
    // can reach authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // A crop result is saved to slot 0, flagged in has_logo and uploaded; a camera result
      // instead starts cropping fileName.
      if (requestCode == 69) {
        //单张头像裁剪
        head_url[0] = SaveCropPic(data, 0);
        has_logo = true;
        UpdateUserImage(head_url[0]);
      } else if (requestCode == REQ_Camear) {
        StartCrop(this, fileName, 0);
      }
    } else if (resultCode == REQ_Photos) {
      String data_list[] = (String[]) data.getExtras().get("pic_list");
      Log.e("TAG", "onActivityResult: ==" + data_list[0]);
      StartCrop(this, data_list[0], 0);
    } else if (resultCode == 96) {
      // crop error
      Toast.makeText(this, "裁切图片失败!", Toast.LENGTH_SHORT).show();
    }
  }


  @Override
  protected void ZipStrsIsFinish(String[] newpath) {
    // Replaces the array, so later writes to head_url[0] go into newpath rather than the array
    // created in initEvent.
    this.head_url = newpath;
  }

  @Override
  protected void ZipStrIsFinish(String photo) {
    head_url[0] = photo;
  }
}
