/*
 * A null literal that carries the set of user-missing values, which the SPSS and SQL generators
 * detect by type and expand into explicit comparisons on that value set.
 */
package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IValueSet;
import com.qualara.util.expression.NullLiteralNode;

/* ===================================================================*/
public class MissingLiteralNode extends NullLiteralNode
{
	// Data members
	private IValueSet mMissingValues;

	// Constructor
 	public MissingLiteralNode(IValueSet missingValues)
	{
		mMissingValues = missingValues;
	}

	/**
	 * Equality compares only the expression tree roots of the two value sets, so two nodes built
	 * from different value set objects with equal roots are equal.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof MissingLiteralNode &&
			((MissingLiteralNode)obj).getMissingValues()
				.getExpressionTreeRoot().equals(
				mMissingValues.getExpressionTreeRoot()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		// The clone shares the same value set object with the original.
		return new MissingLiteralNode(mMissingValues);
	}

	public IValueSet getMissingValues()
	{
		return mMissingValues;
	}
}
