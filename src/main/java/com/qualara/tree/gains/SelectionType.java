package com.qualara.tree.gains;

/**
 * Defines which gains table rows/nodes are selected.
 * Used in {@link SelectionRule}.
 */
public class SelectionType {
	
	/**
	 * Instances are compared by identity. The name is only a description returned by toString.
	 */
	private String fName = null;
	
	/**
	 * Selection will be performed on all terminal nodes.
	 */
	public static final SelectionType ALL = new SelectionType("All terminal nodes");
	
	/**
	 * Selection will be performed on nodes matching a statistical cut-off.
	 */
	public static final SelectionType STAT_CUTOFF = new SelectionType("Statistical cut-off");
	
	/**
	 * Selection will be performed on a prespecified number of nodes.
	 */
	public static final SelectionType TOP_NODES = new SelectionType("Top nodes");
	
	/**
	 * Selection will be performed on nodes up to a prespecified number of cases.
	 */
	public static final SelectionType CASE_LIMIT = new SelectionType("Case limit");
	
	/**
	 * Selection will be performed on nodes up to a prespecified
	 * percentage of the training sample cases.
	 */
	public static final SelectionType PERCENT_LIMIT = new SelectionType("Percent limit");
	
	
	/**
	 * Constructor.
	 * @param pName The name of the selection type, providing some explanation,
	 * and intended to be used in {@link SelectionType#toString()} 
	 */
	private SelectionType(String pName) {
		fName = pName;
	}
	
	/**
	 * @return A string description of this selection type.
	 */
	public String toString() {
		return fName;
	}
}
