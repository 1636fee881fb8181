/*
 * Runs once when the app process starts, before any activity. It saves the application context in
 * a static field, installs Logger's Android adapter and initialises the Umeng share API. It then
 * forwards six activity lifecycle events to the ActivityManager singleton; saved-state callbacks
 * are not forwarded.
 */
package com.school.finlabedu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.school.finlabedu.utils.ActivityManager;
import com.umeng.socialize.UMShareAPI;

public class MyApp extends Application {

    /**
     * Null until onCreate runs; holding the application context here does not keep any activity
     * alive.
     */
    public static Context CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        CONTEXT = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        UMShareAPI.get(this);
        // Registered before any activity is created, so ActivityManager sees every activity from
        // its creation to its destruction.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityManager.getInstance().onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityManager.getInstance().onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityManager.getInstance().onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().onActivityDestroyed(activity);
            }
        });
    }
}
