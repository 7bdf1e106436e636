package com.qualara.util.expression;

/**
 * A node that applies an operator to a left and a right operand.
 * A unary operator keeps its operand on the left and null on the right.
 */
public interface ExpressionNode extends Node
{
	public Node getLeftNode();

	public Node getRightNode();

	public OperatorNode getOperatorNode();

	public void setLeftNode(Node left);

	public void setRightNode(Node right);
}
