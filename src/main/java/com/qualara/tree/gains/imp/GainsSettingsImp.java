/*
 * Holds the options a gains table is built from (table type, percentile increment, sort order,
 * data sample, sort key, target category and the empirical-prior flag) plus a list of per-category
 * revenue and expense values. Revenue and expense live in RevExpCell entries in fRevExp, found by
 * a linear search on category name. Setters create a cell the first time a category is used, and
 * getters return 0.0 for a category with no cell. clone builds fresh cells, so changing a clone's
 * revenues or expenses leaves the original alone. toString renders every setting as a tab-indented
 * report.
 */
package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.PercentileIncrement;
import com.qualara.tree.gains.SortOrder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The implementation for GainsSettings
 *
 */
public class GainsSettingsImp
{
    /**
     * Defaults are a node-by-node type, PercentileIncrement.TEN, descending order, training data
     * for both sample and sort key, no target category (so average-based statistics) and an empty
     * revenue/expense list.
     */
    public GainsSettingsImp()
    {
        super();
        fType = GainsType.NODE_BY_NODE;
        fPIncrement = PercentileIncrement.TEN;
        fSortOrder = SortOrder.DESCENDING;
        fDataSample = DataSample.TRAINING;
        fSortKey = DataSample.TRAINING;
        fRevExp = new ArrayList();
        fUseEmpirical = false;
    }


    /**
     * The enum-typed settings are shared by reference; only the revenue/expense cells and the
     * target string are duplicated, and a null target simply stays null in the clone.
     */
    public Object clone()
    {
        GainsSettingsImp clone = new GainsSettingsImp();
        
        clone.fType = fType;
        clone.fPIncrement = fPIncrement;
        clone.fSortOrder = fSortOrder;
        clone.fDataSample = fDataSample;
        clone.fSortKey = fSortKey;
        clone.fUseEmpirical = fUseEmpirical;

        // Make a copy of all the revenues and expenses in the list:
        clone.fRevExp = new ArrayList( fRevExp.size() );
        for ( Iterator i = fRevExp.iterator() ; i.hasNext() ; )
            clone.fRevExp.add( ((RevExpCell)i.next()).clone() );
        
        if ( fTargetCategory != null )
            clone.fTargetCategory = new String( fTargetCategory );
        
        return clone;
    }
    
    
    //==================================================
    //==================================================
    //  Get methods
    //==================================================
    //==================================================

    public GainsType getType()
    {   
        return fType;
    }

    /**
     * Average-based statistics apply exactly when no target category is set; any target, even one
     * the model does not list, makes this false.
     */
    public boolean hasAverageBasedStatistics()
    {
        if ( fTargetCategory == null )
            return true;
        else
            return false; 
    }
    
    /**
     * @return the target category, or null if none is set
     */
    public String getTargetCategory()
    {   
        return fTargetCategory;
    }
    
    
    /**
     * Returns the index of the first cell whose category equals the argument, or -1 if none does;
     * every category getter and setter goes through this search, so each lookup walks the list.
     */
    private int getCellIndex( String category )
    {
        int ndx = -1;
        for ( int i = 0, size = fRevExp.size() ; i < size ; i++ )
            if ( ((RevExpCell)fRevExp.get(i)).fCategory.equals( category ) )
            {
                ndx = i;
                break;
            }
        
        return ndx;
    }

    /**
     * Names come back in the current list order, which is insertion order unless
     * setCategoriesOrder has rearranged the cells.
     */
    public String[] getCategories()
    {   
        String[] cats = new String[ fRevExp.size() ];
        int i = 0;
        for (Iterator ri = fRevExp.iterator() ; ri.hasNext() ; )
            cats[i++] = ((RevExpCell)ri.next()).fCategory;
        return cats;
    }
    
