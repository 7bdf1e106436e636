/*
 * Names the extension elements and attributes a tree model document can carry beyond the standard
 * tree tags: predictor importance, priors, per-node regression info and node statistics. The class
 * is abstract and holds only constants, so it cannot be instantiated and is used through its
 * static fields.
 */
package com.qualara.tree.treemodel.parser;

/**
 * This class contains all the treemodel extension related xml tags information
 */
public abstract class TreeModelExtTags
{
	// treemodel extension element tags
	public static final String XML_ELE_X_TREEMODEL = "X-TreeModel";
	public static final String XML_ELE_X_PREDICTOR_IMP_LIST = "X-PredictorImportanceList";
	public static final String XML_ELE_X_PREDICTOR_IMP = "X-PredictorImportance";
	public static final String XML_ELE_X_PRIORS = "X-Priors";
	public static final String XML_ELE_X_PRIOR_VALUE = "X-Prior-Value";
	public static final String XML_ELE_X_NODE = "X-Node";
	public static final String XML_ELE_X_REGINFO = "X-RegInfo";
	public static final String XML_ELE_X_NODE_STATS = "X-NodeStats";

	// treemodel extension attribute tags
	public static final String XML_ATT_TM_X_RISK = "x-risk";
	public static final String XML_ATT_TM_X_SEOFRISK = "x-seOfRisk";

	/**
	 * Risk appears both as lower-case attributes (x-risk, x-seOfRisk) and as capitalized elements
	 * (X-risk, X-seOfRisk); XML names are case-sensitive, so each constant matches only its own
	 * form.
	 */
	public static final String XML_ELE_TM_X_RISK = "X-risk";
	public static final String XML_ELE_TM_X_SEOFRISK = "X-seOfRisk";

	/**
	 * Attributes of an X-PredictorImportance entry.
	 */
	public static final String XML_ATT_XPI_PREDICTORNAME = "predictorName";
	public static final String XML_ATT_XPI_IMPORTANCE = "importance";

	/**
	 * Attributes of an X-Prior-Value entry: a target category and its value.
	 */
	public static final String XML_ATT_XPV_TARGETCATEGORY = "targetCategory";
	public static final String XML_ATT_XPV_VALUE = "value";

	/**
	 * The extension node id, kept separate from the standard Node id attribute in TreeModelTags.
	 */
	public static final String XML_ATT_NODE_X_ID = "x-nodeId";

	public static final String XML_ATT_XREGINFO_MEAN = "mean";
	public static final String XML_ATT_XREGINFO_STDDEV = "stdDev";

	/**
	 * Attribute names of the X-NodeStats element.
	 */
	public static final String XML_ATT_XNODESTATS_IMPROVEMENT = "improvement";
	public static final String XML_ATT_XNODESTATS_PVALUE = "pValue";
	public static final String XML_ATT_XNODESTATS_ADJPVALUE = "adjPValue";
	public static final String XML_ATT_XNODESTATS_FSTATS = "fStats";
	public static final String XML_ATT_XNODESTATS_CHISQUARE = "chiSquare";
	public static final String XML_ATT_XNODESTATS_DF1 = "df1";
	public static final String XML_ATT_XNODESTATS_DF2 = "df2";
	public static final String XML_ATT_XNODESTATS_LEVENESF = "levenesF";

	/**
	 * The only value constant given for isRuleSet is the string "true".
	 */
	public static final String XML_ATT_NODE_ISRULESET = "isRuleSet";
	public static final String XML_ATT_NODE_ISRULESET_TRUE = "true";

}
