package com.ralravel.zalo.devicetrackingsdk.eventbus;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Zalo device tracking SDK's AppBecameForeground message: holds the activity it is about.
 */
public class AppBecameForeground {
    public final WeakReference<Activity> activity;

    public AppBecameForeground(WeakReference<Activity> activity) {
        this.activity = activity;
    }
}
