/*
 * Settings screen for one widget's Viber source. loadPreferences fills the controls from resource
 * defaults when no source is stored yet, or otherwise from the stored ViberSourceConfig.
 * savePreferences reads the controls back into a new config and replaces the stored source with
 * it. onResume disables every top-level setting except the enable entry while the source lacks
 * notification access. All three methods work on the inherited context and sourceId, and load and
 * save find their controls by the same preference keys.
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

public class ViberSourceFragment extends BasePreferenceFragment {

	@Override
	protected final int getPreferencesResource() {
		return R.xml.vibersource_preferences;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Walks only the top-level preferences. The entry with no key or with key
		// vibersource_enable is kept to show the access status, and the last such match wins.
		// Every other entry is enabled only while the source has notification access.
		LogSource source = ConfigStore.getSource(context, sourceId);
		boolean enabled = source.hasNotificationAccess();
		Preference pref = null;
	    Preference temp = null;
	    String desc = null;
		PreferenceScreen pscreen = getPreferenceScreen();
		for(int i=0;i<pscreen.getPreferenceCount();i++) {
            temp = pscreen.getPreference(i);
            if(temp != null) {
            	String key = temp.getKey();
    			if(key==null || key.equals("vibersource_enable")) {
    				pref = temp;
    			} else {
    				temp.setEnabled(enabled);
    			}
            }
        }
		// The summary either confirms that access is on or tells the user how to grant it, naming
		// the app as it is listed on the settings screen.
		if(pref != null) {
			if(enabled) {
				desc = "Notification access has been enabled for this widget.";
			} else {
				desc = "Touch here to enable notification access for this widget. You must check '"+context.getString(R.string.app_name) + "' on the next screen.";
			}
			pref.setSummary(desc);
		}
	}

	@Override
	protected final void savePreferences() {
		CheckBoxPreference show_contact_image = (CheckBoxPreference) findPreference("vibersource_show_contact_image");
		CheckBoxPreference show_name = (CheckBoxPreference) findPreference("vibersource_show_name");
		CheckBoxPreference long_date = (CheckBoxPreference) findPreference("vibersource_long_date");
		EditTextPreference max_lines = (EditTextPreference) findPreference("vibersource_maxlines");
		ResourcePreference bubble_style = (ResourcePreference)findPreference("vibersource_bubblestyle");
		ColorPreference row_color = (ColorPreference)findPreference("vibersource_rowcolor");
		ColorPreference text_color = (ColorPreference)findPreference("vibersource_textcolor");
		ColorPreference bubble_color = (ColorPreference)findPreference("vibersource_bubblecolor");
		CheckBoxPreference emblem = (CheckBoxPreference) findPreference("vibersource_show_emblem");
		EditTextPreference textsize = (EditTextPreference) findPreference("vibersource_textsize");
		
		
		// Starts from the stored base fields, so widget and position carry over, and then resets
		// count to the resource default whatever it was before.
		BaseSourceConfig base = ConfigStore.getSource(context, sourceId).getConfig();
		ViberSourceConfig config = new ViberSourceConfig(base);
		config.count = getResources().getInteger(R.integer.viber_source_default_count);
		config.showContactImage = show_contact_image.isChecked();
		config.showName = show_name.isChecked();
		config.longDate = long_date.isChecked();
		// Unparseable text keeps the constructor's default, so entering abc saves 4 lines.
		try{
			config.maxLines = Integer.parseInt(max_lines.getText());
		}catch(NumberFormatException e){
		}
		config.rowColor = row_color.a;
		config.textColor = text_color.a;
		config.bubbleStyle = bubble_style.getResourceId();
		config.bubbleColor = bubble_color.a;
		config.showEmblem = emblem.isChecked();
		// The drawable's entry name is stored alongside its id so loadPreferences can look the
		// style up by name, because numeric resource ids can differ between builds.
		config.bubbleStyleName = context.getResources().getResourceEntryName(config.bubbleStyle);
		// textsize is null when loadPreferences removed it on old API levels; in that case the
		// constructor's default of 15 is kept.
		if(textsize!=null) {
			float def = config.textSize;
			try{
				config.textSize = Float.parseFloat(textsize.getText());
			}catch(NumberFormatException e){
				config.textSize = def;
			}
		}
		// Removing and then adding replaces the stored source for this sourceId with one built
		// from the new config.
		ConfigStore.removeSource(context, sourceId);
		ConfigStore.addSource(context, ViberSource.class, config);
	}
	
	@Override
	protected final void loadPreferences() {
		CheckBoxPreference show_contact_image = (CheckBoxPreference) findPreference("vibersource_show_contact_image");
		CheckBoxPreference show_name = (CheckBoxPreference) findPreference("vibersource_show_name");
		CheckBoxPreference long_date = (CheckBoxPreference) findPreference("vibersource_long_date");
		EditTextPreference max_lines = (EditTextPreference) findPreference("vibersource_maxlines");
		ResourcePreference bubble_style = (ResourcePreference)findPreference("vibersource_bubblestyle");
		ColorPreference row_color = (ColorPreference)findPreference("vibersource_rowcolor");
		ColorPreference text_color = (ColorPreference)findPreference("vibersource_textcolor");
		ColorPreference bubble_color = (ColorPreference)findPreference("vibersource_bubblecolor");
		CheckBoxPreference emblem = (CheckBoxPreference) findPreference("vibersource_show_emblem");
		EditTextPreference textsize = (EditTextPreference) findPreference("vibersource_textsize");
		// Below API 16 the text size preference is removed from its category and set to null, and
		// the later null checks rely on this.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			PreferenceCategory appearance = (PreferenceCategory) findPreference("vibersource_category_appearance");
			appearance.removePreference(textsize);
			textsize = null;
		}
		
		LogSource source = ConfigStore.getSource(context, sourceId);
		
		// No stored source means a new widget, so the controls are filled from resource defaults.
		if(source==null) {
			Resources res = getResources();
			show_contact_image.setChecked(res.getBoolean(R.bool.viber_source_default_showimage));
			show_name.setChecked(res.getBoolean(R.bool.viber_source_default_showname));
			long_date.setChecked(res.getBoolean(R.bool.viber_source_default_longdate));
			max_lines.setText(Integer.toString(res.getInteger(R.integer.viber_source_default_maxlines)));
			bubble_style.setDefaultValue(ViberSourceConfig.defaultBubbleStyle);
			emblem.setChecked(res.getBoolean(R.bool.viber_source_default_showemblem));
			if(textsize != null) textsize.setText(Integer.toString(res.getInteger(R.integer.viber_source_default_textsize)));
			bubble_color.setDefaultValue(ViberSourceConfig.defaultBubbleColor);
			row_color.setDefaultValue(Integer.toString(res.getInteger(R.color.viber_source_default_rowcolor)));
			text_color.setDefaultValue(Integer.toString(res.getInteger(R.color.viber_source_default_textcolor)));
		} else {
			// For an existing source, the controls mirror its saved config.
			ViberSourceConfig config = (ViberSourceConfig)source.getConfig();
			show_contact_image.setChecked(config.showContactImage);
			show_name.setChecked(config.showName);
			long_date.setChecked(config.longDate);
			max_lines.setText(Integer.toString(config.maxLines));
			emblem.setChecked(config.showEmblem);
			if(textsize != null) textsize.setText(Float.toString(config.textSize));
			// A saved name is resolved to a drawable id in the current package; the stored numeric
			// id is used only when no name was saved.
			if(!config.bubbleStyleName.isEmpty()) {
				bubble_style.setDefaultValue(context.getResources().getIdentifier("drawable/"+config.bubbleStyleName, null, context.getPackageName()));
			} else {
				bubble_style.setDefaultValue(config.bubbleStyle);
			}
			bubble_color.setDefaultValue(config.bubbleColor);
			row_color.setDefaultValue(config.rowColor);
			text_color.setDefaultValue(config.textColor);
		}
	}

}
