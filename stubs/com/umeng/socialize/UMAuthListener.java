/*
 * Stand-in for UMAuthListener of the UMeng share/sign-in SDK (not served by any registry here), written
 * from the app's calls: told how a platform sign-in went; onComplete's data holds the platform user's
 * "uid".
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
