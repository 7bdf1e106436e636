/*
 * Classification statistics keyed by category name, kept in a HashMap of CategoryData that is
 * created only on the first accepted add. Each public getter returns null when the map is absent,
 * the name is unknown, or that value was never set. The package-level getters give code in this
 * package, such as CumulativeNode, the CategoryData itself so it can set percentages after summing
 * counts.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IClsInfo;

import java.util.HashMap;

public class ClsInfo implements IClsInfo{

	//HashMap <String, CategoryData>
	private HashMap mCategoryNameData = null;

    //
    // package access visibility
    //
    
    HashMap getCategoryNameData()
	{
		return mCategoryNameData;
	}
	
    CategoryData getCategoryData(String categoryName)
    {
        CategoryData rv = null;
        if(mCategoryNameData != null)
            rv = (CategoryData)mCategoryNameData.get(categoryName);
        return rv;
    }

	
    //
    // public access visibility
    //
    
    public Double getCategoryCount(String categoryName)
    {
        Double rv = null;
        CategoryData catData = getCategoryData(categoryName);
        if(catData != null)
            rv = catData.getCount();
        return rv;
    }

    public Double getCategoryPercent(String categoryName)
	{
		Double rv = null;
		CategoryData catData = getCategoryData(categoryName);
		if(catData != null)
			rv = catData.getPercent();
		return rv;
	}
    
	/**
	 * Null names or data are ignored without error; adding an existing name replaces its data,
	 * which lets CumulativeNode overwrite running sums.
	 */
	public void addCategoryData(String categoryName, CategoryData categoryData)
	{
		if(categoryName != null && categoryData != null)
		{
			if(mCategoryNameData == null) {
				mCategoryNameData = new HashMap<String,CategoryData>();
			}
			mCategoryNameData.put(categoryName, categoryData);
		}
	}

	/**
	 * Categories print in HashMap iteration order, not insertion order; the percent prints as null
	 * until setPercent has run.
	 */
	public String toString()
	{
		String rv = "";
		if(mCategoryNameData != null)
		{
			rv += "\n\tScore Distribution:";
			Object [] catArray = mCategoryNameData.keySet().toArray();
			for(int i = 0; i < catArray.length; i++){
				rv += "\n\t\t" + catArray[i];
				rv += "\n\t\t\t" + ((CategoryData)mCategoryNameData.get(catArray[i])).getCount();
				rv += ", " + ((CategoryData)mCategoryNameData.get(catArray[i])).getPercent() + "%";
			}
		}
		return rv;
	}
}
