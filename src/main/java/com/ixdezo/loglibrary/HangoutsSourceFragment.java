/*
 * Edits a Hangouts log source's settings through a preference screen built from an XML resource.
 * loadPreferences fills the widgets from resource defaults when no source is stored for sourceId,
 * and from the stored HangoutsSourceConfig otherwise. savePreferences reads the widgets back,
 * builds a new config and replaces the stored source with it. onResume greys out the options while
 * the source lacks notification access and rewrites the summary of the access entry. Load and save
 * look up the same preference keys, so a key renamed in the XML must be renamed in both methods.
 */
package com.ixdezo.loglibrary;

import android.content.res.Resources;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.ixdezo.library.ResourcePreference;
import com.github.danielnilsson9.colorpickerview.preference.ColorPreference;

public class HangoutsSourceFragment extends BasePreferenceFragment
{
	@Override
	protected final int getPreferencesResource()
	{
		return R.xml.hangoutssource_preferences;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		LogSource source = ConfigStore.getSource(context, sourceId);
		// Checked on every resume, so the screen reflects access granted while the fragment was
		// paused.
		boolean accessEnabled = source.hasNotificationAccess();

		Preference enableNotificationAccess = null;
		PreferenceScreen screen = getPreferenceScreen();
		// Only direct children of the screen are visited, not the preferences inside a category.
		for (int i=0; i< screen.getPreferenceCount(); i++)
		{
			Preference preference = screen.getPreference(i);
			if (preference != null)
			{
				String key = preference.getKey();
				// The access entry itself is never disabled here, so it stays reachable in both
				// states.
				if (key != null && !key.equals("hangoutssource_enable"))
					preference.setEnabled(accessEnabled);
				else
					enableNotificationAccess = preference;
			}
		}

		if (enableNotificationAccess != null)
		{
			String appname = context.getString(R.string.app_name);
			String summary = accessEnabled ? "Notification access has been enabled for this widget."
					: "Touch here to enable notification access for this widget. You must check '" + appname + "' on the next screen.";
			enableNotificationAccess.setSummary(summary);
		}
	}

	@Override
	protected final void savePreferences()
	{
		CheckBoxPreference showImage = (CheckBoxPreference) findPreference("hangoutssource_show_contact_image");
		CheckBoxPreference showName = (CheckBoxPreference) findPreference("hangoutssource_show_name");
		CheckBoxPreference longDate = (CheckBoxPreference) findPreference("hangoutssource_long_date");
		EditTextPreference maxlines = (EditTextPreference) findPreference("hangoutssource_maxlines");
		ResourcePreference bubblestyle = (ResourcePreference) findPreference("hangoutssource_bubblestyle");
		ColorPreference rowcolor = (ColorPreference) findPreference("hangoutssource_rowcolor");
		ColorPreference textcolor = (ColorPreference) findPreference("hangoutssource_textcolor");
		ColorPreference bubblecolor = (ColorPreference) findPreference("hangoutssource_bubblecolor");
		CheckBoxPreference showEmblem = (CheckBoxPreference) findPreference("hangoutssource_show_emblem");
		EditTextPreference textSize = (EditTextPreference) findPreference("hangoutssource_textsize");

		BaseSourceConfig baseconfig = ConfigStore.getSource(context, sourceId).getConfig();
		HangoutsSourceConfig config = new HangoutsSourceConfig(baseconfig); //copies passed values

		// The count is always reset to the resource default instead of being kept from the stored
		// config.
		config.count = getResources().getInteger(R.integer.hangouts_source_default_count);

		config.showContactImage = showImage.isChecked();
		config.showName = showName.isChecked();
		config.longDate = longDate.isChecked();
		// If the entry cannot be parsed, maxLines keeps the initializer value of 4 from the new
		// config.
		try { config.maxLines = Integer.parseInt(maxlines.getText()); }
		catch (NumberFormatException e)  { /* keep the default */ }
		config.rowColor = rowcolor.a;
		config.textColor = textcolor.a;
		config.bubbleStyle = bubblestyle.getResourceId();
		config.bubbleColor = bubblecolor.a;
		config.showEmblem = showEmblem.isChecked();
		// The drawable's entry name is stored next to its id so loadPreferences can look the
		// drawable up by name, because numeric resource ids can change between builds.
		config.bubbleStyleName = context.getResources().getResourceEntryName(config.bubbleStyle);
		// Below Jelly Bean, loadPreferences removes the text size entry from the screen, so
		// textSize is null here and the config keeps its initial size.
		if (textSize != null)
		{
			float defaultTextSize = config.textSize;
			// The current size is saved before parsing, so a bad entry restores it; for example,
			// "abc" leaves 15.
			try { config.textSize = Float.parseFloat(textSize.getText()); }
			catch (NumberFormatException e)  { config.textSize = defaultTextSize; }
		}

		// The stored source is replaced by removing the old entry and then adding a HangoutsSource
		// built from config.
		ConfigStore.removeSource(context, sourceId);
		ConfigStore.addSource(context, HangoutsSource.class, config);
	}

