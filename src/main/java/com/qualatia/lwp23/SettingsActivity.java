package com.qualatia.lwp23;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen: writes the keys that LiveWallpaperService reads to the
 * default shared preferences, saving each default when it first shows.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android throws if an activity's onCreate does not call super.onCreate.
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
