/*
 * Stand-in for ColorPickerView's ColorPreference, which no registry here serves. It keeps the
 * colour in the public field a; the user sets it by typing it, as #rrggbb, #aarrggbb or a
 * signed decimal int.
 */
package com.github.danielnilsson9.colorpickerview.preference;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class ColorPreference extends EditTextPreference
{
	public int a;

	public ColorPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Makes the colour given as an Integer or a decimal String the current one. */
	@Override
	public void setDefaultValue(Object colour)
	{
		super.setDefaultValue(colour);
		setText(colour.toString());
	}

	@Override
	public void setText(String text)
	{
		try
		{
			// Typed text sets the colour here; the library's ColorPreference sets it through a
			// picker dialog.
			a = text.startsWith("#") ? Color.parseColor(text) : Integer.parseInt(text);
		}
		catch (RuntimeException e) { return; } // not a colour: the current one stays
		super.setText(text);
	}
}
