package com.qualara.tree.gains;

/**
 * Defines the relational operator used to compare gains table values
 * against the statistical cut-off of a selection rule.
 * @see SelectionRule
 */
public class RelationType {
	
	/**
	 * Instances are compared by identity. The name is only a description returned by toString.
	 */
	private String fName = null;
	
	/**
	 * Greater than operator.
	 */
	public static final RelationType OPERATOR_RELATIONAL_GT = new RelationType("Greater than operator");
	
	/**
	 * Greater or equal to operator.
	 */
	public static final RelationType OPERATOR_RELATIONAL_GE = new RelationType("Greater or equal to operator");
	
	/**
	 * Lesser than operator.
	 */
	public static final RelationType OPERATOR_RELATIONAL_LT = new RelationType("Lesser than operator");
	
	/**
	 * Lesser or equal to operator.
	 */
	public static final RelationType OPERATOR_RELATIONAL_LE = new RelationType("Lesser or equal to operator");
	
	
	/**
	 * Constructor.
	 * @param pName The name of the gains relation type, providing some explanation,
	 * and intended to be used in {@link RelationType#toString()} 
	 */
	private RelationType(String pName) {
		fName = pName;
	}
	
	/**
	 * @return A string description of this gains relation type.
	 */
	public String toString() {
		return fName;
	}
}
