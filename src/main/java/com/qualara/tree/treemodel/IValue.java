package com.qualara.tree.treemodel;

/**
 * Interface to represent the specific values for a variable.
 *
 */
public interface IValue 
{
	/**
	 * Storage codes for getType. The order is the reverse of IVariable, where NUMERIC is 0 and
	 * STRING is 1.
	 */
	public static short STRING = 0;
	public static short NUMERIC = 1;
				
	/**
	 * Returns the type of storage
	 * @return the storage type
	 */
	public short getType();
	
	
	/**
	 * Returns the String representation of the value
	 * @return the string value
	 */
	public String getStringValue();
	
	/**
	 * Returns the double representation of the value.
	 * @return the double value
	 */
	public double getDoubleValue();
	
	/**
	 * Returns the text description (or Value Label) for the value
	 * @return the label
	 */
	public String getLabel();
	
	/**
	 * Returns the text description (or Value Label) for the value
	 * @return the label
	 * @param valueLabelName
	 * 		If valueLabelName is true then the return string should include the variablename otherwise false.
	 */
	public String getLabel(boolean valueLabelName);
	
	/**
	 * Returns the valueType.  This will be one of valid, invalid or missing. 
	 * @return one of the PROPERTY_ constants
	 */
	public short getProperty();
	
	/**
	 * Codes returned by getProperty. The value 0 marks a valid value.
	 */
	public final static short PROPERTY_VALID = 0;
	public final static short PROPERTY_INVALID = 1;
	public final static short PROPERTY_MISSING = 2;
	
		
}
