package gsn.zingplay.utils.social;

import gsn.zingplay.ZingPlay;

/**
 * Stand-in for the ZingPlay SDK's social helpers: gives the platform listener.
 */
public class ZingPlayUtils {
    private static final ZingPlay.Listener listener = new ZingPlay.Listener() {
    };

    public static ZingPlay.Listener getListener() {
        return listener;
    }
}
