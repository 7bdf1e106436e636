/*
 * Process-wide debug helpers held in static state: a lazily opened log stream and flags that
 * decide whether log and _assert write anything. All flags start false, so by default both calls
 * do nothing.
 */
package com.qualara.tree.debug;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class Debug {

	static PrintStream outlog = null;
	static boolean DEBUG_WITH_OUTPUT = false;
	static boolean WITH_LOGFILE = false;
	static boolean DEBUG_WITH_EXCEPTION = false;

	static public void log(String s) {
		if (WITH_LOGFILE) {
			if (outlog == null) {
				try {
					// Opened once, on the first logged line, falling back to standard output if
					// the file can't be created; a stream set earlier through setLogStream is used
					// instead.
					outlog = new PrintStream(new FileOutputStream("runlog.txt"));
				} catch (FileNotFoundException e) {
					outlog = System.out;
				}
			}
			outlog.println(s);
			// Flushing each line keeps the log complete if the process stops abruptly.
			outlog.flush();
		}
	}

	static public void _assert(boolean pCondition) {
		_assert(pCondition, "Unspecified assertion message");
	}

	static public void _assert(boolean pCondition, String pMessage) {
		if (!pCondition) {
			if (DEBUG_WITH_OUTPUT) {
				System.err.println("ASSERT broken: " + pMessage);
			}
			if (DEBUG_WITH_EXCEPTION) {
				// The exception is only built for its stack trace and never thrown, so a failed
				// assertion never halts execution.
				new RuntimeException().printStackTrace();
			}
		}
	}

	static public void toggleOutput(boolean pExpression) {
		DEBUG_WITH_OUTPUT = pExpression;
	}

	static public boolean getOutputFlag() {
		return DEBUG_WITH_OUTPUT;
	}

	static public void toggleLogfile(boolean pLogToFile) {
		WITH_LOGFILE = pLogToFile;
	}

	static public void setLogStream(PrintStream pStream) {
		outlog = pStream;
	}
	
	static public void main(String[] args) {

		_assert(true);
		_assert(true);
		_assert(false);
	}

}
