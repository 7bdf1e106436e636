package com.qualara.tree.gains;

/**
 * Type safe enumeration of the possible return codes
 * of the gains table creation method.
 */
public class GainsStatus {
	
	private final String fName;
	
	/**
	 * The gains table was created successfully.
	 */
	public static final GainsStatus OK = new GainsStatus("OK");
	
	/**
	 * The target category is unavailable.
	 */
	public static final GainsStatus TARGETED_UNAVAILABLE = new GainsStatus("TARGETED_UNAVAILABLE");
	
	/**
	 * The settings profit option has been ignored.
	 */
	public static final GainsStatus PROFIT_IGNORED = new GainsStatus("PROFIT_IGNORED");
	
	/**
	 * The test sample is unavailable,
	 * so no gains calculations can be performed for it.
	 */
	public static final GainsStatus TEST_SAMPLE_UNAVAILABLE = new GainsStatus("TEST_SAMPLE_UNAVAILABLE");
	
	/**
	 * The training sample is unavailable,
	 * so no gains calculations can be performed for it.
	 */
	public static final GainsStatus TRAINING_SAMPLE_UNAVAILABLE = new GainsStatus("TRAINING_SAMPLE_UNAVAILABLE");
	
	/**
	 * The test sample was set as a sort key data sample, but it
	 * is unavailable.
	 */
	public static final GainsStatus TEST_SAMPLE_SORT_UNAVAILABLE = new GainsStatus("TEST_SAMPLE_SORT_UNAVAILABLE");
	
	/**
	 * An invalid target category value was specified in the gains settings.
	 */
	public static final GainsStatus INVALID_TARGET_CATEGORY = new GainsStatus("INVALID_TARGET_CATEGORY");
	
	/**
	 * No gains settings object was specified in the gains table creation call.
	 */
	public static final GainsStatus NULL_INPUT_SETTINGS = new GainsStatus("NULL_INPUT_SETTINGS");
	
	/**
	 * No tree model was specified in the gains table creation call.
	 */
	public static final GainsStatus NULL_INPUT_MODEL = new GainsStatus("NULL_INPUT_MODEL");
	
	/**
	 * Constructor.
	 */
	private GainsStatus(String pName) {
		fName = pName;
	}
	
	/**
	 * @return true if the status is OK.
	 */
	public boolean isOk() {
		// Identity comparison works because instances are created only here, through the private
		// constructor.
		return (this == OK);
	}
	
	/**
	 * @return true if the status is a warning, e.g. the profit option has been ignored.
	 */
	public boolean isWarning() {
		// Only these two statuses count as warnings. Every other non-OK status, including both
		// test sample statuses, counts as an error.
		return (this == PROFIT_IGNORED ||
				this == TRAINING_SAMPLE_UNAVAILABLE);
	}
	
	/**
	 * @return true if the status is an error, in which case no gains table has been created.
	 */
	public boolean isError() {
		// An error is anything that is neither OK nor a warning, so a newly added status is an
		// error unless it is also listed in isWarning.
		return (!isOk() && !isWarning());
	}
	
	/**
	 * @return the string representation of this gains status.
	 */
	public String toString() {
		return fName;
	}
}
