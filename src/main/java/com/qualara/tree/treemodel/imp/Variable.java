package com.qualara.tree.treemodel.imp;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IValue;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Variable represents statistical Variable. <p>Variable is <b>case
 * sensitive</b>, thus mVar and Var are different Variables. </p> <p>Two
 * Variables are equal when their names are equal.</p>
 */
public class Variable implements IVariable {
	// variable name.
	private String mName;

	// label, default = "".
	private String mLabel = "";

	// IValue objects
	private List mCategories = new ArrayList();

	// missing values
	private IValueSet mMissingValues;

	// measurement level: 0, 1 or 2
	private short mMeasurementLevel;

	// outlier treatment: 0, 1 or 2
	private short mOutLierTreatment;

	// state: 0, 1 or 2
	private short mState;

	// storage type: 1 = string, 0 = numeric
	private short mStorageType;

	// valid value names in their default orders
	private String[] mValidValueNames;

	// valid value names in ascending order by values
	private String[] mValidValueNames_ValueAsc;

	// valid value names in descending order by values
	private String[] mValidValueNames_ValueDesc;

	// valid value names in ascending order by labels
	private String[] mValidValueNames_LabelAsc;

	// valid value names in descending order by labels
	private String[] mValidValueNames_LabelDesc;

	/**
	 * Creates a new instance of Variable.
	 * 
	 * @param variable
	 *            variable name
	 */
	public Variable(String variable) {
		// New variables start as nominal, outlier as-is, supplementary and string storage; the
		// setters assert the allowed values for each.
		mName = variable;
		mMeasurementLevel = NOMINAL;
		mOutLierTreatment = OUTLIER_ASIS;
		mState = SUPPLEMENTARY;
		mStorageType = STRING;
		// A null array means the order has not been built yet; the getters fill these lazily.
		mValidValueNames = null;
		mValidValueNames_ValueAsc = null;
		mValidValueNames_ValueDesc = null;
		mValidValueNames_LabelAsc = null;
		mValidValueNames_LabelDesc = null;
	}

	/**
	 * Retrieves variable name.
	 * 
	 * @return name variable name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets variable name.
	 * 
	 * @param name
	 *            variable name
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * Retrieves label.
	 * 
	 * @return label
	 */
	public String getLabel() {
		return mLabel;
	}

	/**
	 * Retrieves label.
	 * 
	 * @return label
	 */
	public String getLabel(boolean desiredLabel) {
		if (desiredLabel) {
			// A null or empty label falls back to the variable name, so this never returns an
			// empty label unless the name itself is empty.
			return mLabel != null && !mLabel.equals("") ? mLabel : mName;
		} else
			return mName;
	}

	/**
	 * Sets label.
	 * 
	 * @param label
	 *            variable label
	 */
	public void setLabel(String label) {
		mLabel = label;
	}

	/**
	 * Retrieves variable categories
	 * 
	 * @return categories variable categories, List of IValue objects
	 */
	public List getCategories() {
		return mCategories;
	}

	/**
	 * Retrieves variable's missing values.
	 * 
	 * @return mMissingValues missing value object, IValueSet interface
	 */
	public IValueSet getMissingValues() {
		return mMissingValues;
	}

	/**
	 * Sets variable's missing values
	 * 
	 * @param missingValues
	 *            missing values, IValueSet interface
	 */
	public void setMissingValues(IValueSet missingValues) {
		mMissingValues = missingValues;
	}

	/**
	 * Retrieves measurement level.
	 * 
	 * @return mMeasurementLevel
	 */
	public short getMeasurementLevel() {
		return mMeasurementLevel;
	}

	/**
	 * Sets measurement level.
	 * 
	 * @param measurementLevel
	 */
	public void setMeasurementLevel(short measurementLevel) {
		Debug._assert(
				(measurementLevel == NOMINAL
						|| measurementLevel == ORDINAL || measurementLevel == CONTINUOUS),
				"Invalid measurement level specified");
		mMeasurementLevel = measurementLevel;
	}

