/*
 * Holds the shared network settings: the backend base URL chosen by IS_OFFICIAL, result-code
 * strings, a timeout and a mutable network-status flag.
 */
package com.school.finlabedu.request;

public class RequestConstant {

    /**
     * Mutable and shared across the app; it starts at 0, which equals NETWORK_STATUS_MOBILE.
     */
    public static int NETWORK_STATUS = 0;
    public static final int NETWORK_STATUS_MOBILE = 0;
    public static final int NETWORK_STATUS_WIFI = 1;

    public static final boolean IS_OFFICIAL = true;

    public static final String REQUEST_SUCCEED = "0";
    public static final String REQUEST_FAILURE = "9999";

    public static final String TEST_BASE_URL = "http://192.168.1.122:7777/";
    public static final String OFFICIAL_BASE_URL = "https://www.learning-site.example/";
    /**
     * Chosen when the class loads; IS_OFFICIAL is true, so this is OFFICIAL_BASE_URL. Both URLs
     * end in "/", which Retrofit base URLs require.
     */
    public static final String BASE_URL = IS_OFFICIAL ? OFFICIAL_BASE_URL : TEST_BASE_URL;

    public static final long DEFAULT_TIMEOUT = 15;
}
