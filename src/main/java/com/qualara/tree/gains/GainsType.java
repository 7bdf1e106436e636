package com.qualara.tree.gains;

/**
 * Type safe enumeration of gains table types. GainsTable.create picks the implementation by
 * identity and treats any other value as PERCENTILE.
 */
public class GainsType {
	
	private String fName = null;
	
	/**
	 * Node-by-node gains table.
	 */
	public static final GainsType NODE_BY_NODE = new GainsType("Node-by-Node");
	
	/**
	 * Cumulative gains table.
	 */
	public static final GainsType CUMULATIVE = new GainsType("Cumulative");
	
	/**
	 * Percentile gains table.
	 */
	public static final GainsType PERCENTILE = new GainsType("Percentile");
	
	
	/**
	 * Constructor.
	 * @param pName The name of the gains type, providing some explanation,
	 * and intended to be used in {@link GainsType#toString()} 
	 */
	private GainsType(String pName) {
		fName = pName;
	}
	
	/**
	 * @return A string description of this gains table type.
	 */
	public String toString() {
		return fName;
	}
}
