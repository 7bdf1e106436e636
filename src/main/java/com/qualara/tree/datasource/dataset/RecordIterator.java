package com.qualara.tree.datasource.dataset;

/**
 * Implements an iteration mechanism on the underlying dataset.
 * Use this to navigate over the records of the dataset.
 *
 */
public interface RecordIterator {
	
	/**
	 * Codes returned by getFailReason to tell why iteration stopped.
	 */
	public static final int ITERATION_RESULT_SUCCESS = 0;
	public static final int ITERATION_RESULT_NOMORE = 1;
	public static final int ITERATION_RESULT_ERROR = 2;
	
	public boolean hasMore();
	
	public Record next();
	
	public int getFailReason();
}
