package com.talratia.otrf.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils extends ResultBase {

	
	
	/**
	 * A missing key and a value stored under another type both give the empty string.
	 */
	static String getPrefString (Context context, String prefName, String appId) {
		SharedPreferences prefs = context.getSharedPreferences (appId, Context.MODE_PRIVATE);

		String value = "";
		try {
			value = prefs.getString (prefName, "");
		}
		catch (ClassCastException e) {
			value = "";
		}
		
		return value;
	}
	
	static void putPrefString (Context context, String prefName, String value, String appId) {
		SharedPreferences prefs = context.getSharedPreferences (appId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();;

		editor.putString (prefName, value);		
		// apply updates the in-memory values at once and writes to disk asynchronously.
		editor.apply();
	}
	
	static void putPrefInt (Context context, String prefName, int value, String appId) {
		SharedPreferences prefs = context.getSharedPreferences (appId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();;

		editor.putInt (prefName, value);		
		editor.apply();
	}	
	
	/**
	 * Returns -1 for a missing key or a non-int value, so a stored -1 cannot be told apart from
	 * either case.
	 */
	static int getPrefInt (Context context, String prefName, String appId) {
		SharedPreferences prefs = context.getSharedPreferences (appId, Context.MODE_PRIVATE);
		
		int value = -1;
		try {
			value = prefs.getInt (prefName, -1);
		}
		catch (ClassCastException e) {
			value = -1;
		}

		return value;
	}	
}
