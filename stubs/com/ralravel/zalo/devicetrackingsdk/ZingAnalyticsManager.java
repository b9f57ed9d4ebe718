package com.ralravel.zalo.devicetrackingsdk;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Zalo device tracking SDK's analytics: logs the events and screen views instead
 * of sending them. Automatic activity tracking is on.
 */
public class ZingAnalyticsManager {
    private static final ZingAnalyticsManager instance = new ZingAnalyticsManager();

    public static ZingAnalyticsManager getInstance() {
        return instance;
    }

    public void addEvent(String name, Map<String, String> params) {
        Log.i("ZingAnalyticsManager", "addEvent " + name + " " + params);
    }

    public boolean getAutoActivityTracking() {
        return true;
    }

    public void sendOpenView(String screen) {
        Log.i("ZingAnalyticsManager", "sendOpenView " + screen);
    }
}
