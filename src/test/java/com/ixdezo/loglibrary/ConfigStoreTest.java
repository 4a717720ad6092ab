/*
 * Stores a Hangouts and a Viber source, then checks that getSource rebuilds each as its own class
 * with its own config, gives null for an id never stored, and forgets only the removed one.
 */
package com.ixdezo.loglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest
{
	@Test
	public void sourcesAreFoundAsTheirOwnClassUntilRemoved()
	{
		Context context = RuntimeEnvironment.getApplication();
		HangoutsSourceConfig hangouts = new HangoutsSourceConfig();
		hangouts.sourceId = 5;
		hangouts.maxLines = 9;
		ConfigStore.addSource(context, HangoutsSource.class, hangouts);
		ViberSourceConfig viber = new ViberSourceConfig();
		viber.sourceId = 6;
		viber.bubbleStyleName = "bg_msg_incoming";
		ConfigStore.addSource(context, ViberSource.class, viber);

		LogSource found = ConfigStore.getSource(context, 5);
		assertTrue(found instanceof HangoutsSource);
		// maxLines 9 survives the string round trip through storage.
		assertEquals(9, ((HangoutsSource) found).getConfig().maxLines);
		assertEquals("bg_msg_incoming", ((ViberSource) ConfigStore.getSource(context, 6)).getConfig().bubbleStyleName);
		assertNull(ConfigStore.getSource(context, 4));

		ConfigStore.removeSource(context, 5);
		assertNull(ConfigStore.getSource(context, 5));
		// Source 6 still loads after 5 is removed, since each id has its own keys.
		assertEquals(6, ConfigStore.getSource(context, 6).getConfig().sourceId);
	}
}
