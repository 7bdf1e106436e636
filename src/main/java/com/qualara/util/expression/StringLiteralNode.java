/*
 * Holds one string constant; getValue returns it as given, without added quotes.
 */
package com.qualara.util.expression;

/**
 * A string constant.
 */
public class StringLiteralNode implements LiteralNode
{
	private String mValue;

	public StringLiteralNode(String value)
	{
		mValue = value;
	}

	public String getValue()
	{
		return mValue;
	}
}
