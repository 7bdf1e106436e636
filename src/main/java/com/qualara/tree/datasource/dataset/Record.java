package com.qualara.tree.datasource.dataset;

/**
 * Object mapping a dataset row of numeric values.
 * All the values are internally stored as double objects.
 */
public interface Record {
	
	/**
	 * Values are held as doubles, so any column value must be representable as a double.
	 */
	public void put(int pIndex, double pValue);
	
	public void putAll(double[] pValues);

	public double get(int pIndex);
	
	public double[] getAll();
}
