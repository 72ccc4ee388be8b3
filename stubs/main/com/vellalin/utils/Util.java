// Stand-in for the Vellalin sign-in and payment SDK: reads what mgLogin stored.
package com.vellalin.utils;

import android.content.Context;

public class Util {
	public static final String PREFS = "vellalin_sdk";

	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}
}
