/*
 * Holds one global, mutable debug flag, false unless code sets it.
 */
package com.qualara.tree.treemodel;

public class TMDebug {
    
    public static boolean DEBUG = false;
}