	/**
	 * Retrieves outlier treatment.
	 * 
	 * @return mOutLierTreatment
	 */
	public short getOutlierTreatment() {
		return mOutLierTreatment;
	}

	/**
	 * Sets outlier treatment.
	 * 
	 * @param outlierTreatment
	 */
	public void setOutlierTreatment(short outlierTreatment) {
		Debug._assert((outlierTreatment == OUTLIER_ASIS
				|| outlierTreatment == OUTLIER_ASMISSING || outlierTreatment == OUTLIER_ASEXTREME),
				"Invalid outlier treatment specified");
		mOutLierTreatment = outlierTreatment;
	}

	/**
	 * Retrieves variable state.
	 * 
	 * @return mState
	 */
	public short getState() {
		return mState;
	}

	/**
	 * Sets variable state.
	 * 
	 * @param state
	 */
	public void setState(short state) {
		Debug._assert(
				(state == ACTIVE || state == SUPPLEMENTARY || state == PREDICTED),
				"Invalid state specified");
		mState = state;
	}

	/**
	 * Retrieves storage type.
	 * 
	 * @return mStorageType
	 */
	public short getStorageType() {
		return mStorageType;
	}

	/**
	 * Sets storage type.
	 * 
	 * @param storageType
	 */
	public void setStorageType(short storageType) {
		Debug._assert(
				(storageType == NUMERIC || storageType == STRING),
				"Invalid storage type specified");
		// Only the value-order caches depend on storage type; the label-order caches stay valid.
		mStorageType = storageType;
		// the order by value depends on the storage type
		mValidValueNames_ValueAsc = null;
		mValidValueNames_ValueDesc = null;
	}

	/**
	 * Adds new Value to Variable object.
	 * 
	 * @param value
	 *            IValue object
	 */
	public void addValue(IValue value) {
		// Every cached name array is cleared because any of them may now lack the new value.
		// Values added directly to the list from getCategories do not clear these caches.
		mCategories.add(value);
		// reset the arrays
		mValidValueNames = null;
		mValidValueNames_ValueAsc = null;
		mValidValueNames_ValueDesc = null;
		mValidValueNames_LabelAsc = null;
		mValidValueNames_LabelDesc = null;
	}

