/*
 * Tracks when the app moves between foreground and background and which activity is current, for
 * analytics. start() registers a single listener with Foreground; its callbacks update the shared
 * isShow and weakActivity fields, post event-bus messages, and log open, close, duration,
 * deep-link and screen-view events. A timestamp held inside the listener links each foreground
 * callback to the next background callback. setApplication must be called before start, or start
 * does nothing.
 */
package com.ralravel.zalo.zalosdk.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralravel.zalo.devicetrackingsdk.ZingAnalyticsManager;
import com.ralravel.zalo.devicetrackingsdk.eventbus.ActivityResumeMessage;
import com.ralravel.zalo.devicetrackingsdk.eventbus.AppBecameForeground;
import com.ralravel.zalo.zalosdk.core.eventbus.EventBus;
import com.ralravel.zalo.zalosdk.core.log.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AppLifeCycleMonitorService implements IZaloSDKService {

    /**
     * Created eagerly when the class loads; callers reach the service through this public mutable
     * field.
     */
    public static AppLifeCycleMonitorService Instance = new AppLifeCycleMonitorService();

    /**
     * Held weakly so an activity that has been destroyed can be collected; callers must check
     * get() for null.
     */
    private WeakReference<Activity> weakActivity;
    public WeakReference<Activity> getWeakActivity() {
        return weakActivity;
    }

    /**
     * Set to true by the foreground and resume callbacks and to false by the background callback.
     */
    private boolean isShow;
    public boolean isShow() {
        return isShow;
    }

    Application app;
    Foreground foreground;

    public AppLifeCycleMonitorService setApplication(Application app) {
        this.app = app;
        return this;
    }


    @Override
    @SuppressLint("NewApi")
    public void start() {
        // Without an application no listener is registered, so none of the fields below ever
        // change.
        if (app==null)  {
            stop();
            return;
        }

        foreground = Foreground.get(app);
        foreground.addListener(new Foreground.AppCycleListener() {
            // Belongs to this one listener; it is set on foreground and read and reset to 0 on
            // background, so each duration covers one foreground stretch.
            long startTime;

            @Override
            public void onBecameForeground(WeakReference<Activity> activity) {
                try{
                    isShow = true;
                    weakActivity = activity;
                    startTime = System.currentTimeMillis();
                    ZingAnalyticsManager.getInstance().addEvent("open_app", null);
                    EventBus.getDefault().post(new AppBecameForeground(activity));

                    // The activity may already be gone, in which case deep-link detection is
                    // skipped.
                    Activity act = activity.get();
                    if (act != null) {
                        Intent intent = act.getIntent();
                        Uri data = intent.getData();
                        ComponentName callingCmp = act.getCallingActivity();

                        Map<String,String> params = new HashMap<String, String>();
                        // Only one branch can fill the map, and the browsable check runs first. A
                        // browser link records its data URI, while an activity started for a
                        // result records the caller's package and class name.
                        if (intent.hasCategory("android.intent.category.BROWSABLE") && data != null) {
                            //deeplink
                            params.put("source", "com.google.android.browser");
                            params.put("url", data.toString());
                        }
                        else if (callingCmp != null) {
                            //deeplink
                            params.put("source", callingCmp.getPackageName());
                            params.put("url", callingCmp.getClassName());
                        }

                        // No event is sent for an ordinary launch that matches neither branch.
                        if (params.size() > 0) {
                            ZingAnalyticsManager.getInstance().addEvent("deep_linking", params);
                        }
                    }

                }catch (Exception e){
                    Log.e(e);
                }
            }

            @Override
            public void onBecameBackground(WeakReference<Activity> activity) {
                try{
                    isShow = false;

                    // The elapsed time in milliseconds is sent as a decimal string under "ts".
                    long duration = System.currentTimeMillis() - startTime;
                    startTime = 0;

                    ZingAnalyticsManager.getInstance().addEvent("close_app", null);

                    Map<String,String> params = new HashMap<String, String>();
                    params.put("ts", "" + duration);
                    ZingAnalyticsManager.getInstance().addEvent("in_app_duration", params);

                }catch (Exception e){
                    Log.e(e);
                }
            }

            @Override
            public void onActivityResume(WeakReference<Activity> activity) {
                isShow = true;
                weakActivity = activity;
                EventBus.getDefault().post(new ActivityResumeMessage(activity));
                trackScreenView(activity.get());
            }
        });
    }

    @Override
    public void stop() {

    }


    /**
     * Sends a screen-view event named by the activity's public no-argument getScreenTrackingName
     * method, if it has one, else by its simple class name.
     */
    public void trackScreenView(Activity activity){
        if(activity != null){
            String trackingScreenName = "";
            try{
                Method getName = activity.getClass().getMethod("getScreenTrackingName");
                // A missing method, a failed call or a return value that is not a String throws,
                // and the empty catch leaves the name as "".
                trackingScreenName = (String) getName.invoke(activity);
            }catch(Exception e){
            }

            // This catches both "" and a null return from the method, so every screen-view carries
            // some name.
            if(TextUtils.isEmpty(trackingScreenName)){
                trackingScreenName = activity.getClass().getSimpleName();
            }

            // The name is still worked out when auto tracking is off, but nothing is sent.
            if(ZingAnalyticsManager.getInstance().getAutoActivityTracking()) {
                ZingAnalyticsManager.getInstance().sendOpenView(trackingScreenName);
            }

        }
    }

}
