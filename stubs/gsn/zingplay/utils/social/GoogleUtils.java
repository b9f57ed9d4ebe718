package gsn.zingplay.utils.social;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ZingPlay SDK's Google sign-in helper: logs what reaches it.
 */
public class GoogleUtils {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("GoogleUtils", "onActivityResult " + requestCode + " " + resultCode);
    }
}
