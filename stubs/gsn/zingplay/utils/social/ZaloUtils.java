package gsn.zingplay.utils.social;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ZingPlay SDK's Zalo sign-in helper: logs what reaches it.
 */
public class ZaloUtils {
    public static void init() {
        Log.i("ZaloUtils", "init");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ZaloUtils", "onActivityResult " + requestCode + " " + resultCode);
    }
}
