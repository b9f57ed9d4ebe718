package com.appsflyer;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer install attribution SDK: keeps the key and currency and logs the
 * report instead of sending it.
 */
public class AppsFlyerLib {
    private static String key;
    private static String currency;

    public static void setAppsFlyerKey(String appsFlyerKey) {
        key = appsFlyerKey;
    }

    public static void setCurrencyCode(String currencyCode) {
        currency = currencyCode;
    }

    public static void sendTracking(Context context) {
        Log.i("AppsFlyerLib", "sendTracking package=" + context.getPackageName() + " key=" + key + " currency=" + currency);
    }
}
