package com.ralravel.zalo.devicetrackingsdk.eventbus;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Zalo device tracking SDK's ActivityResumeMessage message: holds the activity it is about.
 */
public class ActivityResumeMessage {
    public final WeakReference<Activity> activity;

    public ActivityResumeMessage(WeakReference<Activity> activity) {
        this.activity = activity;
    }
}
