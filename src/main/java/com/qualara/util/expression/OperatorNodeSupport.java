/*
 * Stores one short operator code; the setter replaces it in place, so every expression node
 * holding this object sees the change.
 */
package com.qualara.util.expression;

/**
 * An operator identified by its operator code.
 */
public class OperatorNodeSupport implements OperatorNode
{
	private short mOperatorType;

	public OperatorNodeSupport(short operatorType)
	{
		mOperatorType = operatorType;
	}

	public short getOperatorType()
	{
		return mOperatorType;
	}

	public void setOperatorType(short operatorType)
	{
		mOperatorType = operatorType;
	}
}
