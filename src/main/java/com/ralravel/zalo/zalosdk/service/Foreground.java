/*
 * Counts the activities that are between onStart and onStop, and uses that count to turn the
 * Application's lifecycle callbacks into foreground and background events for listeners. Every
 * resume is passed on whatever the count is. get() has to register the instance before any
 * activity starts, because a stop that the count never saw would push it below zero. Each listener
 * gets its own new WeakReference, which the listener may later find cleared.
 */
package com.ralravel.zalo.zalosdk.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the activities of one Application. The app comes to the foreground when one of its
 * activities starts while none was started, and goes to the background when the last started one
 * stops. Every resume is reported too.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface AppCycleListener {
        void onBecameForeground(WeakReference<Activity> activity);

        void onBecameBackground(WeakReference<Activity> activity);

        void onActivityResume(WeakReference<Activity> activity);
    }

    private static Foreground instance;

    private final Application app;
    /**
     * Iteration runs over a snapshot, so a listener added during a callback does not disturb the
     * loop and first hears the next event.
     */
    private final List<AppCycleListener> listeners = new CopyOnWriteArrayList<AppCycleListener>();
    /**
     * Example: A starts (0→1, foreground), B starts (2), A stops (1, nothing), B stops (0,
     * background).
     */
    private int started;

    private Foreground(Application app) {
        this.app = app;
    }

    /**
     * The one instance for the process's Application, registered with its activity callbacks on
     * the first call.
     */
    public static synchronized Foreground get(Application app) {
        // The same Application gets the stored instance back without a second registration, which
        // would double every event. A different Application gets a new instance, and the old one
        // stays registered with its own Application.
        if (instance == null || instance.app != app) {
            instance = new Foreground(app);
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(AppCycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (AppCycleListener listener : listeners) {
                listener.onBecameForeground(new WeakReference<Activity>(activity));
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (AppCycleListener listener : listeners) {
                listener.onBecameBackground(new WeakReference<Activity>(activity));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AppCycleListener listener : listeners) {
            listener.onActivityResume(new WeakReference<Activity>(activity));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