    /**
     * A category never given a revenue or expense returns 0.0, so a missing category looks the
     * same as a zero expense.
     */
    public double getCategoryExpense( String category )
    {
        double ret = 0.0;
            
        int i = getCellIndex( category );
        if ( i>= 0 )
            ret = ((RevExpCell)fRevExp.get( i )).fExpense;
        
        return ret;
    }
    
    /**
     * Profit is revenue minus expense, e.g. revenue 10.0 and expense 4.0 give 6.0; an unknown
     * category gives 0.0.
     */
    public double getCategoryProfit( String category )
    {
        double ret = 0.0;
            
        int i = getCellIndex( category );
        if ( i>= 0 )
        {
            RevExpCell c = (RevExpCell)fRevExp.get( i );
            ret = (c.fRevenue - c.fExpense);
        }
        
        return ret;
    }
    
    public double getCategoryRevenue( String category )
    {
        double ret = 0.0;
        
        int i = getCellIndex( category );
        if ( i>= 0 )
            ret = ((RevExpCell)fRevExp.get( i )).fRevenue;
            
        return ret;
    }

    public PercentileIncrement getPercentileIncrement()
    {   
        return fPIncrement;
    }

    public SortOrder getSortOrder()
    {   
        return fSortOrder;
    }

    public DataSample getDataSample()
    {   
        return fDataSample;
    }
    
    public DataSample getSortKey()
    {   
        return fSortKey;
    }
    
    public boolean isUsingEmpiricalPriors()
    {   
        return fUseEmpirical;
    }
    
    
    
//==================================================
//==================================================
//  Set methods
//==================================================
//==================================================
    
    public void setType(
        GainsType newType )
    {
        fType = newType;
    }

    public void setPercentileIncrement(
        PercentileIncrement newIncrement )
    {
        fPIncrement = newIncrement;
        
    }
    
    /**
     * Example: cells [A,B,C] with categories {C,A}: C at index 2 swaps with index 0 giving
     * [C,B,A], then A at index 2 swaps with index 1 giving [C,A,B]; cells not named end up after
     * the named ones in whatever order the swaps left them.
     */
    public void setCategoriesOrder( 
        String[] categories )
    {
        RevExpCell cellSwap;
        RevExpCell cellKeep;
        int next = 0;
        
        for (int i = 0 ; i < categories.length ; i++ )
        {
            /* The String[] categories indicate the desired order of the
             * categories.  Each category that has cell information in
             * fRevExp is swapped into index 'next', which then advances.
             * Categories without cell information are skipped.
             */
            
            int j = getCellIndex( categories[i] );
            if ( j >= 0 )
            {
                // keep copy of next ordered cell
                cellKeep = (RevExpCell)fRevExp.get( next );
                
                // get swap cell
                cellSwap = (RevExpCell)fRevExp.get( j );
                
                // swap move swap cell to next ordered cell and vice versa
                fRevExp.set( next, cellSwap );
                // Because cells are swapped rather than inserted, the list is only permuted and no
                // cell is lost or duplicated.
                fRevExp.set( j, cellKeep );
                
                // increment ordered index
                next++;
            }
        }
    }
    
    /**
     * Sets the target category.
     */
    public void setTargetCategory( 
        String target )
    {
        fTargetCategory = target;
    }
    
    
    /**
     * A new category gets a cell with revenue 0.0 appended at the end of the list; an existing one
     * has only its expense changed, keeping its revenue.
     */
    public void setCategoryExpense( 
        String category, 
        double expense )
    {
        int i = getCellIndex( category );
        if ( i < 0 )
        {
            RevExpCell c = new RevExpCell( category, 0.0, expense );
            fRevExp.add( c );
        }
        else
        {
            RevExpCell c = ((RevExpCell)fRevExp.get( i ));
            c.fExpense = expense;
        }
    }
 
