package com.qualara.tree.gains.imp;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * Wraps a real node but returns values useful for gains models.
 *
 */
class GainsNode
{
    /**
     * A node is classification exactly when fCategories is non-null. fPriors is indexed in
     * parallel with fCategories.
     */
    private ITreeNode fNode;
    private String[] fCategories; // null if not categorical
    private double[] fPriors; // null if not categorical
    /**
     * Shared zero returned in place of missing counts and means.
     */
    private final static Double fZero = new Double(0); // to avoid creating objects

    /**
     * Only for certain root node methods when category labels and priors not needed
     * @param node the root node
     */
    GainsNode( ITreeNode node )
    {
        // Nodes built this way report regression. Methods that read fCategories.length or fPriors
        // must not be called on them.
        fNode = node;
        fCategories = null;
        fPriors = null;
    }

    /**
     * Constructs the node used in gains.
     * @param node the tree node
     * @param categories target categories, or null
     * @param priors priors
     */
    GainsNode( ITreeNode node, String[] categories, double[] priors )
    {
        fNode = node;
        fCategories = categories;
        fPriors = priors;
    }

    /**
     * Constructs the node used in gains.
     * @param node the tree node
     * @param other a GainsNode derived from another tree node but having target categories and priors
     */
    GainsNode( ITreeNode node, GainsNode other )
    {
        fNode = node;
        // Shares the other node's arrays and does not copy them.
        fCategories = other.fCategories;
        fPriors = other.fPriors;
    }

    /**
     * For debugging purposes only
     * @return the information
     */
    public String toString()
    {
        String s = new String();
        s += "GainsNode\nNode Id = ";
        if ( fNode == null )
        {
            s += "null";
        }
        else
        {
            s += fNode.getId();
        }

        // Only the root prints categories and priors.
        if ( fNode != null && fNode.getParent() == null )
        {
            s += "\nCategories:";
            for ( int ic=0; fCategories != null && ic < fCategories.length; ic++ )
            {
                s += " " + fCategories[ic];
            }

            s += "\nPriors:";
            for ( int i=0; fPriors != null && i < fPriors.length; i++ )
            {
                s += " " + fPriors[i];
            }
        }
        return s;
    }

    /**
     * Gets the count for the category, non-negative.
     * @param category the category index to get count for
     * @return the count, or <code>null</code> if the index is out of range or there is no classification info
     */
    Double getCategoryCount( int category )
    {
        IClsInfo cls = fNode.getClsInfo();
        Double result = null;
        // An out-of-range index or missing class info gives null. A category with no recorded
        // count gives zero.
        if ( category >= 0 && category < fCategories.length && cls != null )
        {
            result = cls.getCategoryCount(fCategories[category]);
            if ( result == null )
            {
                result = fZero;
            }
        }
        return result;
    }

    /**
     * Gets the number of training cases in this node. Non-negative.
     * @return the count, or zero if the node size is not available
     */
    Double getCount()
    {
        Double result = fNode.getNodeSize();
        if ( result == null )
        {
            result = fZero;
        }
        return result;
    }

    /**
     * Gets the average response for a leaf node. This is typically non-negative.
     * @return average response
     */
    Double getMean()
    {
        Double result = null;

        // Fallback order: regression mean, then predicted value, then zero. The result is never
        // null.
        IRegInfo reg = fNode.getRegInfo();
        if ( reg != null )
        {
            result = reg.getMean();
        }

        if ( result == null )
        {
            result = fNode.getPredicted();
        }

        if ( result == null )
        {
            result = fZero;
        }
        return result;
    }

    /**
     * Gets the root node of the tree model.
     * @return the root tree node
     */
    GainsNode getRoot()
    {
        // Walks parent links to the top. fNode must be non-null. Each call builds a new GainsNode
        // carrying this node's categories and priors.
        ITreeNode r = null;
        ITreeNode n = fNode;
        do
        {
            r = n;
            n = n.getParent();
        }
        while ( n != null );
        return new GainsNode( r, fCategories, fPriors );
    }

    /**
     * Gets the proportion of records of the target category in this node over those in the whole data set.
     * @param target any target category
     * @return the proportion
     */
    Double getCategoryPercent_vsRoot( int target )
    {
        Double result = null;
        Double rootCount = getRoot().getCategoryCount( target );
        // Null when the root holds none of the target category. A missing node count counts as
        // zero.
        if ( rootCount != null && rootCount.doubleValue() > 0 )
        {
            Double modelBrowserNodeCount = getCategoryCount(target);
            if ( modelBrowserNodeCount == null )
            {
                modelBrowserNodeCount = fZero;
            }
            result = new Double( modelBrowserNodeCount.doubleValue()/rootCount.doubleValue() );
        }
        return result;
    }

    /**
     * Gets the prior-weighted proportion of the target category within this node.
     * @param target any target category
     * @return the proportion (null if there are zero training cases in the leaf)
     */
    Double getCategoryPercent_vsNode( int target )
    {
        Double result = null;
        Double rootCount = getRoot().getCategoryCount(target);
        Double nodeCount = getNodePercent();
        // prior[t] * nodeCount_t / rootCount_t, divided by the node percent. For example, prior
        // 0.5 and 20 of the root's 100 give 0.1. With a node percent of 0.25 the result is 0.4.
        if ( rootCount != null && rootCount.doubleValue() > 0 && nodeCount != null && nodeCount.doubleValue() > 0)
        {
            Double modelBrowserNodeCount = getCategoryCount(target);
            result = new Double( fPriors[target]*modelBrowserNodeCount.doubleValue()/(rootCount.doubleValue()*nodeCount.doubleValue()));
        }
        return result;
    }

