/*
 * Collects DataField objects in insertion order and also indexes them by name, so callers can
 * either walk all fields or look one up by name; toString joins each field's dump under a numbered
 * heading.
 */
package com.qualara.tree.treemodel.parser;

import com.qualara.tree.treemodel.imp.TreeModelFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class Dictionary
{
	private ArrayList mDataFields = new ArrayList();
	private HashMap mDFNameObjectMap = new HashMap();

	// member functions
	public void addDataField(DataField field)
	{
		if (field != null)
		{
			mDataFields.add(field);
			// A second field with the same name stays in the list but replaces the first one in
			// the name map.
			mDFNameObjectMap.put(field.getName(), field);
		}
	}

	public DataField[] getDataFields()
	{
		DataField[] dfs = new DataField[mDataFields.size()];
		for (int i = 0; i < mDataFields.size(); i++)
		{
			dfs[i] = (DataField) mDataFields.get(i);
		}
		return dfs;
	}

	public DataField getDataField(String name)
	{
		if (name != null)
		{
			// As in DataField.getValue, only the lookup name passes through
			// TreeModelFactory.rtrim; a null name returns null.
			String rightTrimName = TreeModelFactory.rtrim(name);
			return (DataField) mDFNameObjectMap.get(rightTrimName);
		}
		else
			return null;
	}

	// debug
	@Override
	public String toString()
	{
		String dictStr = "";
		dictStr += "\n\n----------Dictionary Info----------";
		dictStr += "\nNumber of fields in dictionary: " + mDataFields.size();
		for (int i = 0; i < mDataFields.size(); i++)
		{
			DataField field = (DataField) mDataFields.get(i);
			dictStr += "\nField-" + (i + 1) + field.toString();
		}

		return dictStr;
	}
}
