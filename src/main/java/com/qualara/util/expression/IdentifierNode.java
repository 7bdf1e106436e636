package com.qualara.util.expression;

/**
 * A node that names a variable.
 */
public interface IdentifierNode extends Node
{
	public String getName();

	public String getLabel();
}
