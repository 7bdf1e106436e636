/*
 * Regression statistics for one node: optional mean, standard deviation and effect, plus a map
 * from bin id to the count in that bin, created on the first accepted add. Every value starts null
 * and the setters store whatever they get. CumulativeNode fills a fresh instance by summing bin
 * counts across nodes and setting a pooled mean and standard deviation.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IRegInfo;

import java.util.HashMap;

public class RegInfo implements IRegInfo
{
	private Double mMean;
	private Double mStdDev;
	private Double mEffect;
	
	//HashMap <String, Double> - key = bin id, value = count in that bin
	private HashMap mBinIdSize;
	
	public RegInfo()
	{
		mMean = null;
		mStdDev = null;
		mEffect = null;

		mBinIdSize = null;
	}
		
	public Double getMean()
    {
        return mMean;
    }

	public void setMean(Double mean)
    {
        mMean = mean;
    }

	public Double getStdDev()
    {
        return mStdDev;
    }

	public void setStdDev(Double stdDev)
    {
        mStdDev = stdDev;
    }

	public Double getEffect()
    {
        return mEffect;
    }

	public void setEffect(Double effect)
    {
        mEffect = effect;
    }
	
    /**
     * Null or empty ids and null or negative sizes are dropped without error; an existing id is
     * overwritten, which is how CumulativeNode stores its running sums.
     */
    public void addBinSize(String binId, Double size)
    {
    	if(binId != null && !binId.equals("") && size != null && size >= 0)
    	{
    		if(mBinIdSize == null)
    			mBinIdSize = new HashMap<String,Double>();
    		mBinIdSize.put(binId, size);
    	}
    }

    /**
     * Null both when no bin was ever added and when the id is unknown, so callers can tell an
     * unseen bin from a zero count.
     */
    public Double getBinSize(String binId)
    {
    	Double rv = null;
    	if(mBinIdSize != null)
    	{
    		rv = (Double)mBinIdSize.get(binId);
    	}
    	return rv;
    }

	public String toString()
	{
		String rv = "";
		rv += "\n\tMean: " + mMean;
		rv += "\n\tStdDev: " + mStdDev;
		rv += "\n\tEffect: " + mEffect;

		if(mBinIdSize != null)
		{
			rv += "\n\tFrequency graph data:";
			// Bins print in HashMap iteration order, not sorted by id.
			Object [] binIdArray = mBinIdSize.keySet().toArray();
			for(int i = 0; i < binIdArray.length; i++)
			{
				rv += "\n\t\t" + binIdArray[i];
				rv += "\n\t\t\t" + mBinIdSize.get(binIdArray[i]);
			}
		}
		
		return rv;
	}
}
