package com.qualara.util.expression;

/**
 * The system-missing value (NULL).
 */
public class NullLiteralNode implements LiteralNode
{
	public NullLiteralNode()
	{
	}

	public String getValue()
	{
		return "NULL";
	}
}
