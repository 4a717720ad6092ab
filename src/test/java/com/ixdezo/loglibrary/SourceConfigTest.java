/*
 * Checks the delimited string format of both config types: full round trips, shorter strings whose
 * missing fields keep their defaults, and strings whose base fields can't be read.
 */
package com.ixdezo.loglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SourceConfigTest
{
	private static final String d = BaseSourceConfig.delimiter;

	@Test
	public void configsRoundTripWithEmptyBubbleStyleName()
	{
		HangoutsSourceConfig hangouts = new HangoutsSourceConfig();
		hangouts.sourceId = 7; hangouts.widgetId = 3; hangouts.count = 9; hangouts.position = 2;
		hangouts.showName = false; hangouts.showExtraInfo = true; hangouts.maxLines = 6; hangouts.rowColor = 0x11223344;
		hangouts.textColor = 0xff00ff00; hangouts.bubbleStyle = 42; hangouts.bubbleColor = 5; hangouts.showEmblem = true;
		hangouts.textSize = 18.5f;
		HangoutsSourceConfig hangoutsCopy = new HangoutsSourceConfig();
		// 16 is the token count Hangouts reads, the four base fields plus its own twelve;
		// comparing the two serialize outputs checks every field at once.
		assertEquals(16, hangoutsCopy.deserialize(hangouts.serialize()));
		assertEquals(hangouts.serialize(), hangoutsCopy.serialize());

		ViberSourceConfig viber = new ViberSourceConfig();
		viber.sourceId = 8; viber.widgetId = 4; viber.count = 1; viber.position = 3;
		viber.showContactImage = false; viber.longDate = true; viber.maxLines = 2; viber.rowColor = 0x55667788;
		viber.textColor = 0xffff0000; viber.bubbleStyle = 43; viber.bubbleColor = 6; viber.showEmblem = true;
		viber.textSize = 12.5f;
		ViberSourceConfig viberCopy = new ViberSourceConfig();
		// Viber reads 15 tokens, four base plus eleven of its own.
		assertEquals(15, viberCopy.deserialize(viber.serialize()));
		assertEquals(viber.serialize(), viberCopy.serialize());
	}

	@Test
	public void olderStringsKeepDefaultsForMissingFields()
	{
		HangoutsSourceConfig hangouts = new HangoutsSourceConfig();
		// Eight tokens only: deserialize reports 8, and later fields such as maxLines, textColor,
		// bubbleStyle and textSize keep their defaults, since none of those values is in the
		// string.
		assertEquals(8, hangouts.deserialize("7" + d + "3" + d + "9" + d + "2" + d + "0" + d + "0" + d + "1" + d + "1"));
		assertEquals(7, hangouts.sourceId);
		assertFalse(hangouts.showName);
		assertEquals(true, hangouts.longDate);
		assertEquals(4, hangouts.maxLines);
		assertEquals(0xff000000, hangouts.textColor);
		assertEquals(HangoutsSourceConfig.defaultBubbleStyle, hangouts.bubbleStyle);
		assertEquals(15f, hangouts.textSize, 0f);

		ViberSourceConfig viber = new ViberSourceConfig();
		// Seven tokens: Viber stops at 7, and the same kinds of fields keep their defaults.
		assertEquals(7, viber.deserialize("8" + d + "4" + d + "1" + d + "3" + d + "0" + d + "1" + d + "1"));
		assertEquals(4, viber.widgetId);
		assertFalse(viber.showContactImage);
		assertEquals(true, viber.longDate);
		assertEquals(4, viber.maxLines);
		assertEquals(0xff000000, viber.textColor);
		assertEquals(ViberSourceConfig.defaultBubbleStyle, viber.bubbleStyle);
		assertEquals(15f, viber.textSize, 0f);
	}

	@Test
	public void unreadableBaseFieldsSetNothing()
	{
		HangoutsSourceConfig hangouts = new HangoutsSourceConfig();
		// The first token isn't a number, so nothing is set even though the rest would parse; the
		// Viber string has only two tokens.
		assertEquals(0, hangouts.deserialize("x" + d + "3" + d + "9" + d + "2" + d + "0" + d + "0" + d + "0" + d + "1"));
		ViberSourceConfig viber = new ViberSourceConfig();
		assertEquals(0, viber.deserialize("8" + d + "4"));
		// Matching a fresh object's output shows both still hold only defaults.
		assertEquals(new HangoutsSourceConfig().serialize(), hangouts.serialize());
		assertEquals(new ViberSourceConfig().serialize(), viber.serialize());
	}
}
