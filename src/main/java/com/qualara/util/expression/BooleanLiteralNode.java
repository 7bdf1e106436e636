package com.qualara.util.expression;

/**
 * The constant TRUE or FALSE.
 */
public class BooleanLiteralNode implements LiteralNode
{
	private boolean mValue;

	public BooleanLiteralNode(boolean value)
	{
		mValue = value;
	}

	/**
	 * @return the boolean value
	 */
	public boolean getNumericValue()
	{
		return mValue;
	}

	public String getValue()
	{
		return String.valueOf(mValue);
	}
}
