/*
 * Tracks the app's activities for code that needs the current screen or must close screens. One
 * shared instance keeps a list of created activities plus counts of created, started and resumed
 * ones. The onActivity* methods must be called for each lifecycle event, in matching pairs, for
 * the counts and the list to stay in step. The finish methods then walk that list to close
 * activities by class, all but one, or all, and exitApp also ends the process.
 */
package com.school.finlabedu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于统计app中的Activity个数、Finish某个Activity,所有的Activity，F杀死App进程
 */

public class ActivityManager {

    /**
     * Created minus destroyed: two activities created and one destroyed leaves 1, and reaching 0
     * in onActivityDestroyed clears topActivity.
     */
    private int createCount = 0;
    /**
     * Started minus stopped, as resumeCount is resumed minus paused; a value above 0 means some
     * activity sits between those paired calls.
     */
    private int startCount = 0;
    private int resumeCount = 0;
    /**
     * Set on each start and not cleared on stop, so it stays the last started activity until
     * createCount reaches 0 or finishAllActivity runs.
     */
    private Activity topActivity;
    /**
     * Created lazily on the first onActivityCreated, so it is null before then; getActivities
     * hands out this list itself.
     */
    private List<Activity> activities;

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    private static volatile ActivityManager instance;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        createCount++;//记录launched app中Activity的个数
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public void onActivityStarted(Activity activity) {
        startCount++;
        topActivity = activity;//保存最上层的activity
    }

    public void onActivityResumed(Activity activity) {
        resumeCount++;
    }

    public void onActivityPaused(Activity activity) {
        resumeCount--;
    }

    public void onActivityStopped(Activity activity) {
        startCount--;
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        createCount--;
        if (createCount == 0) {
            topActivity = null;
        }
    }

    /**
     * 此刻全部finish
     */
    public void finishAllActivity() {
        // Counters and topActivity are reset before finishing, and the list is emptied only after
        // every activity in it has had finish called.
        createCount = 0;
        startCount = 0;
        resumeCount = 0;
        topActivity = null;
        if (activities != null) {
            // Locks the same class monitor that getInstance uses; the lifecycle callbacks that add
            // to and remove from the list take no lock.
            synchronized (ActivityManager.class) {//多个线程采用串行
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }

    /**
     * 此刻finish 其他活动
     * @param activity topActivity
     */
    public void finishOtherAllActivity(Activity activity) {
        if (activities != null) {
            synchronized (ActivityManager.class) {
                for (Activity activitytemp : activities) {
                    // Matches by class, so every tracked instance sharing the kept activity's
                    // class is skipped and left open, yet the list is then reset to hold only the
                    // passed activity.
                    if (!activity.getClass().equals(activitytemp.getClass())) {
                        if (!activitytemp.isFinishing()) {
                            activitytemp.finish();
                        }
                    }
                }
            }
        }
        activities.clear();
        activities.add(activity);
        topActivity = activity;
    }

    public void finishActivity(Activity activity) {
        if (activities != null) {
            synchronized (ActivityManager.class) {
                for (Activity activitytemp : activities) {
                    // Matches by class, so every tracked instance of that class is finished,
                    // including the one passed in; isFinishing skips those already closing, and
                    // entries leave the list only through onActivityDestroyed.
                    if (activity.getClass().equals(activitytemp.getClass())) {
                        if (!activitytemp.isFinishing()) {
                            activitytemp.finish();
                        }
                    }
                }
            }
        }
    }

    public void finishActivity(Class cls) {
        if (activities != null) {
            synchronized (ActivityManager.class) {
                for (Activity activity : activities) {
                    if (cls.equals(activity.getClass())) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        finishAllActivity();
        // Activities are finished first, then the process is killed by its own pid.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public int getCreateCount() {
        return createCount;
    }

    public int getStartCount() {
        return startCount;
    }

    public int getResumeCount() {
        return resumeCount;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public List<Activity> getActivities() {
        return activities;
    }
}
