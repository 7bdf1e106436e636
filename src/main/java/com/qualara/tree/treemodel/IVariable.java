package com.qualara.tree.treemodel;

import java.util.List;

/**
 * Class to encapsulate a field and some of its features and statics.
 * 
 */
public interface IVariable 
{

	// Enums
	public static short NOMINAL = 0;
	/**
	 * Measurement levels returned by getMeasurementLevel are NOMINAL 0, ORDINAL 1 and CONTINUOUS
	 * 2. The values 0 to 2 recur in the groups below, so a short value means something only within
	 * its own group.
	 */
	public static short ORDINAL = 1;
    public static short CONTINUOUS = 2;

	/**
	 * States returned by getState.
	 */
	public static short ACTIVE 		 = 0;
	public static short SUPPLEMENTARY= 1;
	public static short PREDICTED	 = 2;
	
	/**
	 * Storage codes returned by getStorageType. They are the reverse of IValue, where STRING is 0
	 * and NUMERIC is 1, so the two must not be compared directly.
	 */
	public static short NUMERIC = 0;
	public static short STRING = 1;
	
	/**
	 * Outlier treatments returned by getOutlierTreatment.
	 */
	public static short OUTLIER_ASIS = 0;
	
	public static short OUTLIER_ASMISSING = 1;
	
	public static short OUTLIER_ASEXTREME = 2;
	
	/**
	 * No sort order for categories
	 */
	public static short SORT_NONE					= 0;
	
	/**
	 * Sort codes 1 to 4 cover category value and then label, each ascending before descending.
	 */
	public static short SORT_CATEGORY_VALUE_ASC= 1;
	
	public static short SORT_CATEGORY_VALUE_DESC= 2;
	
	public static short SORT_CATEGORY_LABEL_ASC	= 3;
	
	public static short SORT_CATEGORY_LABEL_DESC= 4;
	
	/**
     * Returns the variable name.
     * @return the variable name
     */
    String getName();

    /**
     * Returns the variable label.
     * @return the variable label.
     */
    String getLabel();
    
    /**
     * Returns the variable label.
     * @param withPrefix 
     * 		If true then the Variable name will get prefixed to the label.
     * @return the variable label.
     */
    String getLabel(boolean withPrefix);

    /**
     * Returns a list of categories for this variable.
     * @return a List of categories.
     */
    List getCategories();

    /**
     * Returns the user missing values associated with this variable.
     * @return an IValueSet encapsulating the user missing values
     */
    IValueSet getMissingValues();

    /**
     * Returns the measurement level for this variable.
     * Is one of <code> IVariable.NOMINAL, IVariable.ORDINAL or IVariable.CONTINUOUS </code>. 
     * @return the measurement level
     */
    short getMeasurementLevel();

    /**
     * Returns the outlier treatment i.e as is, asmissing, or asextreme.
     * @return One of the OUTLIER_ constants
     */
    short getOutlierTreatment();

    /**
     * Returns the variable status.
     * Is one of IVariable.ACTIVE, IVariable.SUPPLEMENTARY or IVariable.PREDICTED
     * @return the status
     */
    short getState();

    /**
     * Returns the storage type.
     * Is one of IVariable.STRING or IVariable.NUMERIC
     * @return the storage type
     */
    short getStorageType();

    /**
     * Returns the storage type as a descriptive string.
     * @return the storage type in a descriptive string
     */
    String toStringStorageType(short storageType);

    /**
     * Returns the value label for the value, by using String comparison.
     * @param value the value to match with
     * @return the valuelabel associated with the provided value
     */
    public abstract String getValueLabel(String value, boolean prefixWithFieldName);

    /**
     * Returns a valueLabel for the double instanceValue provided.
     * @param instanceValue
     * @return the valuelabel
     */
    String getValueLabel(double instanceValue, boolean prefixWithFieldName);

    /**
     * Indicates the existence of a valuelabel for the value, <br>
     * by use of String comparison.
     * 
     * @param instanceValue
     * @return <code>true</code> if a valuelabel exists for this value.
     */
    boolean hasValueLabel(String instanceValue);

    /**
     * Indicates the existence of a valuelabel for the value, by
     * use of double comparison. 
     * 
     * @param instanceValue
     * @return <code>true</code> if a valuelabel exists for this value.
     */
    boolean hasValueLabel(double instanceValue);
    
    
	/**
	 *  Returns a String array of valid value names [categories and/or bins]. 
	 * 
	 * @return the value names
	 */
	public abstract String[] getValidValueNames();

	/**
	 *  Returns a String array of valid value names [categories and/or bins]
	 *  for the given measurement level.
     *  
	 * @param MeasurementLevel The measurement level to use.
	 * @return the value names
	 */
	public abstract String[] getValidValueNames(short MeasurementLevel);
}
