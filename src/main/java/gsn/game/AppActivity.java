/*
 * Main game activity. It hosts the native game view and starts the social, login and tracking SDKs
 * in onCreate. It then passes each lifecycle callback and activity result on to those helpers. The
 * static instance and uiHelper fields are set only by a launch that does not finish early, and
 * later callbacks rely on them.
 */
package gsn.game;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import com.appsflyer.AppsFlyerLib;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.gsn.tracker.GSNTracker;

import gsn.zingplay.ZingPlay;
import gsn.zingplay.utils.social.FacebookUtils;
import gsn.zingplay.utils.social.GoogleUtils;
import gsn.zingplay.utils.social.ZaloUtils;
import gsn.zingplay.utils.social.ZingPlayUtils;

import java.security.MessageDigest;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    public final static String GAME_CODE = "tienlen_gg";
    /**
     * Filled once in onCreate from the Wi-Fi connection; getLocalIpAddress returns this cached
     * value.
     */
    static String hostIPAdress = "0.0.0.0";
    public static AppActivity instance = null;

    private Cocos2dxGLSurfaceView glSurfaceView;
    public static UiLifecycleHelper uiHelper;
    static {
        // Loads the native library when the class loads, before any native method below can be
        // called.
        System.loadLibrary("cocos2djs");
    }

    public static boolean getAccess = false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int flags = getIntent().getFlags();
        // A launch that only brought an existing task to the front closes at once and skips all
        // setup below, including setting instance.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // init host
        hostIPAdress = getHostIpAddress();
        // Set before the tracker setup below, which reads AppActivity.instance instead of this.
        instance = this;
        ZaloUtils.init();
        FacebookUtils.initSessionSocial(this, savedInstanceState);
        ZingPlay.shared().initZingPlay(this);
        ZingPlay.shared().setListener(ZingPlayUtils.getListener());

        uiHelper = new UiLifecycleHelper(this, null);
        uiHelper.onCreate(savedInstanceState);
        try {
            PackageInfo info = getPackageManager().getPackageInfo("gsn.game.zingplaynew1", PackageManager.GET_SIGNATURES);
            // Logs a Base64 SHA digest for each signing certificate of the named package; any
            // failure is only logged.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("Digest: ", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.e("Error :", e.getMessage());
        }
        AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.setCurrencyCode("USD");
        AppsFlyerLib.sendTracking(getApplicationContext());
        // Any exception from the tracker setup is swallowed so it cannot stop the activity from
        // being created.
        try {
            int versionCode = 0;
            try {
                // If the lookup fails, versionCode stays 0 and tracking still goes ahead with that
                // value.
                versionCode = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            GSNTracker.initTracker(AppActivity.instance);
            GSNTracker.setPartnerID("GSN");
            GSNTracker.setAppInfo("tienlen", versionCode + "");
            GSNTracker.sendTracking();

        } catch (Exception e) {

        }
    }

    private static native boolean nativeIsLandScape();

    private static native boolean nativeIsDebug();

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public String getHostIpAddress() {
        WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

        int ip = wifiInfo.getIpAddress();
        // the address is stored little-endian, lowest byte first
        return (ip & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + (ip >>> 8 & 0xFF);
    }

    public static String getLocalIpAddress() {
        return hostIPAdress;
    }

    // start , stop
    @Override
    public void onStart()
    {
        super.onStart();
        FacebookUtils.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
        FacebookUtils.onStop();
        uiHelper.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the launch that set up instance and uiHelper releases it.
        if (instance == this) {
            uiHelper.onDestroy();
        }
    }

    // listen event
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every helper gets every result and decides for itself whether the request code belongs
        // to it.
        ZaloUtils.onActivityResult(requestCode, resultCode, data);
        FacebookUtils.onActivityResult(requestCode, resultCode, data);
        GoogleUtils.onActivityResult(requestCode, resultCode, data);
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                // 2: error
                FacebookUtils.onDialogShareResult(2);
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                // 0: posted, 1: cancelled
                String gesture = FacebookDialog.getNativeDialogCompletionGesture(data);
                // Only the "post" gesture counts as posted; a null gesture and any other gesture
                // are both reported as cancelled.
                if (gesture == null) {
                	FacebookUtils.onDialogShareResult(1);
                } else if (gesture.equals("post")) {
                    FacebookUtils.onDialogShareResult(0);
                } else {
                	FacebookUtils.onDialogShareResult(1);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
        FacebookUtils.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        uiHelper.onResume();
        ZingPlay.shared().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZingPlay.shared().onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }
}
