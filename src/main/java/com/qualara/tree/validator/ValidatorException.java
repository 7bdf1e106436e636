/*
 * Unchecked exception that keeps an optional message and an optional wrapped throwable in its own
 * fields rather than passing them to the superclass. getMessage returns only the stored message,
 * so it is null when the exception is built from a throwable alone. Each printStackTrace overload
 * prints the wrapped throwable's trace in place of this one's. When that throwable is an
 * SQLException, the overload walks the whole getNextException chain. Only with no wrapped
 * throwable does it fall back to the inherited trace.
 */
package com.qualara.tree.validator;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

/**
 * ValidatorException
 *
 */
public class ValidatorException extends RuntimeException
{
    //error detail
    private Throwable fOriginalThrowable = null;
    private String fDetailMessage = null;


    public ValidatorException(Throwable throwable) {
        // The throwable is not handed to super, so getCause stays null and only
        // getOriginalThrowable exposes it.
        fOriginalThrowable = throwable;
    }


    public ValidatorException(String sMsg, Throwable throwable) {
        fDetailMessage = sMsg;
        fOriginalThrowable = throwable;
    }

    public ValidatorException(String sMsg) {

        fDetailMessage = sMsg;
        fOriginalThrowable = null;
    }
    /**
     * get error message
     */
    public String getMessage() {
        // Never falls back to the wrapped throwable's message.
        return fDetailMessage;
    }


    /**
     * print error stack
     */
    public void printStackTrace() {
        if (fOriginalThrowable != null) {
            if (fOriginalThrowable  instanceof SQLException) {
                // Prints every linked SQLException in turn; the loop stops once getNextException
                // returns null.
                for (SQLException sqlEx = (SQLException)fOriginalThrowable;
                     sqlEx != null;
                     sqlEx = sqlEx.getNextException()) {
                    sqlEx.printStackTrace();
                }
            } else {
                fOriginalThrowable.printStackTrace();
            }
        } else {
            // Reached only for the message-only constructor, printing where this exception was
            // created.
            super.printStackTrace(); 
        }
    }

    /**
     * print error stack
     */
    public void printStackTrace(PrintStream s) {
        if (fOriginalThrowable != null) {
            if (fOriginalThrowable  instanceof SQLException) {
                for (SQLException sqlEx = (SQLException)fOriginalThrowable;
                     sqlEx != null;
                     sqlEx = sqlEx.getNextException()) {
                    sqlEx.printStackTrace(s);
                }
            } else {
                fOriginalThrowable.printStackTrace(s);
            }
        } else {
            super.printStackTrace(s); 
        }
    }

    /**
     * print error stack
     */
    public void printStackTrace(PrintWriter w) {
        if (fOriginalThrowable != null) {
            if (fOriginalThrowable instanceof SQLException) {
                for (SQLException sqlEx = (SQLException)fOriginalThrowable;
                     sqlEx != null;
                     sqlEx = sqlEx.getNextException()) {
                    sqlEx.printStackTrace(w);
                }
            } else {
                fOriginalThrowable.printStackTrace(w);
            }
        } else {
            super.printStackTrace(w); 
        }
    }

    /**
     * get error detail
     */
    public Throwable getOriginalThrowable() {
        return fOriginalThrowable;
    }
}
