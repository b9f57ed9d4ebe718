/*
 * Checks that the install-referrer receiver stores the referrer in the referrer preferences and
 * that the static getters read it back. It also checks that other actions store nothing.
 */
package gsn.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZingPlayReferrerTest {

    @Test
    public void storeBroadcastIsStoredDecodedOnceAndReadByKey() {
        Application app = RuntimeEnvironment.getApplication();
        AppActivityTest.launch(0).create();

        // One URL decode turns %3D into = and %2526 into %26, so the stored text still holds an
        // encoded ampersand.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dfb%2526pid%3D7"));
        // Robolectric queues broadcasts on the main looper, and idling the looper delivers this
        // one.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences("referrer", Context.MODE_PRIVATE);
        assertEquals("utm_source=fb%26pid=7", prefs.getString("referrer", null));
        assertEquals("utm_source=fb%26pid=7", ZingPlayReferrer.getFullReferrer());
        // %26 is not a separator, so the value for utm_source runs to the end of the text. pid is
        // not a key, which gives an empty string.
        assertEquals("fb%26pid=7", ZingPlayReferrer.getReferrerKey("utm_source"));
        assertEquals("", ZingPlayReferrer.getReferrerKey("pid"));
    }

    @Test
    public void anotherActionStoresNothing() {
        Application app = RuntimeEnvironment.getApplication();

        new ZingPlayReferrer().onReceive(app, new Intent("com.android.vending.OTHER").putExtra("referrer", "x"));

        assertFalse(app.getSharedPreferences("referrer", Context.MODE_PRIVATE).contains("referrer"));
    }
}
