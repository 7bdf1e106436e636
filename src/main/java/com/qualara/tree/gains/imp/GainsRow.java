package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.GainsColumnId;
import com.qualara.tree.treemodel.ITreeNode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A row in the gains table. The row can be of various types.
 */
class GainsRow
{
    /**
     * Constructor.
     */
    GainsRow()
    {
        fITreeNodes = new ArrayList();
        // Thirteen slots. Statistics are read and written by raw GainsColumnId index, so every id
        // from FIRST to LAST must be below 13.
        fStats = new Double[13];
        fSortKeyValue = null;
        fSecondarySortKeyValue = null;
    }

    /**
     * Creates a copy of this row.
     * @return Object the copy
     */
    public Object clone()
    {
        GainsRow r = new GainsRow();
        // The list and the array are new, but their elements are shared. Double is immutable, so
        // shared statistics cannot change through either row.
        r.fITreeNodes = (ArrayList)fITreeNodes.clone();
        r.fStats = (Double[])fStats.clone();
        if (fSortKeyValue == null)
            r.fSortKeyValue = null;
        else
            r.fSortKeyValue = new Double( fSortKeyValue.doubleValue() );
        if (fSecondarySortKeyValue == null)
            r.fSecondarySortKeyValue = null;
        else
            r.fSecondarySortKeyValue = new Double( fSecondarySortKeyValue.doubleValue() );

        return r;
    }

    /**
     * Gets a human-readable String representation (for debugging purposes).
     * @return the string
     */
    public String toString()
    {
        String s = new String();
        Iterator it = fITreeNodes.iterator();
        s += "GainsRow:\nNodeIDs:";
        while (it.hasNext())
        {
            ITreeNode node = (ITreeNode)it.next();
            s += (" " + node.getId());
        }
        s += "\nStatistics:";
        for (int i = GainsColumnId.FIRST; i <= GainsColumnId.LAST; ++i)
        {
            if (fStats[i] == null)
                s += "\tnull";
            else
                s += ( "\t" + fStats[i].toString() );
        }
        s += "\nSort key value:";
        if (fSortKeyValue == null)
            s += "\tnull";
        else
            s += ( "\t" + fSortKeyValue.toString() );

        s += "\nSecondary sort key value:";
        if (fSecondarySortKeyValue == null)
            s += "\tnull";
        else
            s += ( "\t" + fSecondarySortKeyValue.toString() );

        return s;
    }

    /**
     * Gets the number of nodes that feed into this row.
     * @return the number of nodes
     */
    int getNumLinkedNodes()
    {
        return fITreeNodes.size();
    }

    /**
     * Returns a node contained by this row.
     * @param index index of the node to get, must be valid
     * @return the node, or null if error
     */
    ITreeNode getLinkedNode( int index )
    {
        ITreeNode result = null;
        // Out of range gives null. Callers that dereference index 0 need at least one linked node.
        if ( index >= 0 && index < getNumLinkedNodes() )
        {
            result = (ITreeNode)fITreeNodes.get(index);
        }
        return result;
    }


    /**
     * Returns a particular statistic for the given row.
     * @param gainsStat the index of the statistic requested
     * @return the statistic, or null if the requested statistic does not apply
     */
    Double getStatistic( int gainsStat )
    {
        Double result = null;
        // An out-of-range index reads as null. setStatistic silently ignores such an index.
        if ( gainsStat >= GainsColumnId.FIRST && gainsStat <= GainsColumnId.LAST )
        {
            result = fStats[gainsStat];
        }
        return result;
    }

    /**
     * Gets the primary sort key value for this row.
     * @return the value
     */
    Double getSortKeyValue()
    {
        return fSortKeyValue;
    }

    /**
     * Gets the secondary sort key value for this row.
     * @return the value
     */
    Double getSecondarySortKeyValue()
    {
        return fSecondarySortKeyValue;
    }

    /**
     * Links a tree node to this row.
     * @param node the tree node
     */
    void addLinkToNode( ITreeNode node )
    {
        // Duplicates are kept and order is preserved. Index 0 is the node used for lookups and
        // cumulation.
        fITreeNodes.add(node);
    }

    /**
     * Sets a statistic for the gains.
     * @param gainsStat the index of the statistic
     * @param value the value to set
     */
    void setStatistic( int gainsStat, Double value )
    {
        if ( gainsStat >= GainsColumnId.FIRST && gainsStat <= GainsColumnId.LAST )
        {
            fStats[gainsStat] = value;
        }
    }

    /**
     * Sets the primary sort key value for this row.
     * @param value the value to set
     */
    void setSortKeyValue( Double value )
    {
        fSortKeyValue = value;
    }

    /**
     * Sets the secondary sort key value for this row.
     * @param value the value to set
     */
    void setSecondarySortKeyValue( Double value )
    {
        fSecondarySortKeyValue = value;
    }

    /**
     * Tree nodes that feed into this row.
     */
    private ArrayList fITreeNodes; // of ITreeNode

    /**
     * All statistical data fields.
     * Any cell having null value means that particular statistic does not apply, or the value is not available in the model.
     */
    private Double[] fStats;

    /**
     * The primary key value which is used to sort the rows, descending.
     */
    private Double fSortKeyValue;

    /**
     * The secondary key value which is also used to sort the rows, descending.
     */
    private Double fSecondarySortKeyValue;
}
