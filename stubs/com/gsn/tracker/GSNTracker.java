package com.gsn.tracker;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the GSN install tracker: keeps what it is given and logs the report instead of
 * sending it.
 */
public class GSNTracker {
    private static Activity activity;
    private static String partner;
    private static String game;
    private static String version;

    public static void initTracker(Activity act) {
        activity = act;
    }

    public static void setPartnerID(String partnerId) {
        partner = partnerId;
    }

    public static void setAppInfo(String gameName, String appVersion) {
        game = gameName;
        version = appVersion;
    }

    public static void sendTracking() {
        Log.i("GSNTracker", "sendTracking partner=" + partner + " game=" + game + " version=" + version
                + " package=" + activity.getPackageName());
    }
}
