/*
 * Global flag that, when true, makes the rule generators print diagnostic lines to standard
 * output.
 */
package com.qualara.tree.rules;

/* ===================================================================*/
public class RGDebug 
{
	public static boolean DEBUG = false;
}