    /**
     * Gets the proportion of training cases in the leaf node.
     * @return the proportion (null if there are zero training cases in the root)
     */
    Double getNodePercent()
    {
        Double result = null;
        GainsNode root = getRoot(); // need root node
        Double rootCount = root.getCount();
        if ( rootCount != null && rootCount.doubleValue() > 0 )
        {
            double sum = 0;
            // For classification this sums prior-weighted category shares. For example, priors 0.5
            // and 0.5 with 20 of 100 and 30 of 60 give 0.1 + 0.25 = 0.35. Categories with zero
            // count or zero prior are skipped.
            if ( isForClassificationTree() )
            {
                int numCategories = getNumCategories();
                for ( int it=0; it<numCategories; it++ )
                {
                    Double x = getCategoryCount( it );
                    if ( x != null && x.doubleValue() > 0 && fPriors != null && fPriors[it] > 0 )
                    {
                        Double y = root.getCategoryCount( it );
                        sum += fPriors[it]*x.doubleValue()/y.doubleValue();
                    }
                }
            }
            else
            {
                // Regression uses the plain size ratio to the root.
                sum = getCount().doubleValue()/rootCount.doubleValue();
            }
            result = new Double( sum );
        }
        return result;
    }

    /**
     * The average utility for the target category of the leaf node is given by the average class distribution
     * of the target category in the leaf node and the unit profit for the target category.
     * @param targetCategory the index of the target category
     * @param unitProfit the unit profit for the target category
     * @return the result, or (null if there are no training cases in the leaf)
     */
    Double getCategoryScore( int targetCategory, double unitProfit )
    {
        Double result = null;
        Double nodePct = getCategoryPercent_vsNode(targetCategory);
        if ( nodePct != null )
        {
            // Score is the within-node share times the unit profit.
            return new Double( nodePct.doubleValue() * unitProfit );
        }
        return result;
    }

    /**
     * The ratio of the category score for the node over the category score for the root.
     * @param targetCategory the target category's index
     * @param unitProfit the unit profit for the target category
     * @return the category score of the node divided by the category score of the root, or null if unavailable
     */
    Double getCategoryScoreIndex( int targetCategory, double unitProfit )
    {
        Double result = null;
        Double rootScore = getRoot().getCategoryScore(targetCategory, unitProfit);
        // A zero or missing root score yields null instead of dividing by zero.
        if ( rootScore != null && rootScore.doubleValue() != 0 )
        {
            Double nodeScore = getCategoryScore(targetCategory, unitProfit);
            if (nodeScore != null)
                result = new Double( nodeScore.doubleValue() / rootScore.doubleValue() );
        }
        return result;
    }

    /**
     * The overall score for the leaf node: the sum of the category scores for classification trees,
     * or the mean for regression trees.
     * @param profits for classificaiton trees, the unit profits per category; not used for regression
     * @return the score
     */
    Double getNodeScore( double[] profits )
    {
        Double result = null;
        if ( isForClassificationTree() )
        {
            // profits must have at least one entry per category. Categories whose score is null
            // add nothing to the sum.
            int numCategories = getNumCategories();
            boolean calculated = true;
            double sum = 0;
            for ( int it=0;  it < numCategories; it++ )
            {
                Double x = getCategoryScore( it,profits[it] );
                if ( x != null )
                {
                    sum += x.doubleValue();
                    calculated = true;
                }
            }

            if (calculated)
                result = new Double(sum);
        }
        else
        {
            result = getMean();
        }

        return result;
    }

    /**
     * The overall score for the leaf node expressed as an index. This formula is the leaf's expected gain (or score)
     * over the expected gain (or score) of the overall dataset (when the overall dataset is tested).
     * @param profits for classificaiton trees, the unit profits per category; not used for regression
     * @return the result, or null on error
     */
    Double getNodeScoreIndex( double[] profits )
    {
        Double result = null;
        Double nodeScore = null;
        Double rootScore = getRoot().getNodeScore(profits);
        // A zero or missing root score yields null instead of dividing by zero.
        if ( rootScore != null && rootScore.doubleValue() != 0 )
        {
            nodeScore = getNodeScore( profits );
            if ( nodeScore != null )
            {
                result = new Double( nodeScore.doubleValue() / rootScore.doubleValue() );
            }
        }
        return result;
    }

    /**
     * For classification trees, gets the number of target categories, or zero for regression trees.
     * @return the number
     */
    private int getNumCategories()
    {
        int result = 0;
        if ( fCategories != null )
        {
            result = fCategories.length;
        }
        return result;
    }

    /**
     * Gets whether it is a node for classification trees.
     * @return true for classification, false for regression
     */
    boolean isForClassificationTree()
    {
        boolean result = true;
        if ( fCategories == null )
        {
            result = false;
        }
        return result;
    }


    /**
     * Returns the prior for the given target category.
     * @param targetCategory Non-negative target category index
     * @return the prior for the given category, or zero if there is no data
     */
    double getPriorValue( int targetCategory )
    {
        double result = 0;
        // Missing priors or an out-of-range index give 0.
        if ( fPriors != null && targetCategory >= 0 && targetCategory < fPriors.length )
        {
            result = fPriors[ targetCategory ];
        }
        return result;
    }
}
