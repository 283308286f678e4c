/*
 * Shows the settings screen built from the preference XML resource; PreferenceActivity stores its
 * switches in the default shared preferences.
 */
package com.seltarel.guitar;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen: the switches that Main and TouchView read from the default preferences. */
public class Preference extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preference);
	}
}
