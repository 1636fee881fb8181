/*
 * Stand-in for UMShareConfig of the UMeng share/sign-in SDK (not served by any registry here), written
 * from the app's calls: the sign-in settings given to UMShareAPI.setShareConfig.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /** Whether the platform should authorise before handing back the user; the stand-in has no platform to ask. */
    public void isNeedAuthOnGetUserInfo(boolean needAuthOnGetUserInfo) {
        this.needAuthOnGetUserInfo = needAuthOnGetUserInfo;
    }
}
