/*
 * The app's main screen: a bottom tab bar with five entries, each tied to a fragment that is
 * created on first selection and then only hidden or shown inside one FrameLayout. FromWhere
 * remembers the chosen tab, and onStart shows it again on every start. When the user is logged in,
 * initEvent requests a cloud token from the server. onClientSuccess stores that token and the user
 * id in preferences and connects RongIM with them. EventBus messages can close the screen on
 * logout or jump to the first tab. The back key needs two presses within two seconds to exit.
 */
package com.obmelio.jimeijia.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.app.MyApplication;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetCloudToken;
import com.obmelio.jimeijia.fragment.dailygrouppurchase.GroupPurchaseFragment;
import com.obmelio.jimeijia.fragment.find.FindFragment;
import com.obmelio.jimeijia.fragment.home.HomeFragment;
import com.obmelio.jimeijia.fragment.mine.MineFragment;
import com.obmelio.jimeijia.fragment.shopcar.ShopCarFragment;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.MyEventBus;
import com.obmelio.jimeijia.util.TabEntity;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseAppActivity {
    @BindView(R.id.tl_2)
    CommonTabLayout mTabLayout;
    @BindView(R.id.id_viewPager)
    FrameLayout idViewPager;

    /**
     * 标题
     */
    private String[] mTitles = {"每日团购", "发现", "首页", "购物车", "我的"};
    /**
     * 选中状态图标集合
     */
    private int[] mIconSelectIds = {R.mipmap.daily_groups_buy_selected, R.mipmap.found_selected, R.mipmap.home_selected,
            R.mipmap.shopping_cart_selected, R.mipmap.my_selected};
    /**
     * 未选中状态图标集合
     */
    private int[] mIconUnSelectIds = {R.mipmap.daily_groups_buy, R.mipmap.found, R.mipmap.home,
            R.mipmap.shopping_cart, R.mipmap.my};


    /**
     * Holds the 1-based tab number last passed to setSelect, not the 0-based bar position. It
     * starts at MID (3, the HomeFragment tab). MID can be used before its declaration because it
     * is a compile-time constant.
     */
    private int FromWhere = MID;
    //跳转回来定位在哪个Tab
    private static final int MID = 3;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always exceeds the 2000 ms window.
     */
    private long exitTime = 0;
    /**
     * 底部导航栏数据
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * tab1
     */
    private GroupPurchaseFragment mTab1;
    /**
     * tab2
     */
    private FindFragment mTab2;
    /**
     * tab3
     */
    private HomeFragment mTab3;
    /**
     * tab4
     */
    private ShopCarFragment mTab4;
    /**
     * tab5
     */
    private MineFragment mTab5;

    /**
     * Set by the update callback and read by downloadApp, so a download only has a URL after
     * onUpdateAvailable has run.
     */
    private AppBean appBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the stored tab on every start. On the first start this creates and adds
        // HomeFragment, since FromWhere is still 3.
        setSelect(FromWhere);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // Hides the progress indicator before parsing, so it goes away whatever the status is,
        // even when the JSON lacks fields.
        hidenLoadingProgress();

        try {
            // getInt throws JSONException when "Status" is missing or not numeric. The catch below
            // only prints it, so nothing else happens.
            int Status = jsonObject.getInt("Status");
            if (1 == Status) {
                switch (url) {
                    case "/api/APP_Home/GetCloudToken":
                        GetCloudToken bean = new Gson().fromJson(jsonObject.toString(), GetCloudToken.class);
                        String CloudToken = bean.getResult().getToken();
                        // Saves the token and user id in the shared preferences before connecting,
                        // so they are stored even if the connection fails.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("CloudToken", CloudToken);
                        editor.putString("userId", bean.getResult().getUserId());
                        editor.apply();
                        connect(CloudToken);
                        break;
                }
            } else if (Status == 40001) {
                LoginOut();
                ActivityUtils.startActivityAndFinish(MainActivity.this, LoginActivity.class);
            } else {
                // Any other status shows the server's "Result" text as a toast.
                showToast(this, jsonObject.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void connect(String token) {

        // Connects only when the current process name equals the package name, that is, in the
        // app's main process. Other processes of the same package skip the connection. All three
        // callbacks only log.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {

            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                    Log.i("TAG", "onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.i("TAG", "连接成功！");
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("TAG", "onError：" + errorCode);
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        // Registration here is paired with unregister in onDestroy. Without that pairing, the bus
        // would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        //创建底部导航栏
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        //底部导航栏,消息监听
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Converts the 0-based bar position to the 1-based number setSelect expects. For
                // example, tapping the third tab gives position 2, which calls setSelect(3) and
                // shows HomeFragment.
                switch (position) {
                    case 0:
                        setSelect(1);
                        break;
                    case 1:
                        setSelect(2);
                        break;
                    case 2:
                        setSelect(3);
                        break;
                    case 3:
                        setSelect(4);
                        break;
                    case 4:
                        setSelect(5);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Highlights position 2 so the bar matches the default FromWhere of 3 that onStart
        // displays.
        mTabLayout.setCurrentTab(2);

        if (!isLoginOut()) {
            // Fetched only while logged in; the reply is handled in onClientSuccess under the same
            // path string.
            startGetClientWithAtuh("/api/APP_Home/GetCloudToken");
        }
    }

    private void PGYupdate() {
        // Registers with the Pgyer update manager. If an update exists, it shows a dialog that
        // cannot be cancelled, so the user must pick either update or next time.
        PgyUpdateManager.register(this, "jimeijia", new UpdateManagerListener() {

            @Override
            public void onNoUpdateAvailable() {
                Log.i("TAG", "PGYCheckNoUpdateAvailable==");

            }

            @Override
            public void onUpdateAvailable(final String result) {
                Log.i("TAG", "PGYCheckShouldUpdate==");

                // 将新版本信息封装到AppBean中
                appBean = getAppBeanFromString(result);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setCancelable(false);
                builder.setMessage(R.string.to_update);
                builder.setTitle(R.string.sys);

                builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApp();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.next_time, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Request code passed with the storage permission request, used to recognise that request's
     * result.
     */
    protected int MY_PERMISSIONS_REQUEST_STORAGE = 10011;

    private void downloadApp() {
        // Without write permission it only asks for it and does not start a download in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // 开启新的下载任务
            Log.i("TAG", "downloadApp==" + appBean.getDownloadURL());
            // Starts downloading from appBean's URL; appBean must already be set by
            // onUpdateAvailable.
            UpdateManagerListener.startDownloadTask(this, appBean.getDownloadURL());
        }
    }

    /**
     * 切换Tab
     */
    private void setSelect(int i) {
        // First hides every fragment that exists. It then adds the chosen fragment if it was never
        // created, or shows it if it was, so each tab keeps its fragment and state after the first
        // visit. For example, setSelect(4) once creates and adds ShopCarFragment, and later calls
        // only show it. A number outside 1..5 is still stored in FromWhere but leaves every tab
        // hidden.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideFragment(transaction);
        FromWhere = i;
        switch (i) {
            case 1:
                if (mTab1 == null) {
                    mTab1 = new GroupPurchaseFragment();
                    transaction.add(R.id.id_viewPager, mTab1);
                } else {
                    transaction.show(mTab1);
                }
                break;
            case 2:
                if (mTab2 == null) {
                    mTab2 = new FindFragment();
                    transaction.add(R.id.id_viewPager, mTab2);
                } else {
                    transaction.show(mTab2);
                }
                break;
            case 3:
                if (mTab3 == null) {
                    mTab3 = new HomeFragment();
                    transaction.add(R.id.id_viewPager, mTab3);
                } else {
                    transaction.show(mTab3);
                }
                break;
            case 4:
                if (mTab4 == null) {
                    mTab4 = new ShopCarFragment();
                    transaction.add(R.id.id_viewPager, mTab4);
                } else {
                    transaction.show(mTab4);
                }
                break;
            case 5:
                if (mTab5 == null) {
                    mTab5 = new MineFragment();
                    transaction.add(R.id.id_viewPager, mTab5);
                } else {
                    transaction.show(mTab5);
                }
                break;
        }
        // Allows the commit even after the activity state has been saved, for example from onStart
        // or an EventBus event. The cost is that this transaction may be lost on restore, instead
        // of an IllegalStateException being thrown.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Fields that are still null were never added to the manager, so only created fragments
        // are hidden.
        if (mTab1 != null) {

            transaction.hide(mTab1);
        }
        if (mTab2 != null) {
            transaction.hide(mTab2);
        }
        if (mTab3 != null) {
            transaction.hide(mTab3);
        }
        if (mTab4 != null) {
            transaction.hide(mTab4);
        }
        if (mTab5 != null) {
            transaction.hide(mTab5);
        }
    }

    /**
     * MAIN delivers events on the UI thread, which is required because the handler runs fragment
     * transactions and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.Login_Out) {
            RongIMClient.getInstance().disconnect();
            finish();
        } else if (message.tag == Config.GoTo_Daily_Deal) {
            // setSelect changes only the fragments, so the bar highlight is moved to position 0
            // separately to match tab number 1.
            setSelect(1);
            mTabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEvent, so no more events reach this instance after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; mTabLayout and idViewPager stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit;
        // The first back press, or one more than 2000 ms after the last toast, shows the toast and
        // resets exitTime. For example, presses at 10000 ms and 11500 ms differ by 1500, so the
        // second finishes the activity and ends the process. Back presses always return true,
        // which consumes them, while other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        "再按一次退出应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }
}
