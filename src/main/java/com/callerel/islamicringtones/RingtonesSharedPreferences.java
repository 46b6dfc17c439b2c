/*
 * Wraps a context's default SharedPreferences so callers can read string values by key.
 */
package com.callerel.islamicringtones;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Reads the app's default SharedPreferences. */
public class RingtonesSharedPreferences {
	private SharedPreferences preferences;

	public RingtonesSharedPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Returns the value stored under key, or null when there is none. */
	public String getString(String key) {
		// The null default tells a missing key apart from a stored value.
		return preferences.getString(key, null);
	}
}
