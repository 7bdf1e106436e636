package com.qualara.tree.treemodel;

/**
 * <code>IClsInfo</code> contains classification information for a tree model node.
 * Categorical targets only.
 *
 */
public interface IClsInfo 
{
	/**
	 * Generates the percent of total cases in this node, having the supplied category of the target variable.
	 * @param category2
	 * @return the percentage
	 */
	Double getCategoryPercent(String category2);

	/**
	 * Generates the number of cases in this node, having the supplied category of the target variable.
	 * @param category2
	 * @return the count
	 */
	Double getCategoryCount(String category2);

	// getPredicted() is in <code>ITreeNode</code>

}
