/*
 * Holds a non-negative count for one category and an optional percentage, which stays null until
 * setPercent is called; ClsInfo maps category names to these.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;

public class CategoryData
{
	private Double mPercent;
	private Double mCount;
	
	public CategoryData(Double count)
	{
		mPercent = null;
		mCount = null;
		// Null or negative counts throw, with the method name as the message and no cause.
		if(count == null || count < 0)
			throw new TMInvalidInputException("CategoryData()", null);
		mCount = count;
	}

	public Double getPercent()
	{
		return mPercent;
	}

	public void setPercent(Double percent)
	{
		// Writing !(percent >= 0) also rejects NaN, which a plain percent < 0 test would accept.
		if(percent == null || !(percent >= 0))
			throw new TMInvalidInputException("setPercent()", null);
		mPercent = percent;
	}
	
	public Double getCount()
	{
		return mCount;
	}
	
	public String toString()
	{
		String rv = "";
		rv += "\n\tCount: " + mCount;
		rv += "\n\tPercent: " + mPercent;
		return rv;
	}	
}
