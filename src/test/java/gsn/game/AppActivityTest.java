/*
 * Robolectric tests of AppActivity from the launcher intent onward. Nearly every check reads the
 * log lines that the SDK stubs write, so each assertion shows which SDK call the activity made and
 * with what arguments. launch() builds the controller without running any lifecycle step, so each
 * test chooses how far to drive it.
 */
package gsn.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.widget.FacebookDialog;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * ShadowLog keeps entries for the current test, so this returns every message logged under
     * this exact tag so far, oldest first.
     */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The intent the launcher sends, found through the manifest. */
    static ActivityController<AppActivity> launch(int flags) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity. Without one the lookup gives null and
        // addFlags throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(flags);
        return Robolectric.buildActivity(AppActivity.class, intent);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] certificate = {1, 2, 3};
        // Gives the package a known signature so that the digest AppActivity logs can be computed
        // here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};

        AppActivity activity = launch(0).setup().get();

        assertSame(activity, AppActivity.instance);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The activity asked for 5, 6 and 5 bits of red, green and blue, no alpha, 16 bits of
        // depth and 8 of stencil.
        assertEquals(Collections.singletonList("EGL 5,6,5,0,16,8"), logs("Cocos2dxGLSurfaceView"));
        // Base64.DEFAULT ends its output with a newline, so the expected text is built the same
        // way rather than typed.
        String digest = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(certificate), Base64.DEFAULT);
        assertEquals(Collections.singletonList(digest), logs("Digest: "));
        assertEquals(Collections.singletonList("init"), logs("ZaloUtils"));
        assertTrue(logs("ZingPlay").contains("initZingPlay AppActivity"));
        assertEquals(Collections.singletonList("sendTracking package=gsn.game.zingplaynew1 key=YOUR_APPSFLYER_DEV_KEY currency=USD"),
                logs("AppsFlyerLib"));
        assertEquals(Collections.singletonList("sendTracking partner=GSN game=tienlen version=7 package=gsn.game.zingplaynew1"),
                logs("GSNTracker"));
    }

    @Test
    public void relaunchBroughtToFrontFinishesWithoutSetup() {
        AppActivity.uiHelper = null; // no earlier launch in this process
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, onCreate finishes the activity before any SDK
        // setup, so it never becomes instance and the tracker sends nothing.
        AppActivity activity = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).create().destroy().get();

        assertTrue(activity.isFinishing());
        assertNotSame(activity, AppActivity.instance);
        assertTrue(logs("GSNTracker").isEmpty());
    }

    @Test
    public void localAddressIsTheWifiAddressLowestByteFirst() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);

        // Creating the activity is enough for the static getter to read the WiFi address.
        launch(0).create();

        assertEquals("192.168.1.23", AppActivity.getLocalIpAddress());
    }

    @Test
    public void lifecycleReachesTheSdks() {
        // The Facebook helper gets create, start, save and stop only. Pause, resume and destroy
        // leave no line of their own there, and resume goes to the ZingPlay SDK.
        launch(0).setup().pause().saveInstanceState(new Bundle()).stop().destroy();

        assertEquals(List.of("initSessionSocial", "onStart", "onSaveInstanceState", "onStop"), logs("FacebookUtils"));
        assertTrue(logs("ZingPlay").contains("onResume"));
    }

    private static void shareResult(AppActivity activity, String extra, String value) {
        // The dialog call and onActivityResult share one request code, and the result data carries
        // the call's id, so uiHelper can match the result to the tracked call.
        FacebookDialog.PendingCall call = new FacebookDialog.PendingCall(64207);
        AppActivity.uiHelper.trackPendingDialogCall(call);
        Intent data = new Intent().putExtra("com.facebook.platform.protocol.CALL_ID", call.getCallId().toString());
        if (extra != null) {
            data.putExtra(extra, value);
        }
        activity.onActivityResult(64207, Activity.RESULT_OK, data);
    }

    @Test
    public void resultsReachEveryHelperThenTheShareResult() {
        AppActivity activity = launch(0).setup().get();
        String gesture = "com.facebook.platform.extra.COMPLETION_GESTURE";

        // The outcomes map this way: post gives 0, cancel gives 1, no gesture gives 1, and an
        // error type gives 2.
        shareResult(activity, gesture, "post");
        shareResult(activity, gesture, "cancel");
        shareResult(activity, null, null);
        shareResult(activity, "com.facebook.platform.status.ERROR_TYPE", "UnknownError");

        for (String helper : new String[] {"ZaloUtils", "FacebookUtils", "GoogleUtils"}) {
            // -1 is RESULT_OK, and every result also reaches all three sign-in helpers.
            assertTrue(helper, logs(helper).contains("onActivityResult 64207 -1"));
        }
        List<String> shared = logs("FacebookUtils").stream().filter(msg -> msg.startsWith("onDialogShareResult"))
                .collect(Collectors.toList());
        assertEquals(List.of("onDialogShareResult 0", "onDialogShareResult 1", "onDialogShareResult 1",
                "onDialogShareResult 2"), shared);
    }

    @Test
    public void newIntentReachesThePlatformSdk() {
        // The new intent's action and data both reach the ZingPlay SDK.
        launch(0).setup().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zingplay://table/9")));

        assertTrue(logs("ZingPlay").contains("onNewIntent android.intent.action.VIEW zingplay://table/9"));
    }
}
