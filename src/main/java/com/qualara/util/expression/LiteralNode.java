package com.qualara.util.expression;

/**
 * A constant value of an expression.
 */
public interface LiteralNode extends Node
{
	/**
	 * @return the value as text
	 */
	public String getValue();
}
