/*
 * Opens SourceSettingsActivity under Robolectric with each source's fragment and checks three
 * things: the stored config shows in the controls; edits are saved to ConfigStore when the screen
 * pauses, with bad input falling back to defaults and count reset while the other base fields are
 * kept; and every control follows whether the app's notification listener has access.
 */
package com.ixdezo.loglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import com.github.danielnilsson9.colorpickerview.preference.ColorPreference;
import com.ixdezo.library.ResourcePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SourceSettingsScreenTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<SourceSettingsActivity> open(Class<? extends BasePreferenceFragment> fragment, int sourceId)
	{
		// Mirrors what a real caller sends: the fragment's class name and the source id, which the
		// activity passes on as the fragment's arguments; setup runs the activity through resume,
		// so the controls are already loaded.
		Intent intent = new Intent(context, SourceSettingsActivity.class)
				.putExtra(SourceSettingsActivity.EXTRA_FRAGMENT, fragment.getName())
				.putExtra(SourceSettingsActivity.EXTRA_SOURCE_ID, sourceId);
		return Robolectric.buildActivity(SourceSettingsActivity.class, intent).setup();
	}

	private static PreferenceFragment fragment(ActivityController<SourceSettingsActivity> screen)
	{
		// The activity puts its one fragment in android.R.id.content, so it is found by that id.
		return (PreferenceFragment) screen.get().getFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void hangoutsScreenShowsAndSavesTheConfig()
	{
		HangoutsSourceConfig stored = new HangoutsSourceConfig();
		// count 99 should not survive: saving replaces it with the resource default, checked
		// below.
		stored.sourceId = 7; stored.widgetId = 3; stored.count = 99; stored.position = 2;
		stored.showName = false; stored.maxLines = 6; stored.textColor = 0xff112233;
		// bubbleStyle 1 is not what the screen uses: it picks the drawable by bubbleStyleName, and
		// saving writes that drawable's id.
		stored.bubbleStyle = 1; stored.bubbleStyleName = "bg_msg_incoming"; stored.textSize = 18;
		ConfigStore.addSource(context, HangoutsSource.class, stored);

		ActivityController<SourceSettingsActivity> screen = open(HangoutsSourceFragment.class, 7);
		PreferenceFragment fragment = fragment(screen);
		CheckBoxPreference showName = (CheckBoxPreference) fragment.findPreference("hangoutssource_show_name");
		EditTextPreference maxLines = (EditTextPreference) fragment.findPreference("hangoutssource_maxlines");
		EditTextPreference textSize = (EditTextPreference) fragment.findPreference("hangoutssource_textsize");
		ColorPreference textColor = (ColorPreference) fragment.findPreference("hangoutssource_textcolor");
		assertFalse(showName.isChecked());
		assertEquals("6", maxLines.getText());
		// textSize is a float, so 18 reads back as 18.0.
		assertEquals("18.0", textSize.getText());
		// a holds the colour ColorPreference last parsed.
		assertEquals(0xff112233, textColor.a);
		assertEquals(R.drawable.bg_msg_incoming,
				((ResourcePreference) fragment.findPreference("hangoutssource_bubblestyle")).getResourceId());

		showName.setChecked(true);
		// Text that isn't a number should save as the default of 4 lines.
		maxLines.setText("many");
		textSize.setText("20");
		textColor.setText("#ff0000ff");
		// Pausing runs onPause and so savePreferences.
		screen.pause();

		HangoutsSourceConfig saved = ((HangoutsSource) ConfigStore.getSource(context, 7)).getConfig();
		assertTrue(saved.showName);
		assertEquals(4, saved.maxLines);
		assertEquals(20f, saved.textSize, 0f);
		assertEquals(0xff0000ff, saved.textColor);
		assertEquals(R.drawable.bg_msg_incoming, saved.bubbleStyle);
		// count comes back as the resource default, not the stored 99, while widgetId and position
		// keep their stored values.
		assertEquals(context.getResources().getInteger(R.integer.hangouts_source_default_count), saved.count);
		assertEquals(3, saved.widgetId);
		assertEquals(2, saved.position);

		screen.stop().destroy();
		// A new screen must load the saved value, not the one first stored.
		fragment = fragment(open(HangoutsSourceFragment.class, 7));
		assertTrue(((CheckBoxPreference) fragment.findPreference("hangoutssource_show_name")).isChecked());
	}

	@Test
	public void viberScreenShowsAndSavesTheConfig()
	{
		ViberSourceConfig stored = new ViberSourceConfig();
		stored.sourceId = 8; stored.widgetId = 4; stored.count = 99; stored.position = 5;
		stored.longDate = true; stored.bubbleColor = 0xff445566; stored.maxLines = 6;
		// As with Hangouts, bubbleStyle 1 is ignored in favour of the name.
		stored.bubbleStyle = 1; stored.bubbleStyleName = "msg_bubble_incoming";
		ConfigStore.addSource(context, ViberSource.class, stored);

		ActivityController<SourceSettingsActivity> screen = open(ViberSourceFragment.class, 8);
		PreferenceFragment fragment = fragment(screen);
		CheckBoxPreference longDate = (CheckBoxPreference) fragment.findPreference("vibersource_long_date");
		ColorPreference bubbleColor = (ColorPreference) fragment.findPreference("vibersource_bubblecolor");
		EditTextPreference textSize = (EditTextPreference) fragment.findPreference("vibersource_textsize");
		assertTrue(longDate.isChecked());
		assertEquals(0xff445566, bubbleColor.a);
		assertEquals(R.drawable.msg_bubble_incoming,
				((ResourcePreference) fragment.findPreference("vibersource_bubblestyle")).getResourceId());

		longDate.setChecked(false);
		// The decimal form of 0xff00ff00, read as a signed int.
		bubbleColor.setText("-16711936");
		// An unreadable text size should save as 15, and empty max lines as 4.
		textSize.setText("big");
		((EditTextPreference) fragment.findPreference("vibersource_maxlines")).setText("");
		screen.pause();

		ViberSourceConfig saved = ((ViberSource) ConfigStore.getSource(context, 8)).getConfig();
		assertFalse(saved.longDate);
		assertEquals(0xff00ff00, saved.bubbleColor);
		assertEquals(15f, saved.textSize, 0f);
		assertEquals(4, saved.maxLines);
		// The name-based bubble choice is kept as the stored name.
		assertEquals("msg_bubble_incoming", saved.bubbleStyleName);
		assertEquals(context.getResources().getInteger(R.integer.viber_source_default_count), saved.count);
		assertEquals(8, saved.sourceId);
		assertEquals(4, saved.widgetId);
		assertEquals(5, saved.position);
	}

	@Test
	public void screensFollowNotificationAccess()
	{
		Intent listener = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// Exactly one service in the app answers the notification listener action, so the setting
		// written below names a service the manifest really declares.
		assertEquals(1, context.getPackageManager().queryIntentServices(listener, 0).size());

		HangoutsSourceConfig hangouts = new HangoutsSourceConfig();
		hangouts.sourceId = 1;
		ConfigStore.addSource(context, HangoutsSource.class, hangouts);
		ViberSourceConfig viber = new ViberSourceConfig();
		viber.sourceId = 2;
		ConfigStore.addSource(context, ViberSource.class, viber);

		// First without access, then with: the secure setting hasNotificationAccess reads is
		// written as an empty list, then as this app's flattened listener name.
		for (boolean access : new boolean[] { false, true })
		{
			Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
					access ? new ComponentName(context, LogNotificationListener.class).flattenToString() : "");
			// Each check opens a new screen, so the fragment reads the setting just written.
			assertAccessShown(open(HangoutsSourceFragment.class, 1), "hangoutssource_enable", access);
			assertAccessShown(open(ViberSourceFragment.class, 2), "vibersource_enable", access);
		}
	}

	private static void assertAccessShown(ActivityController<SourceSettingsActivity> screen, String enableKey, boolean access)
	{
		// Walks the top-level entries: the enable entry always opens the system's notification
		// access settings and its summary states the access; every other control is enabled only
		// with access.
		PreferenceScreen preferences = fragment(screen).getPreferenceScreen();
		for (int i = 0; i < preferences.getPreferenceCount(); i++)
		{
			Preference preference = preferences.getPreference(i);
			if (enableKey.equals(preference.getKey()))
			{
				assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, preference.getIntent().getAction());
				assertTrue(preference.getSummary().toString()
						.startsWith(access ? "Notification access has been enabled" : "Touch here to enable"));
			}
			else if (preference instanceof PreferenceCategory) // a category always says disabled; its entries follow it
				assertEquals(access, ((PreferenceCategory) preference).getPreference(0).isEnabled());
			else
				assertEquals(access, preference.isEnabled());
		}
	}
}
