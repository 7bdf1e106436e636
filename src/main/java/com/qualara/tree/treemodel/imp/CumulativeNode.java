package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * A summary node merging several tree nodes; it is not linked into the tree, so the structural
 * getters return fixed empty values.
 */
public class CumulativeNode implements ITreeNode
{
	private Double mNodeSize;
	private Double mPercentageNodeSize;
	private ClsInfo mClsInfo;
	private RegInfo mRegInfo;

	private CumulativeNode()
	{
		//all variables prepared for this node to be a simple container
		mNodeSize = null;
		mPercentageNodeSize = null;
		mClsInfo = null;
		mRegInfo = null;
	}

	/**
	 * Returns null for an empty array or for nodes of mixed kind; a single id returns the model's
	 * own node unchanged.
	 */
	public static ITreeNode createCumulativeTreeNode(int [] treeNodeArray, ITreeModel treeModel)
	{
		//if no node specified
		if(treeNodeArray.length == 0)
			return null;

		//if only one node
		if(treeNodeArray.length == 1)
			return treeModel.getTreeNode(treeNodeArray[0]);

		//otherwise all nodes must carry the same kind of info
		//(classification or regression)
		if(!validate(treeNodeArray, treeModel))
			return null;

		//we now know that the nodes are of the same type
		CumulativeNode rv = new CumulativeNode();
		// The kind is taken from the model statistics, not from the nodes themselves.
		if(treeModel.getStatistics().isClassification())
			initializeClsTree(treeNodeArray, treeModel, rv);
		else
			initializeRegTree(treeNodeArray, treeModel, rv);

		return rv;
	}
	
	public ITreeNode getParent()
	{
		//a cumulative node is not part of the tree, so it has no parent
		return null;
	}

	public int getLevel()
	{
		return 0;
	}

	public int getNumChildren()
	{
		return 0;
	}

	public ITreeNode getChild(int childIndex)
	{
		return null;
	}

	public int getSiblingIndex()
	{
		return 0;
	}

	public int getId()
	{
		return -1;
	}

	public ISplitRule[] getCompetitors()
	{
		return null;
	}

	public ISplitRule[] getSurrogates()
	{
		return null;
	}

	public Double getNodeSize()
	{
		return mNodeSize;
	}

	public Double getPercentageNodeSize()
	{
		return mPercentageNodeSize;
	}

	public Double getPredicted()
	{
		return null;
	}

	public String getDominantCategory()
	{
		return null;
	}

	public IClsInfo getClsInfo()
	{
		return mClsInfo;
	}

	public IRegInfo getRegInfo()
	{
		return mRegInfo;
	}

    //
    // helpers
    //
    private static boolean validate(int [] treeNodeArray, ITreeModel treeModel)
    {
    	// The first node decides the kind, with classification taking precedence when it has both;
    	// every later node must carry that kind, and any id with no node fails.
    	boolean rv = true;
    	boolean bClassification = true;
    	ITreeNode treeNode = treeModel.getTreeNode(treeNodeArray[0]);
    	if(treeNode != null)
    	{
    		if(treeNode.getClsInfo() != null)
    		{
    			bClassification = true;
    		}
    		else if(treeNode.getRegInfo() != null)
    		{
    			bClassification = false;
    		}
    		else
    		{
    			rv = false;
    		}
    	}
    	else
    	{
    		rv = false;
    	}

    	for(int i = 1; rv && i < treeNodeArray.length; i++)
    	{
        	treeNode = treeModel.getTreeNode(treeNodeArray[i]);
        	if(treeNode == null || (bClassification && treeNode.getClsInfo() == null
        		|| !bClassification && treeNode.getRegInfo() == null))
        	{
        		rv = false;
        	}

    	}

    	return rv;
    }

