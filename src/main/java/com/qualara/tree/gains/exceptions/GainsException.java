package com.qualara.tree.gains.exceptions;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

/**
 * Exception in Gains
 */
public class GainsException extends TreeModelException
{
	/**
	 * Constructs an instance of TreeModelException wrapping the original exception.
	 * @param e the original exception
	 */
	public GainsException(Throwable e)
	{
		// The cause passes straight to TreeModelException, so handlers catching that type also
		// catch every GainsException.
		super(e);
	}
	
    /**
     * Constructs an instance of TreeModelException with the specified detail message.
     * @param message the detail message.
     * @param e the original exception
     */
    public GainsException(String message, Throwable e)
    {
        super(message, e);
    }
}
