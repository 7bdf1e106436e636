/*
 * Describes a dataset's columns: which one is the target, which holds node ids, which are active,
 * and a list of Variable entries kept in the order they were added.
 */
package com.qualara.tree.datasource.metadata;

import java.io.Serializable;
import java.util.ArrayList;

public class Metadata implements Serializable {

	ArrayList mVariableList;
	int mTargetIndex;
	int mNodeIdIndex;
	int[] mActiveColumns;

	public Metadata() {
		mVariableList = new ArrayList();
		// The target defaults to column 0, node id uses -1 to mean unset, and null active columns
		// means none were given.
		mTargetIndex = 0;
		mNodeIdIndex = -1;
		mActiveColumns = null;
	}

	public int getTargetColumn() {
		return mTargetIndex;
	}

	public void setTargetColumn(int pIndex) {
		// Negative values are ignored, so an index can't be reset to -1 once it is set.
		if (pIndex >= 0) {
			mTargetIndex = pIndex;
		}
	}

	public int getNodeIdColumn() {
		return mNodeIdIndex;
	}

	public void setNodeIdColumn(int pIndex) {
		if (pIndex >= 0) {
			mNodeIdIndex = pIndex;
		}
	}

	public int[] getActiveColumns() {
		return mActiveColumns;
	}

	public void setActiveColumns(int[] pIndexArray) {
		// The array is kept by reference, so later changes by the caller show through
		// getActiveColumns.
		mActiveColumns = pIndexArray;
	}

	public void addVariable(Variable pVariable) {
		mVariableList.add(pVariable);
	}

	public Variable getVariable(int pIndex) {
		// Indices at or past the size give null; with two variables, index 2 returns null.
		if (mVariableList.size() > pIndex) {
			return (Variable) mVariableList.get(pIndex);
		}
		return null;
	}
	
	public String toString() {
		String lOutput = "\n" + "********Metadata********" +
				"\n" + "Target index: " + mTargetIndex;
		lOutput += "\n" + "Node id index: " + mNodeIdIndex;
		lOutput += "\n" + "Active columns: ";
		if (mActiveColumns != null) {
			for (int i = 0; i < mActiveColumns.length; ++i) {
				lOutput += "\n\t" + mActiveColumns[i];
			}
		} else {
			lOutput += "\n\t" + "---none";
		}
		lOutput += "\n" + "Variables: ";
		if(mVariableList != null && mVariableList.size() > 0) {
			for (int i = 0; i < mVariableList.size(); ++i) {
				lOutput += "\n\n" + "Array index: " + i;
				lOutput += mVariableList.get(i); 
			}
		} else {
			lOutput += "\n\t" + "---none";
		}
		return lOutput;
	}
}
