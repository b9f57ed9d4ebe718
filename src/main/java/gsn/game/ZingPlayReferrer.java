/*
 * Saves the install referrer string sent by the store broadcast in private shared preferences. It
 * also reads single values back out of that string, treating it as a list of key=value pairs
 * joined by "&". The broadcast must have stored a value before getReferrerKey can find anything.
 */
package gsn.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.URLDecoder;

public class ZingPlayReferrer extends BroadcastReceiver {
	public static final String REFERRER = "referrer";
	public static final String S_KEY = "&";
	public static final String S_VALUE = "=";
	public static final String DEFAULT = "";

	public static String getFullReferrer() {

		// Needs AppActivity.instance to be set. The stored value was already decoded once.
		return AppActivity.instance
				.getApplicationContext()
				.getSharedPreferences(REFERRER, Context.MODE_PRIVATE)
				.getString(REFERRER, DEFAULT);
	}

	public static final String INTENT_ACTION = "com.android.vending.INSTALL_REFERRER";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent != null
					&& intent.getAction().equals(INTENT_ACTION)) {
				// A missing extra makes the decode throw, and the catch below only logs it, so
				// nothing is stored.
				String referrer = URLDecoder.decode(intent.getStringExtra("referrer"));
				if (referrer != null) {
					// commit() writes at once, and each broadcast replaces the previous referrer.
					context.getSharedPreferences(REFERRER,
							Context.MODE_PRIVATE).edit()
							.putString(REFERRER, referrer).commit();
					System.out.println("REFFERER  " +referrer);
				}
			}
		} catch (Exception e) {
			Log.i("INSTALL_REFERRER", "ZP Get Referrer fail !");
		}

	}
	
	
	/**
	 * Returns the value of the first pair whose key matches. For "a=1&b=x=y", key "b" gives "x=y"
	 * because the split limit of 2 keeps later "=" in the value. Pairs without "=" are skipped,
	 * and a missing key gives "".
	 */
	public static String getReferrerKey(String key) {

		
		String ref = ZingPlayReferrer.getFullReferrer();			
		System.out.println("REFFERER  " +ref);
		for (String pair : ref.split(S_KEY)) {
			String[] keyValue = pair.split(S_VALUE, 2);
			if (keyValue.length == 2 && keyValue[0].equals(key))
				return keyValue[1];
		}
		return DEFAULT;
	}
}
