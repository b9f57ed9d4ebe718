package com.ralravel.zalo.zalosdk.core.log;

/**
 * Stand-in for the Zalo SDK's log: hands errors on to android.util.Log.
 */
public class Log {
    public static void e(Exception e) {
        android.util.Log.e("ZaloSDK", String.valueOf(e), e);
    }
}
