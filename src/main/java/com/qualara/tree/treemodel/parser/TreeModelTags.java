/*
 * Names the standard tree model elements and attributes: the TreeModel and Node elements, the
 * predicate elements attached to a node, and the score distribution under a node. It also lists
 * the operator strings that each kind of predicate allows. The class is abstract and holds only
 * constants.
 */
package com.qualara.tree.treemodel.parser;

/**
 * This class contains all the treemodel related xml tags information
 */
public abstract class TreeModelTags
{
	// TreeModel element tags
	public static final String XML_ELE_TREEMODEL = "TreeModel";
	public static final String XML_ELE_NODE = "Node";
	public static final String XML_ELE_SIMPLEPREDICATE = "SimplePredicate";
	public static final String XML_ELE_COMPOUNDPREDICATE = "CompoundPredicate";
	public static final String XML_ELE_SIMPLESETPREDICATE = "SimpleSetPredicate";
	/**
	 * True and False are predicate elements without attributes.
	 */
	public static final String XML_ELE_TRUE="True";
	public static final String XML_ELE_FALSE="False";
	public static final String XML_ELE_SCOREDIST = "ScoreDistribution";
  
	// TreeModel attribute tags
	public static final String XML_ATT_TM_MODELNAME = "modelName";

	// Node attribute tags
	public static final String XML_ATT_NODE_SCORE = "score";
	public static final String XML_ATT_NODE_RECORDCOUNT = "recordCount";
	/**
	 * The standard node id; the extension form is TreeModelExtTags.XML_ATT_NODE_X_ID.
	 */
	public static final String XML_ATT_NODE_ID = "id";
	
	/**
	 * The field, operator and value attributes of SimplePredicate.
	 */
	public static final String XML_ATT_PREDICATE_FIELD="field";
	public static final String XML_ATT_PREDICATE_OPERATOR="operator";
	public static final String XML_ATT_PREDICATE_VALUE="value";
	
	/**
	 * The booleanOperator attribute of CompoundPredicate takes one of the four XML_VAL_BOOLOPER
	 * values: or, and, xor or surrogate.
	 */
	public static final String XML_ATT_COMPPRED_BOOLOPER="booleanOperator";
	
	// Node element attribute tags
	public static final String XML_ATT_SD_VALUE = "value";
	/**
	 * ScoreDistribution uses the same recordCount string as the Node attribute above.
	 */
	public static final String XML_ATT_SD_RECORDCOUNT = "recordCount";

	// Predicate
	public static final String XML_VAL_OPER_EQUAL="equal";
	/**
	 * The eight SimplePredicate operators; isMissing and isNotMissing test only whether a value is
	 * present.
	 */
	public static final String XML_VAL_OPER_LESSTHAN="lessThan";
	public static final String XML_VAL_OPER_NOTEQUAL="notEqual";
	public static final String XML_VAL_OPER_LESSOREQUAL="lessOrEqual";
	public static final String XML_VAL_OPER_GREATERTHAN="greaterThan";
	public static final String XML_VAL_OPER_GREATEROREQUAL="greaterOrEqual";
	public static final String XML_VAL_OPER_ISMISSING="isMissing";
	public static final String XML_VAL_OPER_ISNOTMISSING="isNotMissing";
	
	// Compound Predicate
	public static final String XML_VAL_BOOLOPER_OR="or";
	public static final String XML_VAL_BOOLOPER_AND="and";
	public static final String XML_VAL_BOOLOPER_XOR="xor";
	public static final String XML_VAL_BOOLOPER_SURROGATE="surrogate";
	
	// SimpleSetPredicate 
	public static final String XML_VAL_BOOLOPER_ISIN="isIn";
	/**
	 * Operators for SimpleSetPredicate, kept apart from the CompoundPredicate values above.
	 */
	public static final String XML_VAL_BOOLOPER_ISNOTIN="isNotIn";
}
