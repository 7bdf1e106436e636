/*
 * Holds one mutable static debug flag, false by default, shared process-wide.
 */
package com.qualara.tree.validator;

public class ValidatorDebug {

	public static boolean DEBUG = false;
}
