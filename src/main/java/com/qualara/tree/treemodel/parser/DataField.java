/*
 * Holds one field of a parsed dictionary: its name, display name, optype, cyclic flag, and ordered
 * lists of Value and Interval objects. Each Value added is also indexed by its value string, so
 * getValue can find it by key, while getValues and getIntervals build new arrays in insertion
 * order. The constructor and setters replace null or unrecognized input with defaults instead of
 * failing.
 */
package com.qualara.tree.treemodel.parser;

import com.qualara.tree.treemodel.imp.TreeModelFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class DataField
{
	// member variables
	private String mName; // defined in pmml spec, required
	/**
	 * Always one of the three optype constants in PMMLTags, because the constructor stores nothing
	 * else and no setter exists.
	 */
	private String mOpType; // defined in pmml spec, required
	private String mDisplayName; // default value is same as the name
	private boolean mCyclic; // default is false
	/**
	 * Values and intervals are kept in the order they were added; these are raw lists, so each
	 * getter casts every element back to its type.
	 */
	private ArrayList mValues = new ArrayList();
	private ArrayList mIntervals = new ArrayList();
	/**
	 * Maps a Value's value string to the Value; only addValue fills it, at the same time as it
	 * adds to mValues.
	 */
	private HashMap mVValueObjectMap = new HashMap();

	// constructors
	public DataField(String name, String optype)
	{
		mName = name;
		mDisplayName = name;
		// Start from categorical so that a null or unrecognized optype falls back to it: "ordinal"
		// is kept, while "numeric" becomes "categorical".
		mOpType = PMMLTags.XML_VAL_OT_CATEGORICAL;
		if (optype != null)
		{
			if (optype.equals(PMMLTags.XML_VAL_OT_CATEGORICAL)
					|| optype.equals(PMMLTags.XML_VAL_OT_ORDINAL)
					|| optype.equals(PMMLTags.XML_VAL_OT_CONTINUOUS))
			{
				mOpType = optype;
			}
		}
		mCyclic = false;
	}

	// getters
	public String getName()
	{
		return mName;
	}

	public String getOpType()
	{
		return mOpType;
	}

	public String getDisplayName()
	{
		return mDisplayName;
	}

	public boolean isCyclic()
	{
		return mCyclic;
	}

	// setters
	public void setDisplayName(String name)
	{
		// A null or empty display name resets to the field name rather than storing a blank.
		if (name == null || name.equals(""))
		{
			mDisplayName = mName;
		}
		else
		{
			mDisplayName = name;
		}
	}

	public void setCyclic(boolean cyclic)
	{
		mCyclic = cyclic;
	}

	// member functions
	public void addValue(Value value)
	{
		if (value != null)
		{
			mValues.add(value);
			// If two Values share one value string, the list keeps both but the map keeps only the
			// later one, so getValue returns that one.
			mVValueObjectMap.put(value.getValue(), value);
		}
	}

	public Value[] getValues()
	{
		Value[] values = new Value[mValues.size()];
		for (int i = 0; i < mValues.size(); i++)
		{
			values[i] = (Value) mValues.get(i);
		}
		return values;
	}

	public void addInterval(Interval interval)
	{
		if (interval != null)
		{
			mIntervals.add(interval);
		}
	}

	public Interval[] getIntervals()
	{
		Interval[] intervals = new Interval[mIntervals.size()];
		for (int i = 0; i < mIntervals.size(); i++)
		{
			intervals[i] = (Interval) mIntervals.get(i);
		}
		return intervals;
	}

	public Value getValue(String val)
	{
		if (val != null)
		{
			// Only the lookup key passes through TreeModelFactory.rtrim, while keys are stored as
			// given, so a stored value is found only if it equals the rtrim result; a null
			// argument returns null without any lookup.
			String rightTrimVal = TreeModelFactory.rtrim(val);
			return (Value) mVValueObjectMap.get(rightTrimVal);
		}
		else
			return null;
	}

	// debug
	@Override
	public String toString()
	{
		String dfStr = "";
		dfStr += "\n\tName: " + mName;
		dfStr += "\n\tDisplayName: " + mDisplayName;
		dfStr += "\n\tOptype: " + mOpType;
		dfStr += "\n\tCyclic: " + mCyclic;

		dfStr += "\n\tNumber of Values: " + mValues.size();
		for (int i = 0; i < mValues.size(); i++)
		{
			Value value = (Value) mValues.get(i);
			dfStr += "\n\tValue-" + (i + 1) + value.toString();
		}

		dfStr += "\n\tNumber of Intervals: " + mIntervals.size();
		for (int i = 0; i < mIntervals.size(); i++)
		{
			Interval interval = (Interval) mIntervals.get(i);
			dfStr += "\n\tInterval-" + (i + 1) + interval.toString();
		}

		dfStr += "\nVValueObjectMap: ";
		if (mVValueObjectMap != null)
		{
			Object[] keys = mVValueObjectMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++)
			{
				dfStr += "\n\t" + keys[i];
				dfStr += "--->" + mVValueObjectMap.get(keys[i]);
			}
		}
		else
		{
			dfStr += "\n\t----- none";
		}

		return dfStr;
	}

}
