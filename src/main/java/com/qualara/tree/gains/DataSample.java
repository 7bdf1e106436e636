package com.qualara.tree.gains;

/**
 * Type safe enumeration of data samples. The constructor is private, so compare instances with ==.
 */
public class DataSample {
	
	private String fName = null;
	
	/**
	 * Denotes the training, or growing sample.
	 */
	public static final DataSample TRAINING = new DataSample("Training");
	
	/**
	 * Denotes the test, or holdout sample.
	 */
	public static final DataSample TEST = new DataSample("Test");
	
	private DataSample(String aName) {
		fName = aName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 * @return a readable string for this object.
	 */
	public String toString() {
		return fName;
	}
}