	@Override
	protected final void loadPreferences()
	{
		//prepare references
		CheckBoxPreference showImage = (CheckBoxPreference) findPreference("hangoutssource_show_contact_image");
		CheckBoxPreference showName = (CheckBoxPreference) findPreference("hangoutssource_show_name");
		CheckBoxPreference longDate = (CheckBoxPreference) findPreference("hangoutssource_long_date");
		EditTextPreference maxlines = (EditTextPreference) findPreference("hangoutssource_maxlines");
		ResourcePreference bubblestyle = (ResourcePreference) findPreference("hangoutssource_bubblestyle");
		ColorPreference rowcolor = (ColorPreference) findPreference("hangoutssource_rowcolor");
		ColorPreference textcolor = (ColorPreference) findPreference("hangoutssource_textcolor");
		ColorPreference bubblecolor = (ColorPreference) findPreference("hangoutssource_bubblecolor");
		CheckBoxPreference showEmblem = (CheckBoxPreference) findPreference("hangoutssource_show_emblem");
		EditTextPreference textSize = (EditTextPreference) findPreference("hangoutssource_textsize");

		// The text size option is removed below Jelly Bean, and nulling the reference makes the
		// later null checks skip it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			PreferenceCategory pc = (PreferenceCategory) findPreference("hangoutssource_category_appearance");
			pc.removePreference(textSize);
			textSize = null;
		}

		LogSource source = ConfigStore.getSource(context, sourceId);
		// With no stored source, every widget is filled from resource defaults.
		if (source == null)
		{
			//use defaults
			Resources res = getResources();
			showImage.setChecked(res.getBoolean(R.bool.hangouts_source_default_showimage));
			showName.setChecked(res.getBoolean(R.bool.hangouts_source_default_showname));
			longDate.setChecked(res.getBoolean(R.bool.hangouts_source_default_longdate));
			maxlines.setText(Integer.toString(res.getInteger(R.integer.hangouts_source_default_maxlines)));

			bubblestyle.setDefaultValue(HangoutsSourceConfig.defaultBubbleStyle);
			showEmblem.setChecked(res.getBoolean(R.bool.hangouts_source_default_showemblem));
			if (textSize != null)
				textSize.setText(Integer.toString(res.getInteger(R.integer.hangouts_source_default_textsize)));
			bubblecolor.setDefaultValue(HangoutsSourceConfig.defaultBubbleColor);
			rowcolor.setDefaultValue(Integer.toString(res.getInteger(R.color.hangouts_source_default_rowcolor)));
			textcolor.setDefaultValue(Integer.toString(res.getInteger(R.color.hangouts_source_default_textcolor)));
		}
		else
		{
			// The cast relies on the source for this id having been stored with a
			// HangoutsSourceConfig, which savePreferences does.
			HangoutsSourceConfig config = (HangoutsSourceConfig) source.getConfig();
			showImage.setChecked(config.showContactImage);
			showName.setChecked(config.showName);
			longDate.setChecked(config.longDate);
			maxlines.setText(Integer.toString(config.maxLines));
			showEmblem.setChecked(config.showEmblem);
			if (textSize != null)
				textSize.setText(Float.toString(config.textSize));

			// An empty name falls back to the stored numeric id. Otherwise the id is resolved from
			// the name; for example, msg_bubble_incoming becomes the id of
			// drawable/msg_bubble_incoming in this package.
			if (config.bubbleStyleName.isEmpty())
				bubblestyle.setDefaultValue(config.bubbleStyle);
			else
			{ //translate the stored drawable name to a resource id
				int resid = context.getResources().getIdentifier("drawable/" + config.bubbleStyleName
						, null, context.getPackageName());
				bubblestyle.setDefaultValue(resid);
			}

			bubblecolor.setDefaultValue(config.bubbleColor);
			rowcolor.setDefaultValue(config.rowColor);
			textcolor.setDefaultValue(config.textColor);
		}
	}
}
