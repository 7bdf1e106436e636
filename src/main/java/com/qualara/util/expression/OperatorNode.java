package com.qualara.util.expression;

/**
 * The operator of an expression node, identified by its operator code.
 */
public interface OperatorNode extends Node
{
	public short getOperatorType();

	public void setOperatorType(short operatorType);
}