	/**
	 * Retrieves IValue object for corresponding string value.
	 * 
	 * @param stringValue
	 *            string valued category
	 * @return IValue object if found, `NULL' otherwise
	 * @see #getValue(double)
	 */
	public IValue getValue(String stringValue) {
		// Categories are scanned in insertion order and the first one with an equal string value
		// wins.
		IValue value;
		Iterator itr = mCategories.iterator();
		while (itr.hasNext()) {
			value = (IValue) itr.next();
			if (value.getStringValue().equals(stringValue)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Retrieves IValue object for corresponding numeric value.
	 * <p>
	 * Non-numeric values are skipped. NULL if no corresponding numeric IValue
	 * object found.
	 * 
	 * @param numericValue
	 *            numeric valued category
	 * @return IValue object if found, `NULL' otherwise
	 * @see #getValue(String)
	 */
	public IValue getValue(double numericValue) {
		IValue value;
		Iterator itr = mCategories.iterator();
		while (itr.hasNext()) {
			value = (IValue) itr.next();

			// sanity check
			Debug._assert((value.getType() == IValue.NUMERIC),
					"expected numeric Value");

			// The type is tested again so that non-numeric values are skipped whatever the
			// assertion does. The match uses ==, so only an exact double matches and NaN never
			// matches.
			if (value.getType() == IValue.NUMERIC && value.getDoubleValue() == numericValue) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Retrieves value label for corresponding string value.
	 * 
	 * @param value
	 *            value object
	 * @return value label.
	 */
	public String getValueLabel(String value, boolean desiredLabel) {
		// With no matching category, the string value itself is returned in place of a label.
		IValue valObject = getValue(value);
		if (valObject != null) {
			return valObject.getLabel(desiredLabel);
		}
		return value;
	}

	/**
	 * Retrieves value label for corresponding numeric value.
	 * <p>
	 * This method will return `numericValue' if IValue object not found or is
	 * not of compatible type (example: passing a string value to a numeric
	 * setting Variable object).
	 * 
	 * @param value
	 *            value object
	 * @return value label.
	 */
	public String getValueLabel(double value, boolean desiredLabel) {
		// With no matching numeric category, the number itself is returned as text, e.g. 3.0 gives
		// "3.0".
		IValue valObject = getValue(value);
		if (valObject != null) {
			return valObject.getLabel(desiredLabel);
		}
		return String.valueOf(value);
	}

	/**
	 * Verifies whether string value has value label or not.
	 * 
	 * @param value
	 *            string value category
	 * @return TRUE if `value' as value label, FALSE otherwise.
	 */
	public boolean hasValueLabel(String value) {
		if (getValue(value) != null)
			return true;
		return false;
	}

	/**
	 * Verifies whether numeric value has value label or not.
	 * 
	 * @param value
	 *            numeric category
	 * @return TRUE if `value' as value label, FALSE otherwise.
	 */
	public boolean hasValueLabel(double value) {
		if (getValue(value) != null)
			return true;
		return false;
	}

	/**
	 * Retreives names of valid values.
	 * 
	 * @return mValidValueNames
	 */
	public String[] getValidValueNames() {

		// no names are built for a continuous variable; only a cached array is returned
		if (mMeasurementLevel == CONTINUOUS)
			return mValidValueNames;

		// return from this array if already created
		if (mValidValueNames != null)
			return mValidValueNames;

		// The result is null, not an empty array, when no category is valid. The array is cached
		// until addValue clears it.
		IValue value;

		// ArrayList will be used to obtain valid values
		ArrayList valueNames = null;

		for (int i = 0; i < mCategories.size(); i++) {
			value = (IValue) mCategories.get(i);
			if (value.getProperty() == IValue.PROPERTY_VALID) {
				if (valueNames == null)
					// make it inside if block - so that unnecessary heap
					// objects are not created
					valueNames = new ArrayList();

				valueNames.add(value.getStringValue());
			}
		}

		// now create the primary valid array - "mValidValueNames"
		if (valueNames != null)
			mValidValueNames = (String[]) valueNames.toArray(new String[0]);

		return mValidValueNames;
	}

	/**
	 * Retreives names of valid values based on the criterion passed. Accepts
	 * following values as criterion :
	 * <ul>
	 * <li>SORT_NONE - default order
	 * <li>SORT_CATEGORY_VALUE_ASC - ascending by value
	 * <li>SORT_CATEGORY_VALUE_DESC - descending by value
	 * <li>SORT_CATEGORY_LABEL_ASC - ascending by label
	 * <li>SORT_CATEGORY_LABEL_DESC - descending by label
	 * </ul>
	 * 
	 * If criterion is not in above set - returns null.
	 * 
	 * @param orderType
	 *            order type
	 * 
	 * @return String[] array of valid value names
	 */
	public String[] getValidValueNames(short orderType) {

		String[] returnValue = null;

		// An order type outside the five cases falls through and returns null. A null result is
		// not cached, so a variable with no valid values rebuilds on every call.
		switch (orderType) {

		case SORT_NONE:

			returnValue = getValidValueNames();
			break;

		case SORT_CATEGORY_VALUE_ASC:

			// if the array has already been filled in
			if (mValidValueNames_ValueAsc != null)
				returnValue = mValidValueNames_ValueAsc;
			else {

				mValidValueNames_ValueAsc = getValidValueNames_Value(true);
				returnValue = mValidValueNames_ValueAsc;
			}
			break;

		case SORT_CATEGORY_VALUE_DESC:

			// if the array has already been filled in
			if (mValidValueNames_ValueDesc != null)
				returnValue = mValidValueNames_ValueDesc;
			else {

				mValidValueNames_ValueDesc = getValidValueNames_Value(false);
				returnValue = mValidValueNames_ValueDesc;
			}
			break;

		case SORT_CATEGORY_LABEL_ASC:

			// if the array has already been filled in
			if (mValidValueNames_LabelAsc != null)
				returnValue = mValidValueNames_LabelAsc;
			else {

				mValidValueNames_LabelAsc = getValidValueNames_Label(true);
				returnValue = mValidValueNames_LabelAsc;
			}
			break;

		case SORT_CATEGORY_LABEL_DESC:

			// if the array has already been filled in
			if (mValidValueNames_LabelDesc != null)
				returnValue = mValidValueNames_LabelDesc;
			else {

				mValidValueNames_LabelDesc = getValidValueNames_Label(false);
				returnValue = mValidValueNames_LabelDesc;
			}
			break;
		}

		return returnValue;
	}

	/**
	 * Returns a map which contains numeric values of the valid values as keys
	 * and value names as values.
	 * 
	 * @return the map, or null if there are no valid values or the measurement
	 *         level is continuous
	 */
	private Map getValidValue_ValueName_Map() {

		// Returning null here also makes value ordering return null for a continuous variable with
		// numeric storage.
		if (mMeasurementLevel == CONTINUOUS)
			return null;

		Map map = null;
		IValue value;
		for (int i = 0; i < mCategories.size(); i++) {
			value = (IValue) mCategories.get(i);
			if (value.getProperty() == IValue.PROPERTY_VALID) {
				if (map == null)
					map = new HashMap();

				// A later valid category with the same numeric value replaces the earlier name.
				// Map order does not matter because the caller sorts the keys.
				map.put(new Double(value.getDoubleValue()), value
						.getStringValue());
			}
		}
		return map;
	}

	/**
	 * Helper method which builds the valid value names ordered by value,
	 * ascending or descending.
	 * 
	 * @param returnInAscending
	 *            if values are to be returned in ascending order else
	 *            descending
	 * @return the ordered names, or null if there are no valid values
	 */
	private String[] getValidValueNames_Value(boolean returnInAscending) {

		String returnValue[] = null;

		if (mStorageType == STRING) {

			// get the default order, copy the array
			String[] defaultOrder = getValidValueNames();
			if (defaultOrder != null) {
				// String storage sorts the names case-insensitively as text, not as numbers, so
				// "10" comes before "9".
				int len = defaultOrder.length;
				returnValue = new String[len];
				System.arraycopy(defaultOrder, 0, returnValue, 0, len);

				// now sort the array
				Arrays.sort(returnValue, String.CASE_INSENSITIVE_ORDER);

				// reverse it
				if (!returnInAscending)
					Collections.reverse(Arrays.asList(returnValue));
			}
		} else { // numeric storage

			// values mapped to value names; keys are sorted through a TreeSet below
			Map valueNameMap = getValidValue_ValueName_Map();
			if (valueNameMap != null) {
				// The TreeSet orders the Double keys numerically ascending. Two valid categories
				// with the same numeric value share one key, so only the later name survives and
				// the array is sized by distinct values, not by category count.
				Iterator iterator = new TreeSet(valueNameMap.keySet()).iterator();
				int count = 0;
				int size = valueNameMap.size();
				
				// size would be same always, thus, initialize the array here
				returnValue = new String[size];
				// Descending fill writes from the end; with size 3, count becomes 1, 2, 3 and the
				// names go to indexes 2, 1, 0.
				while (iterator.hasNext()) {
					// values as keys but we need string names, so fetch it
					String valueName = (String) valueNameMap.get(iterator.next());
					if (returnInAscending) {
						returnValue[count++] = valueName;
					} else {
						// in descneding order, filling in starts from size-1 upto
						// 0
						returnValue[size - ++count] = valueName;
					}
				}
			}
		}
		return returnValue;
	}

	/**
	 * Helper method which builds the valid value names ordered by label,
	 * ascending or descending.
	 * 
	 * @param returnInAscending
	 *            if names are to be returned in ascending label order else
	 *            descending
	 * @return the ordered names, or null if none are built
	 */
	private String[] getValidValueNames_Label(boolean returnInAscending) {

		// return type for a continuous variable is null
		if (mMeasurementLevel == CONTINUOUS)
			return null;

		String[] returnValue = null;

		// if appropriate valid value names
		// aray has already been assigned
		if (mCategories.size() > 0 && ((returnInAscending && mValidValueNames_LabelAsc != null) || (!returnInAscending && mValidValueNames_LabelDesc != null)))
			return returnValue;

		// map which contain valueNames as keys and labels as values
		Map map = null;
		IValue value;
		for (int i = 0; i < mCategories.size(); i++) {
			value = (IValue) mCategories.get(i);
			// The map is keyed by string value, so a repeated string value keeps only the label of
			// its last valid category, and the result then has fewer entries than the valid
			// categories.
			if (value.getProperty() == IValue.PROPERTY_VALID) {
				if (map == null)
					map = new HashMap();

				// get valueNames and labels alone
				map.put(value.getStringValue(), value.getLabel(true));
			}
		}

		// if we have values
		if (map != null) {
			// contain those entries which are stored in ascending order of
			// labels
			List list = new ArrayList(map.entrySet());
			Collections.sort(list, new Comparator() {

				// sort the entries based on values
				public int compare(Object object1, Object object2) {
					// Labels are compared with their own compareTo, which is case-sensitive for
					// strings. Collections.sort is stable, but equal labels keep HashMap iteration
					// order, not insertion order.
					return ((Comparable) ((Map.Entry) object1).getValue()).compareTo(((Map.Entry) object2).getValue());
				}
			});

			Iterator iterator = list.iterator();
			int count = 0, size = list.size();
			returnValue = new String[size];
			while (iterator.hasNext()) {
				String valueName = (String) ((Map.Entry) iterator.next()).getKey();
				if (returnInAscending) {
					returnValue[count++] = valueName;
				} else {
					// Descending order fills the array from the end; with size 3 the entries in
					// label order land at indexes 2, 1 and 0, so the highest label comes first.
					returnValue[size - ++count] = valueName;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Stringer method for all the storage types.
	 * 
	 * @param storageType
	 *            storage type
	 * 
	 * @return display name of the storage type.
	 */
	public String toStringStorageType(short storageType) {
		if (storageType == STRING)
			return "STRING";
		else if (storageType == NUMERIC)
			return "NUMERIC";
		else
			return "UNKNOWN";
	}

	/**
	 * Returns description of Variable object.
	 * 
	 * @return string description.
	 */
	@Override
	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("\n\tVariable name: " + mName);
		strBuf.append("\n\tLabel: " + mLabel);
		strBuf.append("\n\tMeasurementLevel: " + mMeasurementLevel);
		strBuf.append("\n\tOutLierTreatment: " + mOutLierTreatment);
		strBuf.append("\n\tState: " + mState);
		strBuf.append("\n\tStorageType: " + mStorageType);
		strBuf.append("\n\tCategories: ");

		// append value description
		Iterator itr = mCategories.iterator();
		while (itr.hasNext()) {
			strBuf.append("\n\t\t" + (IValue) itr.next());
		}

		// append valid value names
		strBuf.append("\n\tValid value names: ");
		// These calls are made for their side effect of filling the cached arrays, which are then
		// read directly.
		getValidValueNames(SORT_NONE);
		if (mValidValueNames != null) {
			for (int i = 0; i < mValidValueNames.length; i++)
				strBuf.append("\n\t\t" + mValidValueNames[i]);
		} else {
			strBuf.append("null");
		}

		// ascending order by values
		strBuf.append("\n\tValid value names ASCENDING: ");
		getValidValueNames(SORT_CATEGORY_VALUE_ASC);
		if (mValidValueNames_ValueAsc != null) {
			for (int i = 0; i < mValidValueNames_ValueAsc.length; i++)
				strBuf.append("\n\t\t" + mValidValueNames_ValueAsc[i]);
		} else {
			strBuf.append("null");
		}

		// descending order by values
		strBuf.append("\n\tValid value names DESCENDING: ");
		getValidValueNames(SORT_CATEGORY_VALUE_DESC);
		if (mValidValueNames_ValueDesc != null) {
			for (int i = 0; i < mValidValueNames_ValueDesc.length; i++)
				strBuf.append("\n\t\t" + mValidValueNames_ValueDesc[i]);
		} else {
			strBuf.append("null");
		}

		// ascending order by labels
		strBuf.append("\n\tValid value names ASCENDING label order: ");
		getValidValueNames(SORT_CATEGORY_LABEL_ASC);
		if (mValidValueNames_LabelAsc != null) {
			for (int i = 0; i < mValidValueNames_LabelAsc.length; i++)
				strBuf.append("\n\t\t" + mValidValueNames_LabelAsc[i]);
		} else {
			strBuf.append("null");
		}

		// descending order by labels
		strBuf.append("\n\tValid value names DESCENDING label order: ");
		getValidValueNames(SORT_CATEGORY_LABEL_DESC);
		if (mValidValueNames_LabelDesc != null) {
			for (int i = 0; i < mValidValueNames_LabelDesc.length; i++)
				strBuf.append("\n\t\t" + mValidValueNames_LabelDesc[i]);
		} else {
			strBuf.append("null");
		}

		// missing values
		strBuf.append("\n\tMissing values: ");
		strBuf.append("\n\t\t" + mMissingValues);

		strBuf.append("\n");
		return strBuf.toString();
	}

	/**
	 * Compare two variables
	 * 
	 * @param other
	 *            the other object to compare
	 * @return true if Variable names are same otherwise false
	 */
	@Override
	public boolean equals(Object other) {

		// Any IVariable with the same name is equal, compared case-sensitively. A null name makes
		// equals and hashCode throw NullPointerException.
		if (!(other instanceof IVariable))
			return false;

		// compare name attribute
		return mName.equals(((IVariable) other).getName());
	}

	/**
	 * Hash code consistent with equals()
	 * 
	 * @return hash code of the variable name
	 */
	@Override
	public int hashCode() {
		// Hashing the name alone keeps hashCode consistent with equals.
		return mName.hashCode();
	}

	/**
	 * Method useful for testing
	 * 
	 * @return true if all tests passes
	 */
	public static boolean test() {
		// var1 and var2 are distinct objects with the same name and so must be equal; var3 has a
		// different name and must not be.
		Variable var1 = new Variable("a");
		Variable var2 = new Variable("a");
		Variable var3 = new Variable("aa");

		if (!var1.equals(var1)) {
			System.err.println("!var1.equals(var1)");
			return false;
		}

		if (!var1.equals(var2)) {
			System.err.println("!var1.equals(var2)");
			System.err.println("var1 = " + var1.getName());
			System.err.println("var2 = " + var2.getName());
			System.err.println("comparing them gives: " + var1.getName().equals(var2.getName()));
			return false;
		}

		if (var1.equals(var3)) {
			System.err.println("var1.equals(var3)");
			return false;
		}

		// test getValueName + Label
		Value value1 = new Value(1.0);
		value1.setLabel("one");

		Value value2 = new Value(2.0);
		value2.setLabel("two");

		var1.addValue(value1);
		var1.addValue(value2);

		// The lookup matches 1.0 exactly, so the label "one" set on that value must come back.
		if (!var1.getValueLabel(1.0, true).equals("one")) {
			System.err.println("For variable " + var1 + " expected one, got: " + var1.getValueLabel(1.0, true));
			return false;
		}

		if (!var1.getValueLabel(2.0, true).equals("two")) {
			System.err.println("For variable " + var1 + " expected two, got: " + var1.getValueLabel(2.0, true));
			return false;
		}

		return true;
	}
}
