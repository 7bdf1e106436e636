/*
 * Holds one double constant; getValue renders it with String.valueOf, so 2 reads back as 2.0.
 */
package com.qualara.util.expression;

/**
 * A numeric constant.
 */
public class NumericLiteralNode implements LiteralNode
{
	private double mValue;

	public NumericLiteralNode(double value)
	{
		mValue = value;
	}

	public double getNumericValue()
	{
		return mValue;
	}

	public String getValue()
	{
		return String.valueOf(mValue);
	}
}
