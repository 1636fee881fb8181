/*
 * Stand-in for bean.SHARE_MEDIA of the UMeng share/sign-in SDK (not served by any registry here), written
 * from the app's calls: the sign-in platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
