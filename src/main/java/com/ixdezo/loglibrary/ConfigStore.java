/*
 * Keeps each source as two strings in the private "sources" preferences, "<id>.class" and
 * "<id>.config"; getSource rebuilds the source by reflection through the named class's public
 * (Context, String) constructor, so every LogSource subclass needs one.
 */
package com.ixdezo.loglibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each source's class and serialized config in SharedPreferences, under its source id.
 */
public final class ConfigStore
{
	private static final String name = "sources";

	private ConfigStore() {}

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void addSource(Context context, Class<? extends LogSource> sourceClass, BaseSourceConfig config)
	{
		// Storing under an id already in use overwrites both entries; commit writes before
		// returning.
		preferences(context).edit()
				.putString(config.sourceId + ".class", sourceClass.getName())
				.putString(config.sourceId + ".config", config.serialize())
				.commit();
	}

	/** The stored source, or null when none is stored under this id. */
	public static LogSource getSource(Context context, int sourceId)
	{
		SharedPreferences preferences = preferences(context);
		String className = preferences.getString(sourceId + ".class", null);
		if (className == null)
			return null;
		try
		{
			// A missing config entry passes an empty string; a class that can't be found or built
			// becomes an IllegalStateException.
			return (LogSource) Class.forName(className).getConstructor(Context.class, String.class)
					.newInstance(context, preferences.getString(sourceId + ".config", ""));
		}
		catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}

	public static void removeSource(Context context, int sourceId)
	{
		preferences(context).edit().remove(sourceId + ".class").remove(sourceId + ".config").commit();
	}
}
