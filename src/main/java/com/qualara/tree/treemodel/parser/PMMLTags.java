/*
 * Gathers the XML element names, attribute names and allowed attribute values used for PMML
 * documents, grouped by the element they belong to. The model classes in this package compare
 * strings against these constants and fall back to a default on no match: DataField checks the
 * optype values, Interval the closure values, Value the property values, and MiningField the usage
 * type and outlier values. Several constants share one string; "name", for example, serves the
 * application, data field, mining field and extension attributes.
 */
package com.qualara.tree.treemodel.parser;

public class PMMLTags
{
	// XML tags in PMML
	// XML element tags
	public static final String XML_ELE_PMML = "PMML";
	public static final String XML_ELE_HEADER = "Header";
	public static final String XML_ELE_APPLICATION = "Application";
	public static final String XML_ELE_DATADICTIONARY = "DataDictionary";
	public static final String XML_ELE_EXTENSION = "Extension";
	public static final String XML_ELE_DATAFIELD = "DataField";
	public static final String XML_ELE_VALUE = "Value";
	public static final String XML_ELE_INTERVAL = "Interval";
	public static final String XML_ELE_MININGSCHEMA = "MiningSchema";
	public static final String XML_ELE_MININGFIELD = "MiningField";
	public static final String XML_ELE_MODELSTATS = "ModelStats";
	public static final String XML_ELE_UNIVARIATESTATS = "UnivariateStats";
	public static final String XML_ELE_ARRAY = "Array";
	public static final String XML_ELE_PARTITION = "Partition";
	public static final String XML_ELE_PARTITIONFIELDSTATS = "PartitionFieldStats";
	public static final String XML_ELE_TRANSDICTIONARY = "TransformationDictionary";
	public static final String XML_ELE_DERIVEDFIELD = "DerivedField";
	/**
	 * The "X-" prefix marks an extension element, the same convention that the TreeModelExtTags
	 * element names follow.
	 */
	public static final String XML_ELE_X_DATAFIELD = "X-DataField";

	// XML attribute tags
	// header
	public static final String XML_ATT_APPLICATION_NAME = "name";
	public static final String XML_ATT_APPLICATION_VERSION = "version";
	// data dictionary
	public static final String XML_ATT_DATADICT_NUMBEROFFIELDS = "numberOfFields";
	// data field
	public static final String XML_ATT_DATAFIELD_NAME = "name";
	/**
	 * Attribute names of a DataField element; x-storageType alone carries the lower-case "x-"
	 * prefix.
	 */
	public static final String XML_ATT_DATAFIELD_DISPLAYNAME = "displayName";
	public static final String XML_ATT_DATAFIELD_OPTYPE = "optype";
	public static final String XML_ATT_DATAFIELD_ISCYCLIC = "isCyclic";
	public static final String XML_ATT_DATAFIELD_DATATYPE = "dataType";
	public static final String XML_ATT_DATAFIELD_STORAGETYPE = "x-storageType";
	// value
	public static final String XML_ATT_VALUE_VALUE = "value";
	/**
	 * Attributes of a Value element; property takes one of the three XML_VAL_PROP strings below.
	 */
	public static final String XML_ATT_VALUE_DISPLAYVALUE = "displayValue";
	public static final String XML_ATT_VALUE_PROPERTY = "property";
	// interval
	public static final String XML_ATT_INTERVAL_CLOSURE = "closure";
	/**
	 * Interval keeps both margins as doubles, each defaulting to 0.0.
	 */
	public static final String XML_ATT_INTERVAL_LEFTMARGIN = "leftMargin";
	public static final String XML_ATT_INTERVAL_RIGHTMARGIN = "rightMargin";

