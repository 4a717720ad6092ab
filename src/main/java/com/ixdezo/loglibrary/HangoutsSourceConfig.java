/*
 * Holds the display settings for a Hangouts log source on top of the base source settings, and
 * turns them into a single delimited string and back. serialize appends each field after the base
 * string in a fixed order. deserialize reads the tokens back in that same order, starting at the
 * index the base parser returns. When a field is added, both methods must be changed together.
 */
package com.ixdezo.loglibrary;

import android.graphics.Color;

public class HangoutsSourceConfig extends BaseSourceConfig
{
	public boolean showContactImage = true;
	public boolean showName = true;
	public boolean showExtraInfo = false;
	public boolean longDate = false;
	public int maxLines = 4;
	public int rowColor = Color.TRANSPARENT;
	public int textColor = Color.BLACK;
	/**
	 * These initializers read the static defaults below when each object is constructed, so
	 * changing a static default affects only configs created afterwards.
	 */
	public int bubbleStyle = defaultBubbleStyle;
	public int bubbleColor = defaultBubbleColor;
	public String bubbleStyleName = "";
	public float textSize = defaultTextSize;
	public boolean showEmblem = false;

	//defaults
	public static float defaultTextSize = 15;
	public static int defaultBubbleStyle = R.drawable.msg_bubble_incoming;
	public static int defaultBubbleColor = Color.WHITE;

	public HangoutsSourceConfig() { super(); }
	/**
	 * Copies only the four base fields; every display field keeps its initializer value until the
	 * caller or deserialize sets it.
	 */
	public HangoutsSourceConfig(BaseSourceConfig baseconfig)
	{
		super();
		sourceId = baseconfig.sourceId;
		widgetId = baseconfig.widgetId;
		count = baseconfig.count;
		position = baseconfig.position;
	}

	@Override
	public final String serialize()
	{
		String serialized = super.serialize();
		serialized += delimiter;
		serialized += showContactImage ? "1" : "0";
		serialized += delimiter;
		serialized += showName ? "1" : "0";
		serialized += delimiter;
		serialized += showExtraInfo ? "1" : "0";
		serialized += delimiter;
		serialized += longDate ? "1" : "0";
		serialized += delimiter;
		serialized += maxLines;
		serialized += delimiter;
		serialized += rowColor;
		serialized += delimiter;
		serialized += textColor;
		serialized += delimiter;
		serialized += bubbleStyle;
		serialized += delimiter;
		serialized += bubbleColor;
		serialized += delimiter;
		serialized += bubbleStyleName;
		serialized += delimiter;
		serialized += showEmblem ? "1" : "0";
		serialized += delimiter;
		serialized += textSize;
		return serialized;
	}

	@Override
	public final int deserialize(String config)
	{
		// Returns next insert position in fixed fields
		int i = super.deserialize(config);
		if (i == 0) return i; // Check if it was able to grab super
		int j = i;

		// The whole string is split again, so token j is the first token after the base fields.
		String[] tokens = split(config, delimiter);
		if (tokens.length < j+1)
			return i;

		if (tokens[j++].equals("1"))
			showContactImage = true;
		else
			showContactImage = false;

		if (tokens[j++].equals("1"))
			showName = true;
		else
			showName = false;

		if (tokens[j++].equals("1"))
			showExtraInfo = true;
		else
			showExtraInfo = false;

		if (tokens[j++].equals("1"))
			longDate = true;
		else
			longDate = false;

		// From here on, each field is read only if a token remains, so a shorter string leaves the
		// later fields at their defaults; for example, a string ending after maxLines keeps
		// rowColor through textSize at their initial values.
		if (tokens.length > j)
			maxLines = Integer.parseInt(tokens[j++]);

		if (tokens.length > j)
			rowColor = Integer.parseInt(tokens[j++]);

		if (tokens.length > j)
			textColor = Integer.parseInt(tokens[j++]);

		if (tokens.length > j)
			bubbleStyle = Integer.parseInt(tokens[j++]);

		if (tokens.length > j)
			bubbleColor = Integer.parseInt(tokens[j++]);

		if (tokens.length > j)
			bubbleStyleName = tokens[j++];

		if (tokens.length > j)
			showEmblem = tokens[j++].equals("1");

		if (tokens.length > j)
			textSize = Float.parseFloat(tokens[j++]);

		// Returns the index after the last token consumed: the base end index plus 12 when all
		// twelve fields are present.
		return j;
	}
}