    /**
     * Mirrors setCategoryExpense: a new category gets expense 0.0, while an existing one keeps its
     * expense.
     */
    public void setCategoryRevenue( 
        String category, 
        double revenue )
    {
        int i = getCellIndex( category );
        if ( i < 0 )
        {
            RevExpCell c = new RevExpCell( category, revenue, 0.0 );
            fRevExp.add( c );
        }
        else
        {
            RevExpCell c = ((RevExpCell)fRevExp.get( i ));
            c.fRevenue = revenue;
        }
    }
   
    public void setDataSample( 
        DataSample newSample )
    {
        fDataSample = newSample;
    }

    public void setSortOrder( 
        SortOrder order )
    {
        fSortOrder = order;
    }
    
    public void setSortKey( 
        DataSample key )
    {
        fSortKey = key;
    }

    public void useEmpiricalPriors( boolean flag )
    {
        fUseEmpirical = flag;
    }
    
    
//==================================================
//==================================================
//  Report data
//==================================================
//==================================================
    
    /**
     * @return a report of this object.
     */
    public String toString()
    {   
        NumberFormat nf = NumberFormat.getNumberInstance( );
        nf.setMaximumFractionDigits( 5 );
        nf.setGroupingUsed( false );
            
        String tab = "\t";
        String newline = "\n";
        String report = new String( "GainsSettings:" );
        report += newline + tab + "Type: ";
        report += fType.toString();
        
        report += newline + tab + "Target category: ";
        if ( fTargetCategory == null )
            report += "(none)";
        else
            report += fTargetCategory;
        
        // The percentile increment is printed only when the type is PERCENTILE.
        if ( fType == GainsType.PERCENTILE )
            report += newline + tab + "Percentile Increment: " + fPIncrement.toInteger();
            
        report += newline + tab + "Sort order: " + fSortOrder.toString();

        report += newline + tab + "Data sample: " + fDataSample.toString();

        report += newline + tab + "Sort key: " + fSortKey.toString();

        report += newline + tab + "Use empirical: " + fUseEmpirical;

        report += newline + tab + "Revenue and expense values: { ";
        for ( Iterator ri = fRevExp.iterator() ; ri.hasNext() ; )
        {
            report += ((RevExpCell)ri.next()).toString() + " ";
        }
        report += "}";
        return report;
    }

    
    //==================================================
    //==================================================
    //  Data
    //==================================================
    //==================================================
    private GainsType fType;
    /**
     * Null means no target category; hasAverageBasedStatistics and the report both depend on that.
     */
    private String fTargetCategory;
    private PercentileIncrement fPIncrement;
    private SortOrder fSortOrder;
    private DataSample fDataSample;
    private DataSample fSortKey;
    /**
     * Holds RevExpCell objects, in insertion order or the order set by setCategoriesOrder;
     * categories are matched with equals.
     */
    private ArrayList fRevExp;
    private boolean fUseEmpirical;
    
    
    //===================================
    //===================================
    //  Inner class
    //===================================
    //===================================
    private class RevExpCell
    {
        public RevExpCell( 
            String category, 
            double revenue, 
            double expense )
        {
            fRevenue = revenue;
            fExpense = expense;
            fCategory = category;
        }
        
        /**
         * Builds a new cell with the same values, which is what gives GainsSettingsImp.clone
         * independent, mutable cells.
         */
        public Object clone()
        {
            return new RevExpCell( fCategory, fRevenue, fExpense );
        }
        
        public String toString()
        {
            // Uses at most five fraction digits and no grouping, so revenue 1.234567 with expense
            // 0 prints as "yes"(Rev=1.23457, Exp=0) for category yes.
            NumberFormat nf = NumberFormat.getNumberInstance(  );
            nf.setMaximumFractionDigits( 5 );
            nf.setGroupingUsed( false );
            
            String text = new String( "\"" + fCategory + "\"(Rev=" );
            text += (nf.format(fRevenue) + ", Exp=");
            text += (nf.format(fExpense) + ")");
            return text; 
        }
        
        /**
         * Public and changed directly by the outer class's setters, not through methods.
         */
        public double fRevenue;
        public double fExpense;
        public String fCategory;
    }

}
