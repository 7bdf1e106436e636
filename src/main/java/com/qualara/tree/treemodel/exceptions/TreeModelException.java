package com.qualara.tree.treemodel.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

/**
 * The wrapped throwable is kept in its own field and never passed to RuntimeException, so
 * getCause() stays null; use getOriginalThrowable() instead.
 */
public class TreeModelException extends RuntimeException {

	//original throwable
	private Throwable fOriginalThrowable = null;
	private String fDetailMessage = null;

	public TreeModelException(Throwable e) {
		fOriginalThrowable = e;
	}

	public TreeModelException(String msg, Throwable e) {
		fDetailMessage = msg;
		fOriginalThrowable = e;
	}

	public TreeModelException(String msg) {
		fDetailMessage = msg;
		fOriginalThrowable = null;
	}

	/**
	 * Returns only the detail message given to the constructor.
	 */
	public String getMessage() {
		// Null when built from a throwable alone; the wrapped throwable's message is not used.
		return fDetailMessage;
	}

	/**
	 * When a throwable is wrapped, only its trace is printed, not this exception's own.
	 */
	public void printStackTrace() {
		if (fOriginalThrowable != null) {
			//walk the SQLException chain so every linked exception is printed
			if (fOriginalThrowable instanceof SQLException) {
				SQLException sql;
				// getNextException returns null at the end of the chain, which ends the loop.
				for (sql = (SQLException) fOriginalThrowable; sql != null; sql = sql.getNextException()) {
					sql.printStackTrace();
				}
			} else
				fOriginalThrowable.printStackTrace();
		} else {
			super.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream s) {
		if (fOriginalThrowable != null) {
			//walk the SQLException chain so every linked exception is printed
			if (fOriginalThrowable instanceof SQLException) {
				SQLException sql;
				for (sql = (SQLException) fOriginalThrowable; sql != null; sql = sql.getNextException()) {
					sql.printStackTrace(s);
				}
			} else
				fOriginalThrowable.printStackTrace(s);
		} else {
			super.printStackTrace(s);
		}
	}

	public void printStackTrace(PrintWriter writer) {
		if (fOriginalThrowable != null) {
			//walk the SQLException chain so every linked exception is printed
			if (fOriginalThrowable instanceof SQLException) {
				SQLException sql;
				for (sql = (SQLException) fOriginalThrowable; sql != null; sql = sql.getNextException()) {
					sql.printStackTrace(writer);
				}
			} else
				fOriginalThrowable.printStackTrace(writer);
		} else {
			super.printStackTrace(writer);
		}
	}

	public Throwable getOriginalThrowable() {
		return fOriginalThrowable;
	}

}
