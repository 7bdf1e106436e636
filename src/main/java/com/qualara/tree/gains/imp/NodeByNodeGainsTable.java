package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsColumnId;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.SortOrder;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The implementation for NodeByNodeGainsTable.
 *
 */
public class NodeByNodeGainsTable extends GainsTableImp
{
    public NodeByNodeGainsTable() 
    {
        super();
    }
    
    
/**
 * Node by node gains tables are constructed from scratch.
 * First, if the settings and tree do not have the desired gains data, an error
 * is returned.  
 * 
 * If the data are appropriate, the terminal nodes of the model are identified.
 * 
 * Next, each row of the gains table is constructed, which involves calculating
 * various statistics for the node. Finally the rows are sorted and the table 
 * is completed.
 * 
 * @param model represents the current tree model
 * @param settings specifies the expense and revenue of the entity
 * 
 */
    public GainsStatus create( 
        GainsSettings settings,
        ITreeModel model,
        GainsTable trainingGainsTable )
    {
        // Stored before parseInput, which checks it when a test sample is sorted by training keys.
        fTrainingGainsTable = trainingGainsTable;
        
        GainsStatus status = parseInput( settings, model );
        
        // Create the table data
        if ( !status.isError() )
        {
            Iterator nodeIter = model.getNodeIterator();
            ITreeNode node;
            while ( nodeIter.hasNext() )
            {
                node = ((ITreeNode)nodeIter.next());
                // Only leaf nodes become rows; inner nodes are skipped.
                if ( node.getNumChildren() == 0 )
                    addRow( node );
            }
            sortRows();
        }
        return status;
    }
    
 
    public boolean hasColumn( 
        int col )
    {
        // Targeted tables show counts, gain percent and response. Untargeted ones show profit,
        // plus expense and ROI when the target has named categories. INDEX and LIFT always show.
        switch ( col )
        {
            case GainsColumnId.NODE_N:
            case GainsColumnId.NODE_PERCENT:
                return true;
            
            case GainsColumnId.GAIN_N:
            case GainsColumnId.GAIN_PERCENT:
            case GainsColumnId.RESPONSE:
                if ( fTargetCategoryIndex >= 0 )
                    return true;
                break;

            case GainsColumnId.PROFIT:
                if ( fTargetCategoryIndex < 0 )
                    return true;
                break;
                
            case GainsColumnId.ROI:
            case GainsColumnId.EXPENSE:
                if ( fExpenses != null &&
                     fTargetCategoryIndex < 0 )
                    return true;
                break;

            case GainsColumnId.INDEX:
            case GainsColumnId.LIFT:
                return true;
        }
        return false;
    }
 
    
    private void addRow(
        ITreeNode node )
    {
        GainsNode gNode = new GainsNode(
            node,
            getRoot( fSettings.getDataSample() ) );
        GainsRow row = new GainsRow();
        row.addLinkToNode( node );

        row.setStatistic( GainsColumnId.NODE_N, gNode.getCount());
        row.setStatistic( GainsColumnId.NODE_PERCENT, gNode.getNodePercent() );

        if ( fTargetCategoryIndex >= 0 )
        {
            row.setStatistic( 
                GainsColumnId.GAIN_N,
                gNode.getCategoryCount( fTargetCategoryIndex ) );
            row.setStatistic( 
                GainsColumnId.GAIN_PERCENT,
                gNode.getCategoryPercent_vsRoot(fTargetCategoryIndex ) );
            // With a target, fProfits is 1.0 for it and 0.0 elsewhere. The same score call that
            // gives PROFIT without a target is reported here as RESPONSE.
            row.setStatistic(
                GainsColumnId.RESPONSE,
                gNode.getNodeScore( fProfits ) );
        }
        else
        {
            row.setStatistic(
                GainsColumnId.PROFIT,
                gNode.getNodeScore( fProfits ) );
            // Without a classification tree EXPENSE stays unset, so populateROI adds no ROI.
            if ( gNode.isForClassificationTree() )
                row.setStatistic(
                    GainsColumnId.EXPENSE,
                    gNode.getNodeScore( fExpenses ) );
        }
        
        Double ndx = gNode.getNodeScoreIndex( fProfits ); 

        row.setStatistic(
            GainsColumnId.INDEX,
            ndx );
        
        // Worked number: a score index of 1.5 is stored as INDEX 1.5 and LIFT 0.015. getValue
        // scales both by 100, giving 150 and 1.5.
        row.setStatistic(
            GainsColumnId.LIFT,
            ndx == null ? null : new Double( ndx.doubleValue() / 100.0 ) );
        
        // Must follow the PROFIT and EXPENSE statistics, which it reads.
        populateROI(row);
        
        fRows.add( row );
    }
    
    
    /**
     * The fRows array contains no gaps and no NULL objects.  That is, there 
     * is a row for each terminal node, sorted according to the criteria in
     * fSettings.
     * 
     * NOTE: When the test sample is sorted by training sort keys, the sort
     * keys of the rows are taken from the specified training gains table
     * before sorting.
     * 
     */
    private void sortRows()
    {
        // Populate array for easy sorting
        Object[] rows = fRows.toArray();

        Object[] trainRows = null; 
        GainsRowComparator.SortKeySource keySource = null;
        
        // Determine what kind of sort we should perform
        if ( fSettings.getDataSample() == DataSample.TEST &&
             fSettings.getSortKey() == DataSample.TRAINING &&
             fTrainingGainsTable != null )
        {
            keySource = GainsRowComparator.SortKeySource.SORTKEY;
            
            // Set sort keys to be the values in the training table.
            for ( int row = 0 ; row < rows.length ; row++ )
            {
                // rows and fRows hold the same objects, so keys set here are seen by the sort
                // below.
                GainsRow curRow = (GainsRow)fRows.get( row );
                curRow.setSortKeyValue (
                    GainsRowComparator.retrieveSortKeyValue(
                        curRow,
                        fTrainingGainsTable,
                        GainsRowComparator.KEY_PRIMARY ) );
                curRow.setSecondarySortKeyValue (
                    GainsRowComparator.retrieveSortKeyValue(
                        curRow,
                        fTrainingGainsTable,
                        GainsRowComparator.KEY_SECONDARY ) );
            }
        }
        else if (  fTargetCategoryIndex >= 0 ) 
        {
            keySource = GainsRowComparator.SortKeySource.RESPONSE;
        }
        else 
        {
            keySource = GainsRowComparator.SortKeySource.PROFIT;
        }
        
        // Sort the rows
        GainsRowComparator co = new GainsRowComparator( keySource ); 
        Arrays.sort( rows, co );

        // NOTE: Arrays.sort is guaranteed to be stable
        // 
        // For training sample gains tables, the sort keys of the rows are
        // set from the comparator's key values.
        
        for ( int i = 0 ; i < rows.length ; i++ )
        {
            // reset sort key values
            if ( fSettings.getDataSample() == DataSample.TRAINING )
            {
                // fRows.get(i) is read before slot i is overwritten, and only earlier slots have
                // been replaced. So each original row gets its keys exactly once.
                GainsRow curRow = (GainsRow)fRows.get( i );
                curRow.setSortKeyValue( co.getPrimaryKeyValue( curRow ) );
                curRow.setSecondarySortKeyValue( co.getSecondaryKeyValue( curRow ) );
            }
            
            // Comparator order is used for descending, and ascending is its exact reverse, so ties
            // also come out reversed. E.g. with three rows, slot 0 takes rows[2].
            if ( fSettings.getSortOrder() == SortOrder.DESCENDING )
                fRows.set( i, rows[ i ] );
            else // Reverse sequence
                fRows.set( i, rows[ rows.length - i - 1]); 
        }
    }
}
