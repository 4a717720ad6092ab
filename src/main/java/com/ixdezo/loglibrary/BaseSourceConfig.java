/*
 * Writes the four integer base fields joined by a literal delimiter and reads them back;
 * deserialize returns how many tokens it used, so a subclass can go on reading its own fields from
 * that index.
 */
package com.ixdezo.loglibrary;

import java.util.regex.Pattern;

/**
 * The fields every source config shares, written first in its delimited string.
 */
public class BaseSourceConfig
{
	public static final String delimiter = "%delimiter%";
	private static final int baseFieldCount = 4;

	public int sourceId;
	public int widgetId;
	public int count;
	public int position;

	public String serialize()
	{
		return sourceId + delimiter + widgetId + delimiter + count + delimiter + position;
	}

	/**
	 * Reads the base fields; returns the index of the first token after them, or 0 (setting
	 * nothing) when they can't be read.
	 */
	public int deserialize(String config)
	{
		String[] tokens = split(config, delimiter);
		if (tokens.length < baseFieldCount)
			return 0;
		// Values are parsed into a scratch array first, so one bad token among the four leaves
		// every field as it was.
		int[] values = new int[baseFieldCount];
		try
		{
			for (int i = 0; i < baseFieldCount; i++)
				values[i] = Integer.parseInt(tokens[i]);
		}
		catch (NumberFormatException e) { return 0; }
		sourceId = values[0];
		widgetId = values[1];
		count = values[2];
		position = values[3];
		return baseFieldCount;
	}

	/** Splits on the literal delimiter, keeping empty tokens. */
	public static String[] split(String text, String delimiter)
	{
		// The -1 limit keeps trailing empty tokens, so an empty last field still counts.
		return text.split(Pattern.quote(delimiter), -1);
	}
}
