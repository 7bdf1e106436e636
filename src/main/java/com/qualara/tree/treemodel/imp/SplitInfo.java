package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;

/**
 * Fields have package access and are set directly by callers in this package.
 */
class SplitInfo 
{
	String mCompetitorVariable;
	
  	ArrayList mSurrogateVariables;
    
	//tells that at least one of the parent nodes
	//the surrogates belong to has missing values
	boolean hasMissingValues;

	//this boolean tells us if the rule generated this boolean
	//was a "dumb rule" - meaning the rules strength was not
	//strong enough to generate a real rule
	boolean hasDumbRule;
	
	//constructors
	public SplitInfo(boolean bDumbRule)
	{
		mCompetitorVariable = null;
		// Starts empty; entries may be null, which toString prints as NULL.
		mSurrogateVariables = new ArrayList();
		hasMissingValues = false;
		hasDumbRule = bDumbRule;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n<SplitInfo>"); 
		sb.append("\nCompetitor variable: " + mCompetitorVariable);
		sb.append("\nThere are " + mSurrogateVariables.size() + " surrogates.");
		for(int i = 0; i < mSurrogateVariables.size(); i++)
		{
			if(mSurrogateVariables.get(i) != null)
			{
				sb.append("\nsurrogate " + i + ": " + ((IVariable)mSurrogateVariables.get(i)).getName());
			}
			else
			{
				sb.append("\nsurrogate " + i + ": NULL");
			}
		}
		sb.append("\nmissing value: " + hasMissingValues);
		sb.append("\ndumb rule: " + hasDumbRule);
		sb.append("\n<\\SplitInfo>\n"); 
		return sb.toString();
	}
}