    private static void initializeClsTree(int [] treeNodeArray, ITreeModel treeModel, CumulativeNode cn)
    {
    	int numGrouped = 0;
    	// Every target category gets an entry in the result, even at zero, so the percent loop
    	// below always finds a count.
    	String [] catArray = treeModel.getMetadata().getTarget().getValidValueNames();
    	Double catCum, catPart;
    	ITreeNode treeNode;
    	
    	double nodeSize = 0.0;

    	for(int i = 0; i < treeNodeArray.length; i++)
    	{
        	treeNode = treeModel.getTreeNode(treeNodeArray[i]);
        	
        	numGrouped = 0;

        	//create cncd
        	if(i == 0)
        	{
        		cn.mClsInfo = new ClsInfo();
        	}

        	for(int j = 0; j < catArray.length; j++)
        	{
        		catPart = treeNode.getClsInfo().getCategoryCount(catArray[j]);
        		if(catPart == null)
        		{
        			// A category absent from a node counts as zero.
        			catPart = new Double(0);
        		}
            	catCum = cn.mClsInfo.getCategoryCount(catArray[j]);

            	// Node size is the sum of category counts, not the nodes' own getNodeSize values.
            	nodeSize += catPart;

            	double catSum = catPart;
            	if(catCum != null)
            	{
            		catSum += catCum;
            	}
            	cn.mClsInfo.addCategoryData(catArray[j], new CategoryData(new Double(catSum)));
        	}
    	}

    	cn.mNodeSize = new Double(nodeSize);
    	initPercentageNodeSize(treeModel, nodeSize, cn);

    	//now init the percentage it takes up out of everything
    	if(nodeSize != 0)
    	{
    		// E.g. counts A=30 and B=10 give size 40 and 75% and 25%; with size zero the percents
    		// stay null.
    		for(int i = 0; i < catArray.length; i++)
    		{
    			catCum = cn.mClsInfo.getCategoryCount(catArray[i]);
    			double percent = catCum.doubleValue()/nodeSize * 100.0;
    			CategoryData cd = cn.mClsInfo.getCategoryData(catArray[i]);
    			cd.setPercent(new Double(percent));
    		}
    	}
    }

