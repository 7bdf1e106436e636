package com.qualara.tree.treemodel;

import com.qualara.util.expression.Node;

/**
 * Defines or encapsulates a set of values for a variable in the context of Tree models
 * Eg Used to hold the set of values used as a condition in a split for a tree node
 * Or used to define the set of values that a variable may take
 *
 */
public interface IValueSet 
{
	/**
	 * Returns the values in the format of an expression tree in which the leafs are the values.
	 * <br>
	 * @return a handle to the root node for this expression tree
	 */
	public Node getExpressionTreeRoot() ; 
}
