/*
 * Unchecked tree-model exception carrying a detail message and a cause, which may be null.
 */
package com.qualara.tree.treemodel.exceptions;

public class TMInvalidInputException extends TreeModelException {

	public TMInvalidInputException(String msg, Throwable e) {
		super(msg, e);
	}
}
