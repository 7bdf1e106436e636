/*
 * Holds the settings rule generators read while exporting: whether surrogates, variable labels and
 * value labels are used, an optional numeric locale, and an optional Format for each variable
 * name.
 */
package com.qualara.tree.rules;

import java.text.Format;
import java.util.HashMap;
import java.util.Locale;

/* ===================================================================*/
public class RulesExportOptions
{
	// Data members
	private Locale mNumericLocale = null;
	private boolean mWithSurrogates;
	private boolean mWithVariableLabels;
	private boolean mWithValueLabels;

	//variable name -> Format
	private HashMap mVariableFormat;

	//Constructor
	public RulesExportOptions()
	{
		//Default
		mWithSurrogates = true;
		// Defaults: surrogates on, both kinds of labels off, and no locale or per-variable
		// formats.
		mWithVariableLabels = false;
		mWithValueLabels = false;
		mNumericLocale = null;	//undefined
		// The format map stays null until setFormat is first called.
		mVariableFormat = null;	//undefined		
	}
	
	public String toString()
	{
		return (" WithSurrogates = " + getWithSurrogates() +
				" WithVariableLabels = " + getWithVariableLabels() +
				" WithValueLabels = " + getWithValueLabels());
	}
	
	public Locale getNumericLocale()
	{
		return mNumericLocale;
	}
	
	public void setNumericLocale(Locale numericLocale)
	{
		mNumericLocale = numericLocale;
	}
	
	public boolean getWithSurrogates()
	{
		return mWithSurrogates;
	}
	
	public void setWithSurrogates(boolean withSurrogates)
	{
		mWithSurrogates = withSurrogates;
	}	
	public boolean getWithVariableLabels()
	{
		return mWithVariableLabels;
	}
	
	public void setWithVariableLabels(boolean withVariableLabels)
	{
		mWithVariableLabels = withVariableLabels;
	}
	public boolean getWithValueLabels()
	{
		return mWithValueLabels;
	}
	
	public void setWithValueLabels(boolean withValueLabels)
	{
		mWithValueLabels = withValueLabels;
	}

	/**
	 * Returns null both when no format was ever set and when none was set for this name.
	 */
	public Format getFormat(String varName)
	{
		Format fmt = null;
		if (mVariableFormat != null)
			fmt = (Format)mVariableFormat.get(varName);
		return fmt;
	}

	public void setFormat(String varName, Format fmt)
	{
		// Creates the map on first use; setting a format again for the same name replaces the
		// earlier one.
		if (mVariableFormat == null)
			mVariableFormat = new HashMap();

		mVariableFormat.put(varName, fmt);
	}
}
