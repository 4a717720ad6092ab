/*
 * Stores a drawable's entry name as the list value and turns it back into a resource id on demand;
 * setDefaultValue converts an id to its name, and every setValue refreshes the icon, so the icon
 * always matches the stored name.
 */
package com.ixdezo.library;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * Lets the user pick one drawable from a list of drawable names (the entry values), showing the
 * chosen one as the icon.
 */
public class ResourcePreference extends ListPreference
{
	public ResourcePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The chosen drawable's resource id, 0 when none is chosen. */
	public int getResourceId()
	{
		// getIdentifier gives 0 for a name no drawable has, the same as no choice.
		return getValue() == null ? 0
				: getContext().getResources().getIdentifier(getValue(), "drawable", getContext().getPackageName());
	}

	/** Makes the drawable with this resource id the chosen one. */
	@Override
	public void setDefaultValue(Object resourceId)
	{
		super.setDefaultValue(resourceId);
		setValue(getContext().getResources().getResourceEntryName((Integer) resourceId));
	}

	@Override
	public void setValue(String value)
	{
		super.setValue(value);
		setIcon(getResourceId());
	}
}
