/*
 * Activity for WeChat callbacks; its behavior comes entirely from the Umeng WXCallbackActivity
 * superclass.
 */
package com.school.finlabedu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
