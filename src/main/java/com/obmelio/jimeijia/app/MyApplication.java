/*
 * Builds the app-wide greenDAO session over the "jimeijia.db" database and registers the WeChat
 * SDK API object, both once in onCreate. Screens read the session through getDaoSession and the
 * API through the static mWxApi. getCurProcessName finds the running process whose pid matches the
 * caller's.
 */
package com.obmelio.jimeijia.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.obmelio.jimeijia.greendao.DaoMaster;
import com.obmelio.jimeijia.greendao.DaoSession;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    /** 微信开放平台的AppID */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * Static and assigned only in onCreate, so it stays null until the Application has been
     * created.
     */
    public static IWXAPI mWxApi;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // 搜索记录数据库
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "jimeijia.db").getWritableDb()).newSession();
        // 微信支付
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** 当前进程名，主进程与包名相同 */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the service or its process list is unavailable, or when no entry
        // carries this pid.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
