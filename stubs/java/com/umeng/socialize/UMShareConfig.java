// Stand-in for the Umeng share/sign-in SDK's UMShareConfig (a sign-in/share service is not rebuilt): accepts the app's setting.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
