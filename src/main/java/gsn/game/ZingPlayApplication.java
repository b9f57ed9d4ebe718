/*
 * Android runs onCreate before any activity, so the monitor is running when the first activity
 * starts.
 */
package gsn.game;

import android.app.Application;

import com.ralravel.zalo.zalosdk.service.AppLifeCycleMonitorService;

/**
 * The app's Application: starts the lifecycle analytics monitor once per process.
 */
public class ZingPlayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppLifeCycleMonitorService.Instance.setApplication(this).start();
    }
}
