package com.qualara.tree.gains;

/**
 * Lists all the available columns of the gains table.
 */
public class GainsColumnId {
	
	/**
	 * FIRST and LAST bound the id range, so loops over columns can run from FIRST to LAST
	 * inclusive. FIRST shares the value 0 with NODES and is not a separate column.
	 */
	public static final int FIRST = 0;
	
	/**
	 * The nodes of the tree.
	 * @see GainsTable#getNode(int, int)
	 */
	public static final int NODES = 0;
	
	/**
	 * Number of cases in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int NODE_N = 1;
	
	/**
	 * Percentage of cases in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int NODE_PERCENT = 2;
	
	/**
	 * The percentile of the node.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int PERCENTILE = 3;
	
	/**
	 * Number of cases up to the percentile of the node.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int PERCENTILE_N = 4;
	
	/**
	 * The number of the target category cases in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int GAIN_N = 5;
	
	/**
	 * The percentage of the target category cases in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int GAIN_PERCENT = 6;
	
	/**
	 * The response rate for the target category in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int RESPONSE = 7;
	
	/**
	 * The profit value for the target category in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int PROFIT = 8;
	
	/**
	 * The index value for the target category in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int INDEX = 9;
	
	/**
	 * The lift value for the target category in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int LIFT = 10;
	
	/**
	 * The return on investment for the target category in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int ROI = 11;
	
	/**
	 * The expense for the target category cases in node n.
	 * @see GainsTable#getValue(int, int)
	 */
	public static final int EXPENSE = 12;
	
	/**
	 * LAST must follow the highest id. A column added after EXPENSE without updating LAST would be
	 * skipped by loops bounded by it.
	 */
	public static final int LAST = EXPENSE;
	
	/**
	 * Constructor.
	 */
	private GainsColumnId() {
		//class not instantiable
	}
	
	/**
	 * @return the string representation of the column id.
	 */
	public static String stringValue(int pColumnId) {
		
		// Every id outside NODES..EXPENSE maps to UNKNOWN rather than failing.
		String lColumnStr = new String();
		
		switch (pColumnId) {
			
			case NODES:
				lColumnStr = "NODES";
				break;
			case NODE_N:
				lColumnStr = "NODE_N";
				break;
			case NODE_PERCENT:
				lColumnStr = "NODE_PERCENT";
				break;
			case PERCENTILE:
				lColumnStr = "PERCENTILE";
				break;
			case PERCENTILE_N:
				lColumnStr = "PERCENTILE_N";
				break;
			case GAIN_N:
				lColumnStr = "GAIN_N";
				break;
			case GAIN_PERCENT:
				lColumnStr = "GAIN_PERCENT";
				break;
			case RESPONSE:
				lColumnStr = "RESPONSE";
				break;
			case PROFIT:
				lColumnStr = "PROFIT";
				break;
			case INDEX:
				lColumnStr = "INDEX";
				break;
			case LIFT:
				lColumnStr = "LIFT";
				break;
			case ROI:
				lColumnStr = "ROI";
				break;
			case EXPENSE:
				lColumnStr = "EXPENSE";
				break;
			default:
				lColumnStr = "UNKNOWN";
		}
		
		return lColumnStr;
	}
}
