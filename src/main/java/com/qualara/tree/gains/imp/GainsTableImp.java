/*
 * Base for gains tables: it holds one GainsRow of statistics per table row, plus the shared setup
 * a subclass's create runs before filling those rows. parseInput reads fTrainingGainsTable, so
 * create must store the training table first. parseInput then checks a private clone of the
 * settings and, unless the status is an error, passes the root node, per-category profit and
 * expense arrays, the clone, the model and the target-category index to setData. Subclasses read
 * those fields while adding rows to fRows. getValue serves cells, rescaling count and fraction
 * columns, and toString prints each column the subclass accepts through hasColumn.
 */
package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsColumnId;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The implementation for GainsTable
 *
 */
public abstract class GainsTableImp
{

    public GainsTableImp()
    {
        fRows = new ArrayList();
    }
    
    public abstract GainsStatus create( 
        /* In */    GainsSettings settings,
        /* In */    ITreeModel model,
        /* In */    GainsTable trainingGainsTable );
    
    public int getNumRows()
    {
        if ( fRows == null ) 
            return 0;
        else
            return fRows.size();
    }
    
    public abstract boolean hasColumn( 
        int col );
    
    /**
     * No range check here or in getNode and the sort-key getters: ArrayList.get throws
     * IndexOutOfBoundsException for a row outside 0..getNumRows()-1, while getValue checks the
     * range itself.
     */
    public int getNumNodes( int rowNumber )
    {
        return ((GainsRow)fRows.get(rowNumber)).getNumLinkedNodes();
    }
    
    public ITreeNode getNode( 
        int rowNum, 
        int nodeNum )
    {
        return ((GainsRow) fRows.get( rowNum )).getLinkedNode( nodeNum );
    }
    
    /**
     * NOTE - Percentage based stats (columns 2, 6, 7, 9 and 10) are
     * returned multiplied by 100.  Column 5 is rounded.
     */
    public Double getValue( 
        int rowNumber, 
        int column )
    {
        Double value = null;
        
        // An out-of-range row, a column the subclass does not report and a statistic the row never
        // set all give null rather than an exception.
        if ( rowNumber >= 0 && rowNumber < getNumRows() && hasColumn( column ) )
        {
            value = ((GainsRow) fRows.get( rowNumber )).getStatistic( column );
            
            if ( value != null )
            {
                double old = value;
                // Example: a stored GAIN_N of 12.6 is returned as 13.0 and a NODE_PERCENT of 0.25
                // as 25.0; other columns such as PROFIT or ROI pass through unchanged, ROI being
                // already scaled by populateROI.
                if ( column == GainsColumnId.GAIN_N )
                {
                    // Round counts
                    value = new Double( Math.round( old ));
                }
                else
                {
                    // Percentages are kept as decimals - multiply by 100.
                    if ( column == GainsColumnId.NODE_PERCENT ||
                         column == GainsColumnId.INDEX ||
                         column == GainsColumnId.LIFT ||
                         column == GainsColumnId.RESPONSE ||
                         column == GainsColumnId.GAIN_PERCENT )
                        value = new Double( old * 100.0 );
                }
            }
        }
        
        return value;
    }
    
    public Double getSortKeyValue( 
        int rowNumber )
    {
        return ((GainsRow) fRows.get(rowNumber)).getSortKeyValue();
    }
        
    public Double getSecondarySortKeyValue( 
        int rowNumber )
    {
        return ((GainsRow) fRows.get(rowNumber)).getSecondarySortKeyValue();
    }
    
