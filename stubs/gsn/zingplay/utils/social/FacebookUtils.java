/*
 * Each method only writes one log line; the Activity, Bundle and Intent arguments are never read.
 */
package gsn.zingplay.utils.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the ZingPlay SDK's Facebook sign-in and share helper: logs what reaches it.
 */
public class FacebookUtils {
    public static void initSessionSocial(Activity activity, Bundle savedInstanceState) {
        Log.i("FacebookUtils", "initSessionSocial");
    }

    public static void onStart() {
        Log.i("FacebookUtils", "onStart");
    }

    public static void onStop() {
        Log.i("FacebookUtils", "onStop");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("FacebookUtils", "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.i("FacebookUtils", "onSaveInstanceState");
    }

    /** 0 posted, 1 cancelled, 2 error. */
    public static void onDialogShareResult(int result) {
        Log.i("FacebookUtils", "onDialogShareResult " + result);
    }
}
