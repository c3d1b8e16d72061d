// Stand-in for the Umeng share/sign-in SDK's SHARE_MEDIA (a sign-in/share service is not rebuilt): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