	// default values or possible values defined in PMML
	// strings for optype
	public static final String XML_VAL_OT_CATEGORICAL = "categorical";
	/**
	 * These three strings are the only optypes DataField accepts; anything else, including null,
	 * becomes categorical.
	 */
	public static final String XML_VAL_OT_ORDINAL = "ordinal";
	public static final String XML_VAL_OT_CONTINUOUS = "continuous";
	// strings for is cyclic
	public static final String XML_VAL_CYCLIC_TRUE = "1";
	/**
	 * isCyclic is written as the strings "1" or "0", while DataField itself stores a boolean.
	 */
	public static final String XML_VAL_CYCLIC_FALSE = "0";
	// strings for data type
	public static final String XML_VAL_DATATYPE_STRING = "string";
	/**
	 * XML_VAL_DATATYPE_STRING has the same text, "string", as XML_ATT_ARR_TYPE_STRING.
	 */
	public static final String XML_VAL_DATATYPE_DATE = "date";
	public static final String XML_VAL_DATATYPE_DOUBLE = "double";
	public static final String XML_VAL_DATATYPE_INTEGER = "integer";
	// strings for storage type
	public static final String XML_VAL_STORAGETYPE_NUMERIC = "numeric";

	// strings for property
	public static final String XML_VAL_PROP_VALID = "valid";
	/**
	 * Value.setProperty accepts only these three strings, and a new Value starts as "valid".
	 */
	public static final String XML_VAL_PROP_INVALID = "invalid";
	public static final String XML_VAL_PROP_MISSING = "missing";

	// closure string
	public static final String XML_VAL_CLOSURE_OPENCLOSED = "openClosed";
	/**
	 * These are the four closure strings Interval accepts; any other string leaves Interval's
	 * initial closure in place.
	 */
	public static final String XML_VAL_CLOSURE_OPENOPEN = "openOpen";
	public static final String XML_VAL_CLOSURE_CLOSEDOPEN = "closedOpen";
	public static final String XML_VAL_CLOSURE_CLOSEDCLOSED = "closedClosed";

	// mining field
	public static final String XML_ATT_MININGFIELD_FIELD_USAGE_TYPE = "FIELD-USAGE-TYPE";
	/**
	 * Unlike the names below, FIELD-USAGE-TYPE is written in upper case with hyphens.
	 */
	public static final String XML_ATT_MININGFIELD_NAME = "name";
	public static final String XML_ATT_MININGFIELD_USAGETYPE = "usageType";
	public static final String XML_ATT_MININGFIELD_OUTLIERS = "outliers";
	public static final String XML_ATT_MININGFIELD_LOWVALUE = "lowValue";
	public static final String XML_ATT_MININGFIELD_HIGHVALUE = "highValue";

	// mining field -- usage type attribute values
	public static final String XML_ATT_MF_FUT_ACTIVE = "active";
	/**
	 * MiningSchema.getTargetField returns the first field whose usage type equals "predicted",
	 * while a new MiningField starts as "active".
	 */
	public static final String XML_ATT_MF_FUT_PREDICTED = "predicted";
	public static final String XML_ATT_MF_FUT_SUPPLEMENTARY = "supplementary";

	// mining field -- outliers type attribute values
	public static final String XML_ATT_MF_OTM_ASIS = "asIs";
	/**
	 * MiningField starts with asIs, and setOutLiers accepts only these three strings.
	 */
	public static final String XML_ATT_MF_OTM_ASMISSINGVALUES = "asMissingValues";
	public static final String XML_ATT_MF_OTM_ASEXTREMEVALUES = "asExtremeValues";

	// extension
	public static final String XML_ATT_EXT_EXTENDER = "extender";
	/**
	 * These repeat the "name" and "value" strings used by the header, data field and value
	 * attributes.
	 */
	public static final String XML_ATT_EXT_NAME = "name";
	public static final String XML_ATT_EXT_VALUE = "value";

	// array
	public static final String XML_ATT_ARR_N = "n";
	public static final String XML_ATT_ARR_TYPE = "type";
	// - attribute value types
	public static final String XML_ATT_ARR_TYPE_INT = "int";
	/**
	 * The allowed values of an Array element's type attribute.
	 */
	public static final String XML_ATT_ARR_TYPE_REAL = "real";
	public static final String XML_ATT_ARR_TYPE_STRING = "string";

}
