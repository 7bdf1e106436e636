package com.qualara.tree.gains;

/**
 * Type safe enumeration of row output orders. Only the two constants exist, so compare with ==.
 */
public class SortOrder {
	
	private String fName = null;
	
	/**
	 * Ascending ordering of the gains table rows
	 */
	public static final SortOrder ASCENDING = new SortOrder("Ascending");
	
	/**
	 * Descending ordering of the gains table rows
	 */
	public static final SortOrder DESCENDING = new SortOrder("Descending");
	
	
	/**
	 * Constructor.
	 * @param pName The name of the sort order, providing some explanation,
	 * and intended to be used in {@link SortOrder#toString()} 
	 */
	private SortOrder(String pName) {
		fName = pName;
	}
	
	/**
	 * @return a string description of this sort order.
	 */
	public String toString() {
		return fName;
	}
}
