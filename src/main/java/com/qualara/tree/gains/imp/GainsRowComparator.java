package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.GainsColumnId;
import com.qualara.tree.gains.GainsTable;

import java.util.Comparator;

/**
 * Compares {@link GainsRow} objects based on the chosen field to sort the rows by.
 * The chosen field is the sort key and can be of three types: the stored sort key values,
 * the profit (node score) values, or the response values.
 */
class GainsRowComparator implements Comparator
{
	/**
	 * Type-safe enum: the private constructor limits it to these three instances, so identity
	 * comparison with == is sufficient.
	 */
	static class SortKeySource
	{
		public static final SortKeySource SORTKEY = new SortKeySource();
		public static final SortKeySource PROFIT = new SortKeySource();
		public static final SortKeySource RESPONSE = new SortKeySource();

		private SortKeySource() { }
	}

    public static final byte KEY_PRIMARY = 1;
	public static final byte KEY_SECONDARY = 2;
    /**
     * Values within this distance compare as equal.
     */
    static private double fEPSILON = 1e-6;

	/**
	 * Constructor.
	 * @param keySource the source of data used to sort the rows
	 */
	GainsRowComparator( SortKeySource keySource )
    {
		fKeySource = keySource;
	}

	/**
	 * Compares two objects of type {@link GainsRow}.
	 * Rows are sorted descending by the primary key value, ties by the secondary key value;
	 * rows that tie on both keys keep the first argument ahead.
     * @param o1 first object
     * @param o2 second object
     * @return negative integer, zero, or a positive integer as the first argument
	 * is less than, equal to, or greater than the second
	 * @exception ClassCastException If the objects are not of type {@link GainsRow}.
     */
    public int compare( Object o1, Object o2 )
    {
		if ( ! ( o1 instanceof GainsRow && o2 instanceof GainsRow ) )
        {
            throw( new ClassCastException() );
        }

		int compare = 0;
        GainsRow r1 = (GainsRow)o1;
        GainsRow r2 = (GainsRow)o2;

		// Use primary sort key value
		compare = compareDoubles( getPrimaryKeyValue(r1), getPrimaryKeyValue(r2) );
		if ( compare == 0 )
        {
			// Ties: use secondary
			compare = compareDoubles( getSecondaryKeyValue(r1), getSecondaryKeyValue(r2) );
			if ( compare == 0 )
            {
				// Ties again: put the first row first
				compare = 0;
			}
		}

		// Negation makes the order descending. A null key ranks below any number, so rows with
		// null keys sort last.
		return( -1*compare );
    }

	/**
	 * Return the primary key value for this row.
	 * @param r row
	 * @return primary key value
	 */
	Double getPrimaryKeyValue( GainsRow r )
    {
		if ( fKeySource == SortKeySource.SORTKEY )
        {
			return r.getSortKeyValue();
		}
        else if ( fKeySource == SortKeySource.PROFIT )
        {
			return r.getStatistic( GainsColumnId.PROFIT );
		}
		else // RESPONSE skey
        {
			return r.getStatistic( GainsColumnId.RESPONSE );
		}
    }

	/**
	 * Return the secondary key value for this row.
	 * @param r row
	 * @return secondary key value
	 */
	Double getSecondaryKeyValue( GainsRow r )
    {
		if ( fKeySource == SortKeySource.SORTKEY )
        {
			return r.getSecondarySortKeyValue();
		}
        else // PROFIT or RESPONSE skey
        {
			// For profit and response sorting, the node count breaks ties.
			return r.getStatistic(GainsColumnId.NODE_N);
		}
    }

