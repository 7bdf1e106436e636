package com.qualara.tree.gains;

/**
 * Type safe enumeration of the increments
 * of a percentile gains table.
 */
public class PercentileIncrement {
	
	/**
	 * Every constant divides 100 evenly, so the steps end exactly at 100. For example, 25 gives
	 * 25, 50, 75 and 100.
	 */
	private final int fIncrement;
	
	/**
	 * The increment will be a percentage.
	 */
	public static final PercentileIncrement ONE = new PercentileIncrement(1);
	
	/**
	 * The increment will be 2 percentages.
	 */
	public static final PercentileIncrement TWO = new PercentileIncrement(2);
	
	/**
	 * The increment will be 5 percentages.
	 */
	public static final PercentileIncrement FIVE = new PercentileIncrement(5);
	
	/**
	 * The increment will be 10 percentages.
	 */
	public static final PercentileIncrement TEN = new PercentileIncrement(10);
	
	/**
	 * The increment will be 20 percentages.
	 */
	public static final PercentileIncrement TWENTY = new PercentileIncrement(20);
	
	/**
	 * The increment will be 25 percentages.
	 */
	public static final PercentileIncrement TWENTYFIVE = new PercentileIncrement(25);
	
	/**
	 * Constructor.
	 */
	private PercentileIncrement(int pIncrement) {
		fIncrement = pIncrement;
	}
	
	/**
	 * @return the increment as an integer.
	 */
	public int toInteger() {
		return fIncrement;
	}
}
