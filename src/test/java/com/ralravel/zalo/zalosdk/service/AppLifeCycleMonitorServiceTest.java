/*
 * Drives plain activities through Robolectric lifecycles and checks the service in two ways. It
 * reads the log lines that the ZingAnalyticsManager stub writes, and it collects the activities
 * carried by messages that reach greenrobot's default EventBus, using this class's subscriber
 * methods.
 */
package com.ralravel.zalo.zalosdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.ralravel.zalo.devicetrackingsdk.eventbus.ActivityResumeMessage;
import com.ralravel.zalo.devicetrackingsdk.eventbus.AppBecameForeground;

import gsn.game.AppActivityTest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleMonitorServiceTest {

    /**
     * The expected log names this screen Lobby, while a plain Activity appears under its simple
     * class name.
     */
    public static class LobbyActivity extends Activity {
        public String getScreenTrackingName() {
            return "Lobby";
        }
    }

    private final List<Object> posted = new ArrayList<Object>();

    @Subscribe
    public void onForeground(AppBecameForeground message) {
        posted.add(message.activity.get());
    }

    @Subscribe
    public void onResume(ActivityResumeMessage message) {
        posted.add(message.activity.get());
    }

    @Test
    public void foregroundResumesAndBackgroundAreTracked() {
        // The default bus is process-wide, so the test unregisters at the end to keep later posts
        // out of posted.
        EventBus.getDefault().register(this);
        // setup() runs create, start and resume. So first starts from zero (open_app) and is
        // viewed, while second only raises the count to two and is viewed.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<LobbyActivity> second = Robolectric.buildActivity(LobbyActivity.class).setup();
        first.pause().stop();
        // Only this second stop brings the count back to zero, which gives close_app and the
        // duration event.
        second.pause().stop();
        EventBus.getDefault().unregister(this);

        // The duration carries a timestamp that differs on every run, so its digits are masked.
        List<String> logged = AppActivityTest.logs("ZingAnalyticsManager").stream()
                .map(msg -> msg.replaceAll("ts=\\d+", "ts=N")).collect(Collectors.toList());
        assertEquals(List.of("addEvent open_app null", "sendOpenView Activity", "sendOpenView Lobby",
                "addEvent close_app null", "addEvent in_app_duration {ts=N}"), logged);
        // first appears twice, once for becoming foreground and once for its resume, while second
        // was only resumed.
        assertEquals(List.of(first.get(), first.get(), second.get()), posted);
    }

    @Test
    public void deepLinksFromTheBrowserAndFromACallerAreLogged() {
        // A browsable VIEW intent is logged with the browser as source and its data as url. An
        // activity with a caller is logged with the caller's package and class.
        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("zingplay://table/9")).addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(Activity.class, browsable).setup().pause().stop();
        ActivityController<Activity> forResult = Robolectric.buildActivity(Activity.class).create();
        shadowOf(forResult.get()).setCallingActivity(new ComponentName("com.example.caller", "com.example.caller.Main"));
        forResult.start().resume().pause().stop();
        // Each earlier activity stopped fully, so all three starts begin at zero and log open_app.
        Robolectric.buildActivity(Activity.class).setup();

        List<String> logged = AppActivityTest.logs("ZingAnalyticsManager");
        List<String> deepLinks = logged.stream().filter(msg -> msg.startsWith("addEvent deep_linking"))
                .collect(Collectors.toList());
        assertEquals(List.of("addEvent deep_linking {source=com.google.android.browser, url=zingplay://table/9}",
                "addEvent deep_linking {source=com.example.caller, url=com.example.caller.Main}"), deepLinks);
        assertEquals(3, logged.stream().filter(msg -> msg.equals("addEvent open_app null")).count());
    }

    @Test
    public void startWithoutApplicationAddsNoListener() {
        AppLifeCycleMonitorService service = new AppLifeCycleMonitorService();

        service.start();

        // start() without setApplication returns without throwing and leaves foreground unset.
        assertNull(service.foreground);
    }
}