	/**
	 * Compares two Doubles in this comparator's order: (a) if x is null and y is non-null, then
	 * x<y; (b) if x is non-null and y is null, then x>y; (c) if both are null, then x=y; (d) if both are non-null,
	 * then perform the floating point check for equality (use the simple formula: doubles p and q are
	 * for all practical purposes equal if |p-q| < EPSILON, where EPSILON = 1e-6).
	 * @param x first number
	 * @param y second number
	 * @return negative integer, zero, or a positive integer as the first argument
	 * is less than, equal to, or greater than the second
	 */
	private static int compareDoubles( Double x, Double y )
    {
		int result = 0;

		if ( x == null )
        {
			if ( y == null )
            {
				result = 0;
			}
            else
            {
				result = -1;
			}
		}
        else if ( y == null )
        {
			result = 1;
		}
        else
        {
			result = compareDoubles( x.doubleValue(), y.doubleValue() );
		}
		return result;
	}

	/**
	 * Compares two numbers, treating them as equal if they differ by no more than fEPSILON.
	 * @param x first number
	 * @param y second number
     * @return negative integer, zero, or a positive integer as the first argument
	 * is less than, equal to, or greater than the second
	 */
	private static int compareDoubles( double x, double y )
    {
		int result = 0;
		// Tolerance test. For example, 1.0000004 and 1.0 compare as equal, while 1.000002 is
		// greater.
		if ( x + fEPSILON < y )
        {
			result = -1;
		}
        else if ( x > y + fEPSILON )
        {
			result = 1;
		}
		return result;
	}

	/**
	 * There is one comparator per source.
	 * @param obj the object
	 * @return true if equal, false otherwise
	 */
    public boolean equals( Object obj )
    {
        if ( obj instanceof GainsRowComparator )
        {
            // Comparators are equal exactly when they use the same key source.
            return fKeySource == ((GainsRowComparator)obj).fKeySource;
        }
		return false;
    }

	/**
	 * Retrieve the sort key value or secondary sort key value in a model given the nodes contained by a certain {@code GainsRow}.
     * @param r row
     * @param gainsTable gains table
     * @param whichKey KEY_PRIMARY to get primary sort key value, or KEY_SECONDARY to get secondary
     * @return the primary or secondary sort key value for the row r
	 */
	static Double retrieveSortKeyValue( GainsRow r, GainsTable gainsTable, byte whichKey )
	{
		Double result = null;
		int numLinkedNodes = r.getNumLinkedNodes();

		int numRows = gainsTable.getNumRows();
		// Finds the first row whose nodes match r's node ids in the same order and count. A row
		// with no linked nodes never matches, so the result is null.
		for ( int rowIndex=0; rowIndex<numRows && result == null; ++rowIndex )
		{
			if ( gainsTable.getNumNodes(rowIndex) == numLinkedNodes )
			{
				int nodeIndex=0;
				for ( ; nodeIndex < numLinkedNodes; ++nodeIndex )
				{
					if ( r.getLinkedNode(nodeIndex).getId() == gainsTable.getNode(rowIndex, nodeIndex).getId() )
					{
						// The key is read only after the last node matches.
						if ( nodeIndex == numLinkedNodes - 1 )
						{
							if ( whichKey == KEY_SECONDARY )
							{
								result = gainsTable.getSecondarySortKeyValue(rowIndex);
							}
							else
							{
								result = gainsTable.getSortKeyValue(rowIndex);
							}
							break;
						}
					}
					else
					{
						// The first mismatch abandons this row.
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Finds the row whose first linked node has the given id.
	 * @param bigModel the rows to search
	 * @param linkedNodeID the id of the first linked node
	 * @return the matching row, or null if none is found
	 */
	static GainsRow retrieveGainsRow( GainsRow[] bigModel, int linkedNodeID )
	{
		// Linear scan that returns the first match. Every row must have at least one linked node.
		for ( int ir=0; ir < bigModel.length; ++ir )
        {
			GainsRow r2 = bigModel[ir];
			if ( r2.getLinkedNode(0).getId() == linkedNodeID )
	        {
	        	return r2;
			}
		}

		return null;
    }

	private SortKeySource fKeySource;
}
