/*
 * Base for the sources ConfigStore rebuilds: it keeps the raw config string, and each subclass's
 * getConfig parses it into a new config through readConfig, which ignores the count deserialize
 * returns, so an unreadable string just gives the config's defaults.
 */
package com.ixdezo.loglibrary;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.Arrays;

/**
 * A stored log source, as ConfigStore gives it back: its config is read from the stored string.
 */
public abstract class LogSource
{
	protected final Context context;
	private final String serializedConfig;

	protected LogSource(Context context, String serializedConfig)
	{
		this.context = context;
		this.serializedConfig = serializedConfig;
	}

	public abstract BaseSourceConfig getConfig();

	protected final <T extends BaseSourceConfig> T readConfig(T config)
	{
		config.deserialize(serializedConfig);
		return config;
	}

	/** True when the system's enabled notification listeners hold this app's listener. */
	public boolean hasNotificationAccess()
	{
		String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
		String own = new ComponentName(context, LogNotificationListener.class).flattenToString();
		// The setting lists flattened component names separated by colons; null means none are
		// enabled.
		return listeners != null && Arrays.asList(listeners.split(":")).contains(own);
	}
}
