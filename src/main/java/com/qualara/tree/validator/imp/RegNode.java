/*
 * Holds a record count, mean and squared-sum accumulator; getStdDev returns
 * sqrt(mSumSq/(count-1)), or 0 below two records.
 */
package com.qualara.tree.validator.imp;

class RegNode {
	public int mRecordCount = 0;
	public double mMean = 0;
	public double mSumSq = 0;

	public double getStdDev() {
		if (mRecordCount > 1) {
			return Math.sqrt (mSumSq / (mRecordCount-1));
		}
		else {
			return 0;
		}
	}

	public String toString() {
		String s = "";
		s += "\n\t\tCount: " + mRecordCount;
		s += "\n\t\tMean: " + mMean;
		s += "\n\t\tStdDev: " + getStdDev();
		return s;
	}
}
