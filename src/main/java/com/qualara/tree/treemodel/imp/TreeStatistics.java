package com.qualara.tree.treemodel.imp;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.ITreeStatistics;
import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TreeStatistics provides statistical information about the tree as a whole.
 * From this class we can extract information such as the value of predictor importance,
 * priors, and misclassification matrix. These values are not stored unless they are set.
 * Therefore the GET member functions in this class will return NULL if the value has
 * not been set.
 * 
 * In other words, null return value means not set, so treat as NA for SPSS.
 *
 */
public class TreeStatistics implements ITreeStatistics
{
    private ITreeNode mRoot = null;     /// the root of the tree
	private IVariable mTarget;          /// the dependent variable of the tree
	private Double mRisk;               /// risk estimate
	private Double mSEofRisk;           /// standard error of risk estimate
	private boolean mIsClassification;  /// if true classification tree; if false regression tree
	private HashMap mPredictorImportance;   /// predictor importance values
	private HashMap mPriorValue;        /// priors
	private ArrayList mBinIds;          /// list of ids of all bins
	/**
	 * Outer key is the predicted category and inner key the observed category. The empty string in
	 * either place is the key for totals. It is built lazily, and only for classification trees.
	 */
	private HashMap mMisClsMatrix;      /// misclassification information

    //////////////////////////////////////////////////////////////////////
	// TreeStatistics()
	//
	// Constructor
	//////////////////////////////////////////////////////////////////////
	public TreeStatistics(IVariable target)
	{
	    // Every optional value starts null, meaning not set. The tree counts as classification
	    // until setClassification(false). The target must be non-null before toString or a
	    // misclassification lookup, since both read it.
	    mRoot = null;
	    mTarget = target;
		mRisk = null;
		mSEofRisk = null;
		mIsClassification = true;
		mPredictorImportance = null;
		mPriorValue = null;
		mBinIds = null; 
	}
	
