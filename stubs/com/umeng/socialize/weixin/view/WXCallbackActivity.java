/*
 * Stand-in for weixin.view.WXCallbackActivity of the UMeng share/sign-in SDK (not served by any registry
 * here), written from the app's use: the app's wxapi/WXEntryActivity extends it as the activity WeChat
 * returns to. With no WeChat here, it has nothing to hand on and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
