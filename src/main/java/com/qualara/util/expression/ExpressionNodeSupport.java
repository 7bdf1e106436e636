package com.qualara.util.expression;

/**
 * The expression node: an operator with its left and right operands.
 */
public class ExpressionNodeSupport implements ExpressionNode
{
	private Node mLeft;
	private OperatorNode mOperator;
	private Node mRight;

	/**
	 * @param left the left operand, or the only operand of a unary operator
	 * @param operator the operator
	 * @param right the right operand, null for a unary operator
	 */
	public ExpressionNodeSupport(Node left, OperatorNode operator, Node right)
	{
		mLeft = left;
		mOperator = operator;
		mRight = right;
	}

	public Node getLeftNode()
	{
		return mLeft;
	}

	public Node getRightNode()
	{
		return mRight;
	}

	public OperatorNode getOperatorNode()
	{
		return mOperator;
	}

	public void setLeftNode(Node left)
	{
		mLeft = left;
	}

	public void setRightNode(Node right)
	{
		mRight = right;
	}
}
