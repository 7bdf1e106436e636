/*
 * Builds the root GainsNode of a gains table together with its class priors. makeRoot reads each
 * target category's prior from the model's statistics. It normalizes those stated priors unless
 * empirical priors are requested, then falls back to priors from the root node's category counts,
 * then to equal priors. The helpers all work in place on one double array and report with a
 * boolean whether normalizing succeeded.
 */
package com.qualara.tree.gains.imp;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.ITreeModel;

public class GainsTableSetup
{
    private GainsTableSetup() {}
    
    
    static GainsNode makeRoot(
        ITreeModel model,
        boolean useEmpiricalPriors)
    {
        String[] categoryNames = model.getMetadata().getTarget().getValidValueNames();
        double[] priors = null;
        // A target with no valid value names leaves priors null, and null is passed straight to
        // GainsNode.
        if ( categoryNames != null )
        {
            priors = new double[ categoryNames.length ];
            for ( int i = 0 ; i < categoryNames.length ; i ++ )
            {
                Double prior = model.getStatistics().getPriorValue( categoryNames[ i ] );
                if ( prior == null )
                    priors[ i ] = 0.0;
                else
                    priors[ i ] = prior.doubleValue();
            }  
            boolean success = false;

            if ( useEmpiricalPriors == false )
                success = scalePriors( priors );
            
            // Runs when empirical priors were requested or the stated priors summed to zero or
            // less; every entry is overwritten, so stated values do not carry over.
            if ( success == false )
                success = makeEmpiricalPriors(model, priors );
            
            // Example: three categories whose root counts are all zero get 1/3 each.
            if ( success == false )
                makeEqualPriors(priors);
        }        
        GainsNode root = new GainsNode( model.getRoot(), categoryNames, priors );
       
        return root;
    }
    
//  ==================================================
//  Helper functions
//  ==================================================

    /**
     * Creates a set of priors based on the frequency of occurance of
     * each category in the training data set.
     * 
     */
    private static boolean makeEmpiricalPriors(
        ITreeModel model,
        double[] priors )
    {
        // Set the category sizes from the counts on the root node
        String[] categoryNames = model.getMetadata().getTarget().getValidValueNames();
        IClsInfo rootClsInfo = model.getRoot().getClsInfo();
        for ( int i = 0 ; i < categoryNames.length ; i ++ )
        {
            Double catCount = null;
            // A root without class info counts as having no category counts, so scaling fails and
            // equal priors follow.
            if ( rootClsInfo != null )
                catCount = rootClsInfo.getCategoryCount( categoryNames[ i ] );

            if ( catCount == null )
                priors[ i ] = 0.0;
            else
                priors[ i ] = catCount.doubleValue(); 
        }
        boolean success = scalePriors( priors );
        
        return success;
    }
 

    /**
     * Assumes that the category sizes have been set.
     * 
     * Returns false if there are no categories with count > 0.0 
     * 
     * Normalizes the counts into a set of priors that add to 1.0 
     */
    private static boolean scalePriors(
        double[] catCounts )
    {
        double totalCount = 0.0;
        // Non-positive entries are set to 0.0 before normalizing, e.g. {-1, 3, 1} becomes {0,
        // 0.75, 0.25}; when the total is not positive the array keeps those zeroed entries and
        // false is returned.
        for ( int i = 0 ; i < catCounts.length ; i++ )
            if ( catCounts[ i ] > 0.0 )
                totalCount += catCounts[ i ];
            else
                catCounts[ i ] = 0.0;

        if ( totalCount > 0.0 )
        {
            for ( int i = 0 ; i < catCounts.length ; i++ )
                catCounts[ i ] = (catCounts[ i ] / totalCount);
            
            return true;
        }
        else
        {
            return false;
        }   
    }
    
    
    private static boolean makeEqualPriors(
        double[] catCounts )
    {
        for ( int i = 0 ; i < catCounts.length ; i++ )
            catCounts[i] = 1.0 / (double)( catCounts.length ); 

        return true;
    }
}
