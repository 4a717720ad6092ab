package com.ixdezo.loglibrary;

/**
 * Names the aapt-made R ids that the library's code uses, nested as R nests them.
 */
public final class AppResourceIds
{
	public static final class xml
	{
		public static final int hangoutssource_preferences = R.xml.hangoutssource_preferences;
		public static final int vibersource_preferences = R.xml.vibersource_preferences;
	}

	public static final class drawable
	{
		public static final int msg_bubble_incoming = R.drawable.msg_bubble_incoming;
		public static final int bg_msg_incoming = R.drawable.bg_msg_incoming;
	}

	public static final class string
	{
		public static final int app_name = R.string.app_name;
	}

	public static final class bool
	{
		public static final int hangouts_source_default_showimage = R.bool.hangouts_source_default_showimage;
		public static final int hangouts_source_default_showname = R.bool.hangouts_source_default_showname;
		public static final int hangouts_source_default_longdate = R.bool.hangouts_source_default_longdate;
		public static final int hangouts_source_default_showemblem = R.bool.hangouts_source_default_showemblem;
		public static final int viber_source_default_showimage = R.bool.viber_source_default_showimage;
		public static final int viber_source_default_showname = R.bool.viber_source_default_showname;
		public static final int viber_source_default_longdate = R.bool.viber_source_default_longdate;
		public static final int viber_source_default_showemblem = R.bool.viber_source_default_showemblem;
	}

	public static final class integer
	{
		public static final int hangouts_source_default_maxlines = R.integer.hangouts_source_default_maxlines;
		public static final int hangouts_source_default_textsize = R.integer.hangouts_source_default_textsize;
		public static final int hangouts_source_default_count = R.integer.hangouts_source_default_count;
		public static final int viber_source_default_maxlines = R.integer.viber_source_default_maxlines;
		public static final int viber_source_default_textsize = R.integer.viber_source_default_textsize;
		public static final int viber_source_default_count = R.integer.viber_source_default_count;
	}

	public static final class color
	{
		public static final int hangouts_source_default_rowcolor = R.color.hangouts_source_default_rowcolor;
		public static final int hangouts_source_default_textcolor = R.color.hangouts_source_default_textcolor;
		public static final int viber_source_default_rowcolor = R.color.viber_source_default_rowcolor;
		public static final int viber_source_default_textcolor = R.color.viber_source_default_textcolor;
	}
}
