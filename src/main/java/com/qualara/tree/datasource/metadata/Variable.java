/*
 * Describes one dataset column: its index, a measurement level from the three MLEVEL constants, a
 * display label and an optional map from category values to labels.
 */
package com.qualara.tree.datasource.metadata;

import java.io.Serializable;
import java.util.HashMap;

public class Variable implements Serializable {
	
	public static final short MLEVEL_CONTINUOUS = 0;
	public static final short MLEVEL_ORDINAL = 1;
	public static final short MLEVEL_NOMINAL = 2;

	private int mColumnIndex;
	private int mMeasurementLevel;
	private String mDisplayLabel;
	private HashMap mCategoryValueLabelMap;
	
	/**
	 * Leaves the column index at -1 until setColumnIndex gives a non-negative value.
	 */
	Variable() {
		mColumnIndex = -1;
		mMeasurementLevel = MLEVEL_CONTINUOUS;
		mDisplayLabel = "";
		mCategoryValueLabelMap = null;
	}
	
	/**
	 * Unlike the setters, this constructor stores both arguments unchecked, so a negative index or
	 * an unknown level can get in here.
	 */
	public Variable(int pColumnIndex, int pMeasurementLevel) {
		mColumnIndex = pColumnIndex;
		mMeasurementLevel = pMeasurementLevel;
		mDisplayLabel = "";
		mCategoryValueLabelMap = null;
	}
	
	public int getColumnIndex() {
		return mColumnIndex;
	}
	
	public void setColumnIndex(int pColumnIndex) {
		if (pColumnIndex >= 0) {
			mColumnIndex = pColumnIndex;
		}
	}
	
	public int getMeasurementLevel() {
		return mMeasurementLevel;
	}
	
	public void setMeasurementLevel(int pMeasurementLevel) {
		// Any other value leaves the current level unchanged.
		if (pMeasurementLevel == MLEVEL_CONTINUOUS ||
				pMeasurementLevel == MLEVEL_ORDINAL ||
				pMeasurementLevel == MLEVEL_NOMINAL) {
			mMeasurementLevel = pMeasurementLevel;
		}
	}
	
	public String getDisplayLabel() {
		return mDisplayLabel;
	}

	public void setDisplayLabel(String pDisplayLabel) {
		mDisplayLabel = pDisplayLabel;
	}

	public void addCategory(double pCategoryValue, String pCategoryLabel) {
		// The map is created on first use, so a variable with no categories keeps it null and
		// toString prints "---none".
		if (mCategoryValueLabelMap == null) {
			mCategoryValueLabelMap = new HashMap();
		}
		// Keys are boxed doubles compared by value, so adding 1.0 twice keeps only the second
		// label.
		mCategoryValueLabelMap.put(new Double(pCategoryValue), pCategoryLabel);
	}
	
	public String toString() {
		String lOutput = "";
		lOutput += "\n" + "\tColumn index: " + mColumnIndex;
		lOutput += "\n" + "\tMeasurement level: " + mMeasurementLevel;
		lOutput += "\n" + "\tDisplay label: " + mDisplayLabel;
		lOutput += "\n" + "\tCategory values: ";
		if (mCategoryValueLabelMap != null) {
			// Keys come out in HashMap order, not the order they were added.
			Object[] lKeyArray = mCategoryValueLabelMap.keySet().toArray();
			Object lLabel;
			for (int i = 0; i < lKeyArray.length; ++i){
				lOutput += "\n\t\t" + lKeyArray[i];
				lLabel = mCategoryValueLabelMap.get((Double) lKeyArray[i]);
				lOutput += "\t\t" + lLabel;
			}
		} else {
			lOutput += "\n\t\t" + "---none";
		}
		return lOutput;
	}
}