    /**
     * @param sample is the sample type we are developing gains for; it is
     * not used.
     * 
     * @return the root gains node
     */
    protected GainsNode getRoot( 
        DataSample sample )
    {
        return fRoot;
    }

    
    protected GainsStatus parseInput(
        GainsSettings settings,
        ITreeModel model )
    {
        // Works on a clone because validateTargetCategory and the sort-key reset below rewrite the
        // settings; the caller's object stays unchanged, and the clone is what setData stores.
        GainsSettings s = (GainsSettings)settings.clone();
        String[] targetCategories = model.getMetadata().getTarget().getValidValueNames();
        GainsStatus status = GainsStatus.OK;
        
        // Is gains possible?  If not, set error
        if ( targetCategories == null &&
             s.getTargetCategory() != null )
        {
            // A target category needs the model's target to list valid values, so a target with no
            // listed values stops here.
            status = GainsStatus.TARGETED_UNAVAILABLE;
        }
        
        // Is the target category valid?
        else if ( s.getTargetCategory() != null )
        {
            // Reached only with a non-null target and, given the test above, non-null category
            // names, both of which validateTargetCategory relies on.
            status = validateTargetCategory( s, targetCategories );
        }
        
        // Test sample sorted by training keys, but no training gains table.
        if ( !status.isError() &&
             s.getDataSample() == DataSample.TEST &&
             s.getSortKey() == DataSample.TRAINING && 
             fTrainingGainsTable == null )
        {
            // This reads fTrainingGainsTable, which is why create must assign it before calling
            // parseInput.
            status = GainsStatus.TRAINING_SAMPLE_UNAVAILABLE;
        }
        
        // Can't sort the training sample by a test sort key.
        if ( !status.isError() &&
             s.getDataSample() == DataSample.TRAINING &&
             s.getSortKey() == DataSample.TEST )
        {
            status = GainsStatus.TEST_SAMPLE_SORT_UNAVAILABLE;
            // The sort key is put back to training, so if this status is not an error the table is
            // still built and is sorted by training keys.
            s.setSortKey( DataSample.TRAINING );
        }

        if ( !status.isError() )
        {
            // Make the root node
            GainsNode root = GainsTableSetup.makeRoot( 
                model,
                s.isUsingEmpiricalPriors() );

            // setup profit and expenses
            double[] profits = null;
            double[] expenses = null;
            // Example: revenue 10.0 and expense 4.0 for a category give profit 6.0 and expense
            // 4.0, and a category absent from the settings gives 0.0 for both; if the model lists
            // no categories both arrays stay null.
            if ( targetCategories != null &&
                 targetCategories.length > 0 )
            {
                profits = new double[ targetCategories.length ];
                expenses = new double[ targetCategories.length ];
                for ( int i = 0 ; i < targetCategories.length ; i ++ )
                {
                    expenses[ i ] = s.getCategoryExpense( targetCategories[ i ] );
                    profits[ i ] = s.getCategoryRevenue( targetCategories[ i ] ) - 
                                   s.getCategoryExpense( targetCategories[ i ] );
                }
            }

            // save info
            setData(
                root,
                profits,
                expenses,
                s,
                model,
                getTargetCategoryIndex( s, targetCategories ) );
        }
        
        return status;
    }

    
    protected void setData(
        GainsNode root,
        double[] profits,
        double[] expenses,
        GainsSettings settings,
        ITreeModel model,
        int targetCategoryIndex )
    {
        // Replaces every stored value, so a repeated parseInput on the same object discards the
        // previous root, arrays and settings.
        fRoot = root;
        fProfits = profits;
        fExpenses = expenses;
        fSettings = settings;
        fModel = model;
        fTargetCategoryIndex = targetCategoryIndex;
    }
    
    
    protected void populateROI(
        GainsRow row )
    {
        Double profit = row.getStatistic( GainsColumnId.PROFIT );
        Double expense = row.getStatistic( GainsColumnId.EXPENSE );
        // ROI is 100 × profit / expense, e.g. profit 6.0 over expense 4.0 gives 150.0; a row
        // missing either value, or with zero or negative expense, gets no ROI, so getValue returns
        // null for it.
        if ( profit != null && expense != null && expense > 0.0 )
        {
            row.setStatistic(
                GainsColumnId.ROI,
                new Double( 100.0 * (profit / expense ) ) );
        }
    }
    
    
    /**
     * @return a report of this object.
     */
    public String toString()
    {   
        NumberFormat nf = NumberFormat.getNumberInstance( );
        nf.setMaximumFractionDigits( 5 );
        nf.setGroupingUsed( false );
            
        int col;
        String newline = "\n";
        String tab = "\t";
        String report = new String( "+++   Begin GainsTable object  +++" );

        int numRows = getNumRows();
        report += newline + newline + "Number of rows: " + (new Integer(numRows)).toString();
        // Columns are visited in id order from FIRST to LAST and only those hasColumn accepts are
        // listed; each row below uses the same order.
        for ( col = GainsColumnId.FIRST ; col <= GainsColumnId.LAST ; col++ )
            if ( hasColumn( col ) )
                report += newline + "Has column " + GainsColumnId.stringValue(col);
        report += newline + "Printing table" + newline;

        Double cellVal;
        for ( int rowNum = 0 ; rowNum < numRows ; rowNum++ )
        {
            for ( col = GainsColumnId.FIRST ; col <= GainsColumnId.LAST ; col++ )
                if ( hasColumn( col ) )
                {
                    // Append the column value
                    cellVal = getValue( rowNum, col );
                    if ( cellVal == null )
                        report += ".";
                    else
                        report += nf.format(cellVal);
                    report += tab;
                }
                
            // Append the node IDs
            int count;
            count = getNumNodes( rowNum );
            report += "Nodes (";
            for ( int i = 0 ; i < count ; i++ )
            {
                ITreeNode node = getNode( rowNum, i );
                if ( node == null )
                {
                    // should never happen
                    report += " Error - null ref";
                }
                else
                {
                    report += " " + node.getId();
                }
            }
            report += ")" + newline;
        }
        
        report += newline + "+++   End GainsTable object  +++";
        return report;
    }
    
    
    /**
     * Forces a profit of 1.0 for the target category and 0.0 for the other
     * categories, and checks that the target category exists.
     * 
     * @return INVALID_TARGET_CATEGORY if the target is not found,
     * PROFIT_IGNORED if any profit had to be changed, otherwise OK
     */
    private GainsStatus validateTargetCategory( 
        GainsSettings s,
        String[] targetCategories )
    {
        GainsStatus flag = GainsStatus.OK;
        boolean profitChanged = false;
        int targetCatIndex = -1;
        for ( int i = 0 ; i < targetCategories.length ; i++ )
        {
            double desired_revenue = 0.0;
            // Forces a profit of 1.0 on the target and 0.0 on the rest by setting revenue to that
            // value and expense to 0.0. Example: target yes with revenue 5.0 and expense 2.0 has
            // profit 3.0, so it becomes revenue 1.0, expense 0.0 and PROFIT_IGNORED results; a
            // non-target with no cell already has profit 0.0 and is left alone, but a target with
            // no cell is created.
            if ( s.getTargetCategory().equals( targetCategories[i] ) )
            {
                targetCatIndex = i;
                desired_revenue = 1.0;
            }
            if ( s.getCategoryProfit( targetCategories[i] ) != desired_revenue )
            {
                profitChanged = true;
                s.setCategoryRevenue( targetCategories[i], desired_revenue );
                s.setCategoryExpense( targetCategories[i], 0.0 );
            }
        }
        
        // An unmatched target takes precedence over changed profits because
        // INVALID_TARGET_CATEGORY is tested first.
        if ( targetCatIndex == -1 )
            flag = GainsStatus.INVALID_TARGET_CATEGORY;
        else if ( profitChanged )
            flag = GainsStatus.PROFIT_IGNORED;
        return flag;
    }
    