    //////////////////////////////////////////////////////////////////////
	// setRoot()
	//
	// set the root of the tree
	//////////////////////////////////////////////////////////////////////
	void setRoot(ITreeNode root)
	{
	    // Set this before the first misclassification lookup. The matrix is built once from this
	    // root and is not rebuilt if the root changes later.
	    mRoot = root;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getRisk()
    //
    // get risk estimate
    ///////////////////////////////////////////////////////////////////////////
	public Double getRisk()
	{
	    return mRisk;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // setRisk()
    //
    // set the risk estimate of the tree
    ///////////////////////////////////////////////////////////////////////////
	public void setRisk(Double riskEstimate)
	{
		mRisk = riskEstimate;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getSEofRisk()
    //
    // get the standard error of the risk estimate
    ///////////////////////////////////////////////////////////////////////////
	public Double getSEofRisk()
	{
	    return mSEofRisk;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // setSEofRisk()
    //
    // set the standard error of the risk estimate
    ///////////////////////////////////////////////////////////////////////////
	public void setSEofRisk(Double risk)
	{
		mSEofRisk = risk;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getPredictorImportance()
    //
    // The return value is the predictor importance value for the given 
    // predictor name. If no predictor importance info is found, or there is no 
    // predictor with the specified name, then null is returned.
    ///////////////////////////////////////////////////////////////////////////
	public Double getPredictorImportance(String name) 
	{
	    Double ret = null;
	    // A stored null value and a name that was never set both come back as null.
	    if (mPredictorImportance != null)
	        ret = (Double)mPredictorImportance.get(name);
	    return ret;
	}

    ///////////////////////////////////////////////////////////////////////////
    // getPredictorImportanceMap() 
    //
    // get the map of predictor importance info.
    ///////////////////////////////////////////////////////////////////////////
	public HashMap getPredictorImportanceMap()
	{
	    // This is the live internal map, not a copy, so changes by the caller show here. It is
	    // null until the first importance is set.
	    return mPredictorImportance;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getPredictorImportanceNames()
    //
    // get the array of string storing predictor importance names
    ///////////////////////////////////////////////////////////////////////////
	public String[] getPredictorImportanceNames() 
	{
        // Returns null rather than an empty array when nothing was set. The order follows HashMap
        // iteration and is not fixed.
        String[] names = null;
        if (mPredictorImportance != null)
        {
            Object[] o = mPredictorImportance.keySet().toArray();
            names = new String[o.length];
            int i;
            for (i = 0; i < o.length; ++i)
            {
                names[i] = (String)o[i];
            }
        }
        return names;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // setPredictorImportance()
    //
    // set the importance of the predictor of the given name
    ///////////////////////////////////////////////////////////////////////////
	public void setPredictorImportance(String predName, Double predImportance) 
	{
	    // Null or empty names are ignored silently. A repeated name overwrites the earlier value,
	    // and a null value is stored as given.
	    if (predName == null || predName.equals(""))
	        return;
	    if (mPredictorImportance == null)
	        mPredictorImportance = new HashMap();
        mPredictorImportance.put(predName, predImportance);
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getPriorValue() 
    //
    // get the value of the prior for the given category name. If there is no 
    // such category, null is returned
    ///////////////////////////////////////////////////////////////////////////
	public Double getPriorValue(String categoryName)
	{
	    Double ret = null;
	    if (mPriorValue != null)
	        ret = (Double)mPriorValue.get(categoryName);
	    return ret;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // setPriorValue() 
    //
    // set the value of the prior for the given category name
    ///////////////////////////////////////////////////////////////////////////
	public void setPriorValue(String categoryName, Double value)
	{
        // Same rules as predictor importance: null or empty names are dropped and repeats
        // overwrite.
        if (categoryName == null || categoryName.equals(""))
	        return;
	    if (mPriorValue == null)
	        mPriorValue = new HashMap();
        mPriorValue.put(categoryName, value);
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // isClassification()
    //
    // if true classification tree; if false regression tree
    ///////////////////////////////////////////////////////////////////////////
	public boolean isClassification() 
	{
		return mIsClassification;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // setClassification()
    //
    // if true classification tree; if false regression tree
    ///////////////////////////////////////////////////////////////////////////
	public void setClassification(boolean isCls)
	{
		mIsClassification = isCls;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // addBinId()
    //
    // Add a bin Id to the list of bins seen so far. If this bin id has
    // already been seen before, it will not be added twice.
    ///////////////////////////////////////////////////////////////////////////
	public void addBinId(String binId)
	{
	    if (binId == null || binId.equals(""))
	        return;
	    
	    if (mBinIds == null)
	        mBinIds = new ArrayList();
	        	    
	    // The list keeps first-seen order. The linear scan makes each add cost grow with the
	    // number of bins already held.
	    boolean add = true;
	    int i;
	    for (i = 0; i < mBinIds.size(); ++i)
	    {
	        String id = (String)mBinIds.get(i);
	        if (binId.equals(id))
	        {
	            add = false;
	            break;
	        }
	    }
	    if (add)
	        mBinIds.add(binId);
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getBinIds()
    //
    // get an array of all bin ids
    ///////////////////////////////////////////////////////////////////////////
	public String[] getBinIds()
	{
	    // Null when no bin id was ever added, otherwise a new array in insertion order.
	    String[] ret = null;
	    if (mBinIds != null)
	    {
	        ret = new String[mBinIds.size()];
	        int i;
	        for (i = 0; i < mBinIds.size(); ++i)
	            ret[i] = (String)mBinIds.get(i);
	    }
	    return ret;
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // getMisclassificationCount()
    //
    // This function returns the misclassification matrix count for the two
    // given categories: predicted and observed. For example, for those cases
    // that are predicted to be category "B" but really are category "A", the
    // return value is the number of such cases. If no such entry exists, null
    // is returned.
    //
    // The total count is obtained by passing in empty string ("") for one or both 
    // category names.
    ///////////////////////////////////////////////////////////////////////////
	public Double getMisclassificationCount(String predictedCat, String observedCat)
	{
        // The matrix is built on first use for classification trees only. A regression tree never
        // gets one, so its lookups return null. If building yields nothing, for example with no
        // root set, it is retried on every call.
        if (mIsClassification && mMisClsMatrix == null)
            generateMisclassificationInfo(mRoot);            
        Debug._assert(mMisClsMatrix != null, 
            "generateMisclassificationInfo() - mMisClsMatrix = null");
        return getCount(predictedCat, observedCat);
	}

	//////////////////////////////////////////////////////////////////////
	// getCount()
	//
	// Returns the appropriate count from the given matrix
	//////////////////////////////////////////////////////////////////////
	private Double getCount(String predicted, String actual)
	{
	    // Null when there is no matrix or when the prediction was never the dominant category of
	    // any leaf.
	    HashMap obsMap = (mMisClsMatrix == null) ? null : (HashMap)mMisClsMatrix.get(predicted);
	    if (obsMap == null)
	        return null;
	    return (Double)obsMap.get(actual);
	}
	
    ///////////////////////////////////////////////////////////////////////////
    // generateMisclassificationInfo()
    //
    // private helper function to generate and store the misclassification matrix
    // in treeStatistics.
    ///////////////////////////////////////////////////////////////////////////
	private void generateMisclassificationInfo(ITreeNode pNode)
	{
	    if (pNode == null)
	    {
            Debug._assert(false, 
                "generateMisclassificationInfo() - pNode = null"); 
	        return;
	    }
	    
	    // Only leaves add counts and inner nodes just recurse, so each case is counted once, at
	    // its leaf.
	    int numChildren = pNode.getNumChildren();
	    if (numChildren == 0)
	    {
	        // no child, node is a base node that impacts the matrix
	    	IClsInfo clsInfo = pNode.getClsInfo();
	    	// A leaf without class info is skipped while the rest are still counted, so the matrix
	    	// can end up covering only part of the tree.
	    	if (clsInfo == null)
	    	{
                Debug._assert(false, 
                    "generateMisclassificationInfo() - clsInfo = null");     	    	    
	    	    return;
	    	}
	    	
	    	String prediction = pNode.getDominantCategory();
            // Execution goes on past this check. A null prediction becomes a null row key, which
            // toString prints as null.
            Debug._assert(prediction != null, 
                "generateMisclassificationInfo() - prediction = null");
            
            // Every valid target value gets a cell, and a missing count is taken as 0. Example: a
            // leaf predicting B with counts A=3 and B=7 adds 3 to (B,A), 7 to (B,B), 3 to ("",A),
            // 7 to ("",B), 10 to (B,"") and 10 to ("","").
            String[] valueNames = mTarget.getValidValueNames();
            int i;
            for (i = 0; i < valueNames.length; ++i)
            {
                String observed = valueNames[i];
                Double observedCount = clsInfo.getCategoryCount(observed);
                if (observedCount == null)
                    observedCount = new Double(0.0);

                // The matrix is created here rather than before the loop. So if every leaf lacks
                // class info, or the target has no valid values, it stays null.
                if (mMisClsMatrix == null)
                	mMisClsMatrix = new HashMap();                	                	

                // add 4 entries to the matrix
                // 1: prediction, observed
                addToMatrix(prediction, observed, observedCount);

                // 2: cumulative count for observed
                addToMatrix("", observed, observedCount);

                // 3: cumulative count for prediction
                addToMatrix(prediction, "", observedCount);

                // 4: cumulative count for everything
                addToMatrix("", "", observedCount);
            }    
	    }
	    else
	    {
	        // loop through all children, calling self    
            int i;
            for (i = 0; i < numChildren; ++i)
                generateMisclassificationInfo(pNode.getChild(i));
	    }
	    return;
	}
	
	//////////////////////////////////////////////////////////////////////
	// addToMatrix()
	//
	// This function takes a given category-category-value triple
	// and adds it to the appropriate matrix.
	//////////////////////////////////////////////////////////////////////
	private void addToMatrix(String predicted, String observed, Double count)
	{
	    // mMisClsMatrix must already exist. A category literally named "" would be summed into the
	    // totals.
	    HashMap obsMap = (HashMap)mMisClsMatrix.get(predicted);
	    if (obsMap == null)
	    {
	        obsMap = new HashMap();
	    }
        Double observedCount = (Double)obsMap.get(observed);
        if (observedCount == null)
            obsMap.put(observed, count);
        else
            obsMap.put(observed, new Double(observedCount.doubleValue() + 
                count.doubleValue()));
        // Putting the row back is what stores a newly created row. For an existing row it changes
        // nothing.
        mMisClsMatrix.put(predicted, obsMap);
	}
		
    ///////////////////////////////////////////////////////////////////////////
    // toString()
    //
    // Returns a string representation of the statistics object
    ///////////////////////////////////////////////////////////////////////////
	public String toString()
	{
	    String strRet = "";
	    
        // Bin ids are listed only for regression trees.
        if (mIsClassification)
            strRet += "\nThis is a Classification Tree";
        else
        {
            strRet += "\nThis is a Regression Tree";
            if (mBinIds != null)
            {
                strRet += "\nThe number of bins is " + mBinIds.size();
                strRet += "\nThe following are the bin ids:";
                int i;
                for (i = 0; i < mBinIds.size(); ++i)
                    strRet += "\n\t" + mBinIds.get(i);
            }
        }
	    
	    strRet += "\nTarget: " + mTarget.getName();
	    
        strRet += "\nRisk estimate: " + mRisk;
        strRet += "\nStandard error of risk estimate: " + mSEofRisk;
        strRet += "\nPriors: ";
        if (mPriorValue != null)
        {
            Object[] o = mPriorValue.keySet().toArray();
            int i;
            for (i = 0; i < o.length; ++i)
            {
                strRet += "\n\t" + o[i];
                strRet += "--->" + mPriorValue.get(o[i]);
            }
        }
        else
            strRet += "\n\t----- none";
            
        strRet += "\nPredictor importance: ";
        if (mPredictorImportance != null)
        {
            Object[] o = mPredictorImportance.keySet().toArray();
            int i;
            for (i = 0; i < o.length; ++i)
            {
                strRet += "\n\t" + o[i];
                strRet += "--->" + mPredictorImportance.get(o[i]);
            }
        }
        else
            strRet += "\n\t----- none";        

        strRet += "\nMisclassification Matrix: ";        
        // Printing builds the matrix as a side effect, exactly as a lookup would.
        if (mIsClassification && mMisClsMatrix == null)
            getMisclassificationCount("", "");
        
        if (mMisClsMatrix != null)
        {
            int i;
            // Row and column order follow HashMap iteration. The empty-string key is printed as
            // Total.
            Object[] rowCat = mMisClsMatrix.keySet().toArray();
            for (i = 0; i < rowCat.length; ++i)
            {
                HashMap row = (HashMap)mMisClsMatrix.get(rowCat[i]);
                Object[] colCat = row.keySet().toArray();
                int j;
                for (j = 0; j < colCat.length; ++j)
                {
                    // A null row key comes from a leaf with no dominant category.
                    if (rowCat[i] != null)
                    {
                        strRet += "\n\t";
                        if (((String)rowCat[i]).equals(""))
                            strRet += "Total";
                        else
                            strRet += rowCat[i];
                    }
                    else
                        strRet += "\n\tnull";
                    strRet += "_";
                    if (((String)colCat[j]).equals(""))
                        strRet += "Total";
                    else
                        strRet += colCat[j];
                    
                    strRet += " ---> " + row.get(colCat[j]);
                }
            }
        }
        else
            strRet += "\n\t----- none";        
        
	    return strRet;
	}
}
