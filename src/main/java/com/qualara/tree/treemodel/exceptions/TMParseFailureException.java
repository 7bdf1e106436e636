/*
 * Tree-model exception wrapping a cause; built from a cause alone, getMessage returns null.
 */
package com.qualara.tree.treemodel.exceptions;

public class TMParseFailureException extends TreeModelException {

	public TMParseFailureException(Throwable e) {
		super(e);
	}

	public TMParseFailureException(String msg, Throwable e) {
		super(msg, e);
	}
}