    private int getTargetCategoryIndex(
        GainsSettings settings,
        String[] targetCategories )
    {
        int i = -1;
        String target = settings.getTargetCategory(); 
        // With a null target the category array is never read, which matters because parseInput
        // reaches here with a null array only when the target is null.
        if ( target != null )
        {
            for ( int j = 0 ; j < targetCategories.length ; j++ )
                if ( target.equals( targetCategories[ j ] ) )
                {
                    i = j;
                    break;
                }
        }
        return i;
    }

    protected GainsSettings fSettings;
    protected ArrayList fRows;                      // GainsRow objects, one per table row
    protected ITreeModel fModel; 
    protected GainsNode fRoot;
    /**
     * -1 means no target category; NodeByNodeGainsTable then offers profit and expense columns in
     * place of gain and response columns.
     */
    protected int fTargetCategoryIndex = -1;
    /**
     * Indexed like the model's target category names, and null when the model lists none.
     */
    protected double[] fProfits;
    protected double[] fExpenses;
    /**
     * Assigned by the subclass's create before parseInput; while it is null, a test-sample table
     * sorted by training keys is refused.
     */
    protected GainsTable fTrainingGainsTable;
    
    public GainsTable getTrainingGainsTable()
    {
        return fTrainingGainsTable;
    }
}
