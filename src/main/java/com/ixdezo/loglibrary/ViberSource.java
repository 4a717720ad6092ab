/*
 * Reads its stored string as a ViberSourceConfig, parsing a fresh copy on every getConfig call.
 */
package com.ixdezo.loglibrary;

import android.content.Context;

public class ViberSource extends LogSource
{
	public ViberSource(Context context, String serializedConfig)
	{
		super(context, serializedConfig);
	}

	@Override
	public ViberSourceConfig getConfig()
	{
		return readConfig(new ViberSourceConfig());
	}
}
