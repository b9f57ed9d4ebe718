package gsn.zingplay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the ZingPlay platform and sign-in SDK: keeps the activity and listener it is given
 * and logs the calls that reach it.
 */
public class ZingPlay {
    /** What the platform tells the game about; the stand-in calls it with nothing. */
    public interface Listener {
    }

    private static final ZingPlay shared = new ZingPlay();
    private Activity activity;
    private Listener listener;

    public static ZingPlay shared() {
        return shared;
    }

    public void initZingPlay(Activity act) {
        activity = act;
        Log.i("ZingPlay", "initZingPlay " + act.getClass().getSimpleName());
    }

    public void setListener(Listener zingPlayListener) {
        listener = zingPlayListener;
    }

    public void onResume() {
        Log.i("ZingPlay", "onResume");
    }

    public void onNewIntent(Intent intent) {
        Log.i("ZingPlay", "onNewIntent " + intent.getAction() + " " + intent.getData());
    }
}
