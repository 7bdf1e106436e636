package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsColumnId;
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

        // On error the node-by-node status is returned as is and no cumulative rows are built.
        if ( !status.isError() )
        {
            // nodeByNode has static type NodeByNodeGainsTable, so this calls the package-private
            // overload rather than recursing into this method.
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
        // Seed row: shown columns start at zero and the rest stay null. Summed cells of the first
        // row therefore equal that node's own values. Averaged cells take the node's value, e.g.
        // seed weight 0 and node weight 0.2 give delta = (s0 - 0) * 0.2 / 0.2 = s0.
        for ( int col = GainsColumnId.LAST; col >= GainsColumnId.FIRST; --col )
        {
            if ( hasColumn(col) )
            {
                previousCumulatedRow.setStatistic( col, new Double(0) );
            }
        }
        
        // Rows are cumulated in node-by-node order, so each output row covers its own node and
        // every node above it.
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
            // Each new row becomes the base for the next one.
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
        // NODE_N, NODE_PERCENT, INDEX and LIFT are always shown. With a target category, GAIN_N,
        // GAIN_PERCENT and RESPONSE are added. Otherwise PROFIT is added, with EXPENSE and ROI
        // only when expenses exist.
        boolean show = gainsStat == GainsColumnId.NODE_N || gainsStat == GainsColumnId.NODE_PERCENT;

        if ( !show && fTargetCategoryIndex >= 0 )
        {
            show = (gainsStat == GainsColumnId.GAIN_N || 
                gainsStat == GainsColumnId.GAIN_PERCENT || gainsStat == GainsColumnId.RESPONSE);
        }
        else if ( !show )
        {
            show = gainsStat == GainsColumnId.PROFIT || 
                (fExpenses != null && (gainsStat == GainsColumnId.EXPENSE || gainsStat == GainsColumnId.ROI));
        }

        return show || gainsStat == GainsColumnId.INDEX || gainsStat == GainsColumnId.LIFT;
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
        // Weighted by NODE_PERCENT. For example, a base of 0.30 at weight 0.2 plus 0.10 at weight
        // 0.3 gives delta = (0.10 - 0.30) * 0.3 / 0.5 = -0.12, so the result is 0.18.
        if ( gainsStat == GainsColumnId.RESPONSE || gainsStat == GainsColumnId.PROFIT || gainsStat == GainsColumnId.EXPENSE )
        {
            // weighted average of both values, weighted by the bin counts
            Double cnt1 = baseRow.getStatistic( GainsColumnId.NODE_PERCENT );
            Double cnt0 = addedRow.getStatistic( GainsColumnId.NODE_PERCENT );

            // A null base gives null. A null added value leaves the base unchanged, so argument
            // order matters only for nulls.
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
                // When both weights are zero the base value is kept, which avoids dividing by
                // zero.
                if ( total > 0 )
                {
                    delta = (s0 - s1)*cnt0/total;
                }
                result = new Double( s1 + delta );
            }
        }
        else
        {
            // A null operand counts as zero unless both are null.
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
            // With a target category the denominator is that category's prior. Otherwise it is the
            // root's node score under fProfits.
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
        // Cells not overwritten below keep zero when shown and null otherwise.
        GainsRow result = new GainsRow();
        for ( int col = GainsColumnId.LAST; col >= GainsColumnId.FIRST; --col )
        {
            if ( hasColumn(col) )
            {
                result.setStatistic( col, new Double(0) );
            }
        }
        
        Double indexDenominator = getIndexDenominator();
        // Only the first linked node of the source row is carried over.
        result.addLinkToNode( row.getLinkedNode(0) );

        result.setStatistic( GainsColumnId.NODE_N, this.cumulateCell(row, earlierCumulatedRow, GainsColumnId.NODE_N) );

        if (fTargetCategoryIndex >= 0)
        {
            result.setStatistic( GainsColumnId.GAIN_N, cumulateCell(row, earlierCumulatedRow, GainsColumnId.GAIN_N) );
            result.setStatistic( GainsColumnId.GAIN_PERCENT, cumulateCell(row, earlierCumulatedRow, GainsColumnId.GAIN_PERCENT) );
        }

        result.setStatistic( GainsColumnId.NODE_PERCENT, cumulateCell(row, earlierCumulatedRow, GainsColumnId.NODE_PERCENT) );

        int statToCumulate = fTargetCategoryIndex >= 0 ? GainsColumnId.RESPONSE : GainsColumnId.PROFIT;
        // The earlier cumulated row is the base, so a null there makes the result null. The seed
        // row keeps it at zero.
        Double dtmp = cumulateCell(earlierCumulatedRow, row, statToCumulate);
        result.setStatistic( statToCumulate, dtmp );

        Double cumulatedScoreIndex = null;
        // INDEX is null when the cumulated value or the denominator is missing or zero. For
        // example, 0.18 / 0.12 gives INDEX 1.5 and LIFT 0.015.
        if (dtmp != null && indexDenominator != null && indexDenominator.doubleValue() != 0)
            cumulatedScoreIndex = new Double( dtmp.doubleValue() / indexDenominator.doubleValue() );
        result.setStatistic( GainsColumnId.INDEX, cumulatedScoreIndex );
        result.setStatistic( GainsColumnId.LIFT, cumulatedScoreIndex == null ? null
            : new Double( cumulatedScoreIndex.doubleValue()/100.0 ) );

        // Expense is cumulated only when no target category is set and expenses exist.
        if (fSettings.getTargetCategory() == null && fExpenses != null)
            result.setStatistic( GainsColumnId.EXPENSE, this.cumulateCell(row, earlierCumulatedRow, GainsColumnId.EXPENSE) );

        populateROI( result );

        return result;
    }
}
