/*
 * Stand-in for UMShareAPI of the UMeng share/sign-in SDK (not served by any registry here), written from
 * the app's calls. A plain stand-in for the sign-in service, not a rebuild: there are no WeChat, QQ or
 * Weibo apps or servers here, so getPlatformInfo answers the listener itself on the main thread
 * (onStart, then onComplete with a "uid" derived from the platform and this device's ANDROID_ID, the
 * same uid each time for the same platform and device).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    /** Holds no state between calls, so each call gets its own. */
    public static UMShareAPI get(Context context) {
        // The SDK hands back one shared instance, but here each call makes a new one, so a
        // setShareConfig does not carry over.
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Signs the device's user in on the platform and hands the user's "uid" to the listener. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String uid = UUID.nameUUIDFromBytes((platform.name() + ":" + androidId).getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                // 2: the user's information was fetched.
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /** Platform sign-in screens would return here; the stand-in opens none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
