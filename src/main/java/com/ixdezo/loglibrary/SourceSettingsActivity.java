/*
 * Fills android.R.id.content with a fragment built from the class name in the intent, handing it
 * every intent extra as arguments, which is how BasePreferenceFragment gets its source id.
 */
package com.ixdezo.loglibrary;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Shows the settings fragment named in the intent for the source id in the intent; the intent's
 * extras become the fragment's arguments. The caller stores the source first (ConfigStore.addSource).
 */
public class SourceSettingsActivity extends Activity
{
	public static final String EXTRA_FRAGMENT = "fragment";
	public static final String EXTRA_SOURCE_ID = "sourceId";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself, so adding one here
		// would give two.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(android.R.id.content,
					Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras())).commit();
	}
}
