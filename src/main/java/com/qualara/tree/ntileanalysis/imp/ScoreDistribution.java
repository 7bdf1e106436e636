/*
 * Counts how often each double value has been added, keyed by boxed Double in a raw HashMap, and
 * reports either the most frequent value or the count for one value.
 */
package com.qualara.tree.ntileanalysis.imp;

import java.io.Serializable;
import java.util.HashMap;

/*
 *	Score Distribution: keeps track of the value -> frequency mapping of
 * category values.
 */

class ScoreDistribution implements Serializable
{
	private HashMap mCategoryValueToCount = new HashMap();

	public void add(double value)
	{
		Double key = new Double(value);
		Integer count = (Integer)mCategoryValueToCount.get(key);

		if (count == null) {
			mCategoryValueToCount.put(key, new Integer(1));
		} else {
			mCategoryValueToCount.put(key, new Integer(count.intValue() + 1));
		}
	}

	/**
	 * Scans every key and keeps one only when its count is strictly greater than the best so far,
	 * so ties go to whichever key the HashMap yields first, and an empty distribution returns
	 * null.
	 */
	public Double getDominantCategory()
	{
		Object[] keys = mCategoryValueToCount.keySet().toArray();
		Double dominatedCategoryValue = null;

		int maxCount = 0;
		for (int category = 0; category < keys.length; category++) {
			int categoryCount = ((Integer)mCategoryValueToCount.get(keys[category])).intValue();

			if (categoryCount > maxCount) {
				maxCount = categoryCount;
				dominatedCategoryValue = (Double)keys[category];
			}
		}

		return dominatedCategoryValue;
	}

	public int getCount(Double categoryValue) {
		// A value never added makes get return null, so intValue throws NullPointerException;
		// callers must ask only for values they have added.
		return ((Integer)mCategoryValueToCount.get(categoryValue)).intValue();
	}
}

//	End Class: ScoreDistribution