    private static void initializeRegTree(int [] treeNodeArray, ITreeModel treeModel, CumulativeNode cn)
    {
    	boolean bInvalidMeanStdDevEffect = false;
    	boolean bInvalidStdDev = false;
    	ITreeNode treeNode;
    	double nodeSizeWeightedMeanSum = 0.0;
    	double nodeSizeSum = 0.0;
    	double nodeSizeNodeMeanSquaredSum = 0.0;
    	for(int i = 0; i < treeNodeArray.length; i++)
    	{
        	treeNode = treeModel.getTreeNode(treeNodeArray[i]);
        	IRegInfo regInfo = treeNode.getRegInfo();

        	//create cncd
        	if(i == 0)
        	{
        		cn.mRegInfo = new RegInfo();
        	}

        	//updating the current node size of the final cumulative node
        	//if invalid node size found, there's nothing else we can do
        	Double currentNodeSize = treeNode.getNodeSize();
        	// Without a size nothing can be weighted, so the whole RegInfo is dropped and node
        	// size and percentage stay null.
        	if(currentNodeSize == null)
        	{
        		cn.mRegInfo = null;
        		return;
        	}
        	nodeSizeSum += currentNodeSize;

        	//updating the mean and stddev of the final cumulative node
        	//if invalid mean or stddev - the cumulative node's mean and stddev are left unset
        	//but we still need to update the node size above
        	Double currentMean = regInfo.getMean();
        	// A single missing mean leaves both mean and std dev unset for the result, but sizes
        	// still accumulate.
        	if(!bInvalidMeanStdDevEffect)
        	{
        		if(currentMean != null)
        		{
        			nodeSizeWeightedMeanSum += currentNodeSize * currentMean;
        		}
        		else
        		{
        			bInvalidMeanStdDevEffect = true;
        		}
        	}
        	if(!bInvalidMeanStdDevEffect && !bInvalidStdDev)
        	{
        		Double currentStdDev = regInfo.getStdDev();
        		if(currentStdDev != null)
        		{
        			// Recovers each node's sum of squares from its sample std dev: (n-1)s² + n·m².
        			double currNodeSizeMsSum = (currentNodeSize - 1.0) * currentStdDev * currentStdDev + currentNodeSize * currentMean * currentMean;

        			nodeSizeNodeMeanSquaredSum += currNodeSizeMsSum;
        		}
        		else
        		{
        			bInvalidStdDev = true;
        		}
        	}

        	//updating the bin sizes
        	String [] binIdArray = treeModel.getStatistics().getBinIds();
        	// Bins are summed by id; a bin missing from a node adds nothing, and one missing from
        	// all nodes stays absent.
        	for(int j = 0; binIdArray != null && j < binIdArray.length; j++)
        	{
        		Double currentBinSize = regInfo.getBinSize(binIdArray[j]);
        		if(currentBinSize != null)
        		{
        			Double cumulativeBinSize = cn.mRegInfo.getBinSize(binIdArray[j]);
        			if(cumulativeBinSize == null)
        			{
        				cn.mRegInfo.addBinSize(binIdArray[j], currentBinSize);
        			}
        			else
        			{
        				cn.mRegInfo.addBinSize(binIdArray[j],
        						new Double(currentBinSize.doubleValue() + cumulativeBinSize.doubleValue()));
        			}
        		}
        	}
    	}

    	double nodeMean = 0.0;
    	//updating the mean from the weighted mean sum and node sizes
    	if(!bInvalidMeanStdDevEffect)
    	{
    		// A zero total size also leaves mean and std dev unset.
    		if(nodeSizeSum != 0)
    		{
    			nodeMean = nodeSizeWeightedMeanSum/nodeSizeSum;
        		cn.mRegInfo.setMean(new Double(nodeMean));
    		}
    		else
    		{
    			bInvalidMeanStdDevEffect = true;
    		}
    	}

    	//updating the std dev from the weighted mean^2 sum and node sizes and node mean
    	if(!bInvalidMeanStdDevEffect && !bInvalidStdDev)
    	{
    		double meanNodeSqSum = nodeSizeSum * nodeMean * nodeMean;
    		// Pooled sample variance (Σx² − N·mean²)/(N−1). E.g. sizes 2 and 2, means 1 and 3, std
    		// devs 0: Σx²=20, N=4, mean 2, variance (20−16)/3 ≈ 1.33, std dev ≈ 1.15.
    		double nodeVariance = ((nodeSizeNodeMeanSquaredSum - meanNodeSqSum)/
    				(nodeSizeSum - 1.0));
    		double stdDev = 0.0;
    		// Zero or negative variance, e.g. from rounding, gives std dev 0.
    		if(nodeVariance > 0)
    		{
    			stdDev = Math.sqrt(nodeVariance);
    		}
    		cn.mRegInfo.setStdDev(new Double(stdDev));
    	}
    	
    	cn.mNodeSize = new Double(nodeSizeSum);
    	initPercentageNodeSize(treeModel, nodeSizeSum, cn);
    }

    private static void initPercentageNodeSize(ITreeModel treeModel, double totalNodeSize, CumulativeNode cn)
    {
    	Double temp;
    	//and set the percentage node size
    	temp = treeModel.getRoot().getNodeSize();
    	// Percentage of the root's size, e.g. 40 of 200 gives 20; left null when the root size is
    	// null or zero.
    	if(temp != null && temp.doubleValue() != 0)
    	{
    		cn.mPercentageNodeSize = new Double(totalNodeSize/temp.doubleValue() * 100.0);
    	}
    }

	public String toString()
	{
		String rv = "";
		rv += "\n\tNodeSize: " + mNodeSize;
		rv += "\n\tPercentageNodeSize: " + mPercentageNodeSize;
		rv += "\n\tClsInfo: " + mClsInfo;
		rv += "\n\tRegInfo: " + mRegInfo;
		return rv;
	}

}
