/*
 * Mutable options consumed through IFactorySettings, held in plain fields with no validation, so
 * setters accept null and any value. A new instance has no resource name or locale, includes dumb
 * nodes, and does not generate the ordinal predictor value list.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IFactorySettings;

import java.util.Locale;

public class FactorySettings implements IFactorySettings
{
	private String mResourceName;
	private Locale mLocale;
	private boolean mIncludeDumbNodes;
	private boolean mGenerateOrdinalPredictorValueList;
	
	public FactorySettings()
	{
		mResourceName = null;
		mLocale = null;
		// Dumb nodes are kept unless a caller turns them off explicitly.
		mIncludeDumbNodes = true;
		mGenerateOrdinalPredictorValueList = false;
	}
	
	public String getResourceName()
	{
		return mResourceName;
	}

	public void setResourceName(String resourceName)
	{
		mResourceName = resourceName;
	}

	public Locale getLocale()
	{
		return mLocale;
	}

	public void setLocale(Locale locale)
	{
		mLocale = locale;
	}

	public boolean getIncludeDumbNodes()
	{
		return mIncludeDumbNodes;
	}
	
	public void setIncludeDumbNodes(boolean includeDumbNodes)
	{
		mIncludeDumbNodes = includeDumbNodes;
	}

	public boolean getOrdinalPredictorValueListGenerationFlag()
	{
		return mGenerateOrdinalPredictorValueList;
	}

	/**
	 * Setter for the flag read by getOrdinalPredictorValueListGenerationFlag; it only records the
	 * choice and generates nothing itself.
	 */
	public void generateOrdinalPredictorValueList(boolean bGenerate)
	{
		mGenerateOrdinalPredictorValueList = bGenerate;
	}

	/**
	 * Debug text with each setting on its own tab-indented line.
	 */
	public String toString()
	{
		String rv = "";
		rv += "\n\tResourceName: " + mResourceName;
		rv += "\n\tLocale: " + mLocale;
		rv += "\n\tIncludeDumbNodes: " + mIncludeDumbNodes;
		rv += "\n\tGenerateOrdinalPredictorValueList: " + mGenerateOrdinalPredictorValueList;
		return rv;
	}

}
