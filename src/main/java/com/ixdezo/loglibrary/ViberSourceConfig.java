/*
 * Holds the display settings of one widget's Viber source on top of the base source fields, and
 * turns them into one delimited string and back. serialize appends its values after the base
 * string in a fixed order, and deserialize reads them in that same order from the index the base
 * parser returns, so the two methods must change together.
 */
package com.ixdezo.loglibrary;

import android.graphics.Color;

public class ViberSourceConfig extends BaseSourceConfig {
	/**
	 * Instance fields below copy these statics when a config is constructed, so changing a static
	 * affects only configs created afterwards.
	 */
	public static float defaultTextSize = 15;
	public static int defaultBubbleStyle = R.drawable.bg_msg_incoming;
	public static int defaultBubbleColor = Color.WHITE;
	
	public boolean showContactImage = true;
	public boolean showName = true;
	public boolean longDate = false;
	public int maxLines = 4;
	public int rowColor = Color.TRANSPARENT;
	public int textColor = Color.BLACK;
	public int bubbleStyle = defaultBubbleStyle;
	public int bubbleColor = defaultBubbleColor;
	public String bubbleStyleName = "";
	public float textSize = defaultTextSize;
	public boolean showEmblem = false;

	/**
	 * Copies only the four base fields; every display field keeps its default.
	 */
	public ViberSourceConfig(BaseSourceConfig base) {
		super();
		this.sourceId = base.sourceId;
		this.widgetId = base.widgetId;
		this.count = base.count;
		this.position = base.position;
	}
	
	public ViberSourceConfig() {
	}

	@Override
	public final String serialize() {
		String out = super.serialize();
		out += "%delimiter%";
		// Booleans are written as 1 or 0, and deserialize treats anything other than 1 as false.
		out += (showContactImage)?("1"):("0");
		out += "%delimiter%";
		out += (showName)?("1"):("0");
		out += "%delimiter%";
		out += (longDate)?("1"):("0");
		out += "%delimiter%";
		out += maxLines;
		out += "%delimiter%";
		out += rowColor;
		out += "%delimiter%";
		out += textColor;
		out += "%delimiter%";
		out += bubbleStyle;
		out += "%delimiter%";
		out += bubbleColor;
		out += "%delimiter%";
		out += bubbleStyleName;
		out += "%delimiter%";
		out += (showEmblem?("1"):("0"));
		out += "%delimiter%";
		out += textSize;
		return out;
	}

	@Override
	public final int deserialize(String src) {
		int pos = super.deserialize(src);
		// A zero index from the base parser means nothing usable was read, so the display fields
		// keep their defaults.
		if(pos==0) return pos;
		String[] parts = split(src, delimiter);
		if(parts.length < pos+1) return pos;
		
		this.showContactImage = (parts[pos++].equals("1"))?(true):(false);
		this.showName = (parts[pos++].equals("1"))?(true):(false);
		this.longDate = (parts[pos++].equals("1"))?(true):(false);
		// Fields from here on are read only when present, so a shorter string keeps the defaults:
		// if the base returns 4 and there are 7 parts, only the three flags are read and 7 is
		// returned.
		if(parts.length > pos) this.maxLines = Integer.parseInt(parts[pos++]);
		if(parts.length > pos) this.rowColor = Integer.parseInt(parts[pos++]);
		if(parts.length > pos) this.textColor = Integer.parseInt(parts[pos++]);
		if(parts.length > pos) this.bubbleStyle = Integer.parseInt(parts[pos++]);
		if(parts.length > pos) this.bubbleColor = Integer.parseInt(parts[pos++]);
		if(parts.length > pos) this.bubbleStyleName = parts[pos++];
		if(parts.length > pos) this.showEmblem = (parts[pos++].equals("1"))?(true):(false);
		if(parts.length > pos) this.textSize = Float.parseFloat(parts[pos++]);
		return pos;
	}

}
