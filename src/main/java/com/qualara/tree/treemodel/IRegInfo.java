package com.qualara.tree.treemodel;

/**
 * <code>IRegInfo</code> contains regression information for a tree model node.
 * Continuous targets only.
 * 
 */
public interface IRegInfo 
{
	/**
     * Returns the mean of the target variable cases in this node.
     *
     * @return the mean
     */
	Double getMean();
	
	/**
     * Returns the standard deviation of the target variable cases in this node.
     * @return the standard deviation
     */
	Double getStdDev();
	
	/**
     * Returns the node effect.
     * @return the effect
     */
	Double getEffect();
	
	
	/**
     * Returns the binSize. 
     * The number of value weights falling with in the bin.
     * @param binID
     * @return the bin size for that bin ID
     */
	Double getBinSize(String binID);
	
   
}
