/*
 * Holds one allowed value of a DataField: the raw value string, a display string, and a property
 * of valid, invalid or missing. DataField indexes each Value by getValue, so the raw string is the
 * lookup key.
 */
package com.qualara.tree.treemodel.parser;

public class Value
{
	private String mValue; // required
	private String mDisplayValue; // default is same as value
	/**
	 * Starts as valid; setProperty changes it only to one of the three property strings in
	 * PMMLTags.
	 */
	private String mProperty; // default is "valid"

	public Value(String value)
	{
		mValue = value;
		mDisplayValue = value;
		mProperty = PMMLTags.XML_VAL_PROP_VALID;
	}

	// getters
	public String getValue()
	{
		return mValue;
	}

	public String getDisplayValue()
	{
		return mDisplayValue;
	}

	public String getProperty()
	{
		return mProperty;
	}

	// setters
	public void setDisplayValue(String displayValue)
	{
		// A null or empty string resets the display value to the raw value, as DataField does for
		// its display name.
		if (displayValue == null || displayValue.equals(""))
		{
			mDisplayValue = mValue;
		}
		else
		{
			mDisplayValue = displayValue;
		}
	}

	public void setProperty(String property)
	{
		if (property != null)
		{
			if (property.equals(PMMLTags.XML_VAL_PROP_VALID)
					|| property.equals(PMMLTags.XML_VAL_PROP_INVALID)
					|| property.equals(PMMLTags.XML_VAL_PROP_MISSING))
			{
				mProperty = property;
			}
		}
	}

	// debug
	@Override
	public String toString()
	{
		String valStr = "";
		valStr += "\n\t\tValue: " + mValue;
		valStr += "\n\t\tDisplayValue: " + mDisplayValue;
		valStr += "\n\t\tProperty: " + mProperty;
		return valStr;

	}
}
