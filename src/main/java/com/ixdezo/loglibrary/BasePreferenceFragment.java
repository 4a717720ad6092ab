/*
 * Base for a source's settings screen: onCreate takes the source id from the arguments
 * SourceSettingsActivity passes, inflates the subclass's preference XML, then calls
 * loadPreferences; onPause calls savePreferences each time the screen is left.
 */
package com.ixdezo.loglibrary;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * A source's settings screen: loads the stored config into the controls when created and saves
 * them when the screen is left.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment
{
	protected Context context;
	protected int sourceId;

	protected abstract int getPreferencesResource();
	protected abstract void loadPreferences();
	protected abstract void savePreferences();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		sourceId = getArguments().getInt(SourceSettingsActivity.EXTRA_SOURCE_ID);
		// The controls must exist before loadPreferences fills them.
		addPreferencesFromResource(getPreferencesResource());
		loadPreferences();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		savePreferences();
	}
}
