package com.qualara.tree.treemodel.parser;

import com.qualara.tree.treemodel.imp.TreeModelFactory;

import java.util.ArrayList;

public class MiningSchema
{
	// member variables
	private ArrayList mMiningFields = new ArrayList();

	// member functions

	public void addMiningField(MiningField mf)
	{
		if (mf != null)
		{
			mMiningFields.add(mf);
		}
	}

	public MiningField[] getMiningFields()
	{
		MiningField[] mFields = new MiningField[mMiningFields.size()];
		for (int i = 0; i < mMiningFields.size(); i++)
		{
			mFields[i] = (MiningField) mMiningFields.get(i);
		}

		return mFields;
	}

	/**
	 * Returns the first predicted field in insertion order, or null when none is predicted. Usage
	 * type is never null, so the equals call cannot throw.
	 */
	public MiningField getTargetField()
	{
		// loop over array list to find the first mining field that is predicted
		for (int i = 0; i < mMiningFields.size(); i++)
		{
			MiningField mf = (MiningField) mMiningFields.get(i);
			if ((mf.getUsageType()).equals(PMMLTags.XML_ATT_MF_FUT_PREDICTED))
			{
				return mf;
			}
		}
		// to get here means the target field is not found
		return null;
	}

	/**
	 * A linear scan over the trimmed key where the earliest match wins. With duplicate names this
	 * returns the first one added, while Dictionary returns the last.
	 */
	public MiningField getMiningField(String name)
	{

		// loop over array list to match the mining field name to be found
		if (name != null)
		{
			String rightTrimName = TreeModelFactory.rtrim(name);

			for (int i = 0; i < mMiningFields.size(); i++)
			{
				MiningField mf = (MiningField) mMiningFields.get(i);
				if (rightTrimName.equals(mf.getName()))
				{
					return mf;
				}
			}
		}

		// to get here means the mining field is not found
		return null;

	}

	// debug
	@Override
	public String toString()
	{
		String msStr = "";
		msStr += "\n\n----------Mining schema Info----------";
		msStr += "\nNumber of mining fields: " + mMiningFields.size();
		for (int i = 0; i < mMiningFields.size(); i++)
		{
			MiningField mf = (MiningField) mMiningFields.get(i);
			msStr += "\nMiningField-" + (i + 1) + mf.toString();
		}
		return msStr;
	}

}
