package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.treemodel.ITreeModel;

import java.util.ArrayList;

/**
 * Imports the table and computes the cumulative statistics.
 */
public class CumulativeGainsTable extends GainsTableImp
{
    /**
     * Imports the model and computes the cumulative statistics.
     * @param settings the settings object
     * @param model the tree model
     * @param r already populated GainsTable object
     * @return completion status
     */
    public GainsStatus create( GainsSettings settings, ITreeModel model, GainsTable r )
    {
        fTrainingGainsTable = r;
        NodeByNodeGainsTable nodeByNode = new NodeByNodeGainsTable();
        
        // backup settings and set type to node-by-node
        GainsSettings ls = (GainsSettings)(settings.clone());
        ls.setType( GainsType.NODE_BY_NODE );

        // create node-by-node
        GainsStatus status = nodeByNode.create( ls, model, r );

        if ( !status.isError() )
        {
            status = create( settings, model, nodeByNode );
        }

        return status;
    }

    /**
     * Creates and populates the cumulative gains table.
     * @param settings gains settings
     * @param model the tree model
     * @param gainsTableByNode the node-by-node gains
     * @return completion status
     */
    GainsStatus create( GainsSettings settings, ITreeModel model, NodeByNodeGainsTable gainsTableByNode )
    {
        // set data fields to be used in cumulateRow, cumulateCell, etc.
        setData( gainsTableByNode.fRoot, gainsTableByNode.fProfits, gainsTableByNode.fExpenses,
                 (GainsSettings)(settings.clone()), gainsTableByNode.fModel,
                 gainsTableByNode.fTargetCategoryIndex );
        
        // populate GainsRow initially to have zero values for each GainsRow cell for which {@link hasColumn} is true.
        GainsRow previousCumulatedRow = new GainsRow();
        for ( int col = 12; col >=0; --col )
        {
            if ( hasColumn(col) )
            {
                previousCumulatedRow.setStatistic( col, new Double(0) );
            }
        }
        
        for ( GainsRow pr : (ArrayList<GainsRow>) gainsTableByNode.fRows )
        {
            GainsRow rs = cumulateRow( previousCumulatedRow, pr );

            // carry the sort key values over for the training sample
            if (settings.getDataSample() == DataSample.TRAINING)
            {
                rs.setSortKeyValue( pr.getSortKeyValue() );
                rs.setSecondarySortKeyValue( pr.getSecondarySortKeyValue() );
            }
            
            fRows.add( rs );
            previousCumulatedRow = rs;
        }

        return GainsStatus.OK;
    }


    /**
     * Whether or not this statistic is a column of the cumulative gains table.
     * @param gainsStat the index of the statistic
     * @return show if true
     */
    public boolean hasColumn( int gainsStat )
    {
        boolean show = gainsStat == 1 || gainsStat == 2;

        if ( !show && fTargetCategoryIndex >= 0 )
        {
            show = (gainsStat == 5 || 
                gainsStat == 6 || gainsStat == 7);
        }
        else if ( !show )
        {
            show = gainsStat == 8 || 
                (fExpenses != null && (gainsStat == 12 || gainsStat == 11));
        }

        return show || gainsStat == 9 || gainsStat == 10;
    }

    /**
     * Cumulate the cell value for the gainsStat.
     * Summed statistics add both values; statistics 7, 8 and 12 are averaged, weighted by the bin counts (statistic 2).
     * @param baseRow for averaged statistics, the row whose value is adjusted
     * @param addedRow for averaged statistics, the row merged into the base value
     * @param gainsStat the index of the statistic to be cumulated
     * @return the cumulated cell value for gainsStat
     */
    private Double cumulateCell( final GainsRow baseRow, final GainsRow addedRow, final int gainsStat )
     {
        Double s1 = baseRow.getStatistic(gainsStat);
        Double s0 = addedRow.getStatistic(gainsStat);

        Double result = null;
        if ( gainsStat == 7 || gainsStat == 8 || gainsStat == 12 )
        {
            // weighted average of both values, weighted by the bin counts
            Double cnt1 = baseRow.getStatistic( 2 );
            Double cnt0 = addedRow.getStatistic( 2 );

            if (s1 == null || cnt1 == null)
            {
                result = null;
            }
            else if (s0 == null || cnt0 == null)
            {
                result = s1;
            }
            else
            {
                double delta = 0;
                double total = cnt1 + cnt0;
                if ( total > 0 )
                {
                    delta = (s0 - s1)*cnt0/total;
                }
                result = new Double( s1 + delta );
            }
        }
        else
        {
            if (s0 == null && s1 == null)
                result = null;
            else
            {
                double sLower = s0 == null ? 0 : s0;
                double sCurrent = s1 == null ? 0 : s1;

                result = new Double( sLower + sCurrent );
            }
        }

        return result;
    }

    /**
     * Returns the denominator to be used in index statistics computation.
     * @return denominator to be used in index statistics computation
     */
    private Double getIndexDenominator()
    {
        Double denominator = null;
        if ( fTargetCategoryIndex >= 0 )
        {
            denominator = new Double( fRoot.getPriorValue(fTargetCategoryIndex) );
        }
        else
        {
            denominator = fRoot.getNodeScore(fProfits);
        }
        return denominator;
    }

    /**
     * Cumulates the given row with the existing (earlier cumulated) row.
     * @param earlierCumulatedRow the last inserted row
     * @param row current row being inserted
     * @return the cumulated result
     */
    private GainsRow cumulateRow( GainsRow earlierCumulatedRow, GainsRow row )
    {
        GainsRow result = new GainsRow();
        for ( int col = 12; col >=0; --col )
        {
            if ( hasColumn(col) )
            {
                result.setStatistic( col, new Double(0) );
            }
        }
        
        Double indexDenominator = getIndexDenominator();
        result.addLinkToNode( row.getLinkedNode(0) );

        result.setStatistic( 1, this.cumulateCell(row, earlierCumulatedRow, 1) );

        if (fTargetCategoryIndex >= 0)
        {
            result.setStatistic( 5, cumulateCell(row, earlierCumulatedRow, 5) );
            result.setStatistic( 6, cumulateCell(row, earlierCumulatedRow, 6) );
        }

        result.setStatistic( 2, cumulateCell(row, earlierCumulatedRow, 2) );

        int statToCumulate = fTargetCategoryIndex >= 0 ? 7 : 8;
        Double dtmp = cumulateCell(earlierCumulatedRow, row, statToCumulate);
        result.setStatistic( statToCumulate, dtmp );

        Double cumulatedScoreIndex = null;
        if (dtmp != null && indexDenominator != null && indexDenominator.doubleValue() != 0)
            cumulatedScoreIndex = new Double( dtmp.doubleValue() / indexDenominator.doubleValue() );
        result.setStatistic( 9, cumulatedScoreIndex );
        result.setStatistic( 10, cumulatedScoreIndex == null ? null
            : new Double( cumulatedScoreIndex.doubleValue()/100.0 ) );

        if (fSettings.getTargetCategory() == null && fExpenses != null)
            result.setStatistic( 12, this.cumulateCell(row, earlierCumulatedRow, 12) );

        populateROI( result );

        return result;
    }
}
