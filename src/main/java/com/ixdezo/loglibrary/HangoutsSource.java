/*
 * Reads its stored string as a HangoutsSourceConfig, parsing a fresh copy on every getConfig call.
 */
package com.ixdezo.loglibrary;

import android.content.Context;

public class HangoutsSource extends LogSource
{
	public HangoutsSource(Context context, String serializedConfig)
	{
		super(context, serializedConfig);
	}

	@Override
	public HangoutsSourceConfig getConfig()
	{
		return readConfig(new HangoutsSourceConfig());
	}
}
