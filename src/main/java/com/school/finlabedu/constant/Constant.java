package com.school.finlabedu.constant;

public class Constant {

    /**
     * Not final, so it can be changed at runtime; no code reads it at present.
     */
    public static boolean IS_SHOW_ERR_LOGCAT = false;   //是否输出err level的log

    public static final String WEI_CHAT_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台应用AppID
    /**
     * Stays null until something assigns it, so readers must handle the null case.
     */
    public static String DEVICE_ID = null;  // 设备Id

    public static boolean VIDEO_DEBUG_SIGN = false;    // 视频播放调试信息

    public static final String INTENT_HOME_ITEM_POSITION = "HomeItemPosition";  // 首页跳转Key
    public static final String INTENT_CLOSE_OTHER_ACTIVITY = "CloseOtherActivity";  // 是否关闭其他Activity Key
    public static final String INTENT_INDUSTRY_ID = "industry_ID";  // 行业Id键
    public static final String INTENT_COURSE_ID = "Course_ID";  // 课程Id Key
    public static final String INTENT_WEB_URL = "WebUrl";   // 网页地址 Key
    public static final String INTENT_WEB_TITLE = "WebTitle";   // 网页标题 Key

}
