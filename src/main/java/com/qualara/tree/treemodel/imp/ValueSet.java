/*
 * Holds the root of an expression tree that describes a set or range of values, and renders that
 * tree as text. The static toString and grouped call each other to walk binary expression nodes.
 * Each node prints as its left operand (a nested expression or a quoted identifier), an operator
 * word chosen from its numeric code, and its right operand (a literal tagged (S) or (N), or a
 * nested expression). A root that is a boolean literal prints as its value alone.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.SimpleIdentifierNode;
import com.qualara.util.expression.StringLiteralNode;

/**
 * ValueSet represents a valueset or range. It currently is a Boolean expression tree that represents
 * a complex valueset combination or a list of values.
 *
 */
public class ValueSet implements IValueSet 
{
	//	Attributes

	private Node mRoot = null;

	//////////////////////////////////////////////////////////////////////////////////////
	//	name:				ValueSet
	//	short description:	Constructor taking the expression tree root
	//////////////////////////////////////////////////////////////////////////////////////
	public ValueSet(Node IN_EXPR_TREE_ROOT)
	{
		// The node is stored as given with no type check; its kind is checked only when the tree
		// is rendered.
		mRoot = IN_EXPR_TREE_ROOT;
	}

	
	//////////////////////////////////////////////////////////////////////////////////////
	//	name:				getExpressionTreeRoot
	//////////////////////////////////////////////////////////////////////////////////////
	public Node getExpressionTreeRoot()
	{
		return mRoot;
	}


	//////////////////////////////////////////////////////////////////////////////////////
	//	name:				setExpressionTreeRoot
	//////////////////////////////////////////////////////////////////////////////////////
	public void setExpressionTreeRoot(Node IN_EXPR_TREE_ROOT)
	{
		mRoot = IN_EXPR_TREE_ROOT;
	}
	
    public String toString()
    {
        // Delegates to the static renderer, so a null root or a root of another node type fails
        // the assertion and, if execution goes on, yields an empty string.
        return toString(mRoot);
    }
    
	/////////////////////////////////////////////////////////////////////////////////////
	//	name:				toString
	//	short description:	renders the expression tree as text
	//////////////////////////////////////////////////////////////////////////////////////
	public static String toString(Node IN_EXPR_TREE_ROOT)
	{
		String strRet = "";
			
		Debug._assert((IN_EXPR_TREE_ROOT instanceof ExpressionNode) ||
			(IN_EXPR_TREE_ROOT instanceof BooleanLiteralNode),
			"Node passed to ValueSet::toString() is not an ExperssionNode or " +
			"BooleanLiteralNode.");
		// Node types other than these two fall through both branches and add nothing to the text.
		if (IN_EXPR_TREE_ROOT instanceof ExpressionNode)
		{
			ExpressionNode myNode = (ExpressionNode)IN_EXPR_TREE_ROOT;
			// deal with left node
			if (myNode.getLeftNode() instanceof ExpressionNode)
			{
				// A nested left expression is rendered recursively through grouped, which adds
				// parentheses only where precedence needs them.
				strRet += grouped(myNode, myNode.getLeftNode());
			}
			if (myNode.getLeftNode() instanceof SimpleIdentifierNode)
			{
				// Identifier names are wrapped in single quotes, so a variable age renders as
				// 'age'.
				strRet += "'" + 
						((SimpleIdentifierNode)myNode.getLeftNode()).getName() +
					"'";
			}
		
			// deal with operator
			short op = myNode.getOperatorNode().getOperatorType();
			String operator; 
			// Only the eight listed codes get a symbol; any other code prints as text that
			// includes the raw number, so rendering still completes.
			switch (op)
			{
			case 202:       
				operator = "AND"; 
				break;                     
			case 201:
				operator = "OR"; 
				break;
			case 305:
				operator = "="; 
				break;
			case 301:
				operator = ">"; 
				break;
			case 302:
				operator = ">="; 
				break;
			case 303:
				operator = "<"; 
				break;
			case 304:
				operator = "<="; 
				break;                     
			case 306:          
				operator = "!="; 
				break;                     
			default:                                 
				operator = "Unknown operator: " + Integer.toString(op); 
				break;
			}                                        
			// Spaces on both sides keep the operator apart from its operands, giving text such as
			// 'age' >= 18.0(N).
			strRet += " " + operator + " ";
			
			// deal with right node
			if (myNode.getRightNode() instanceof LiteralNode)
			{
				LiteralNode literal = (LiteralNode)myNode.getRightNode();
				if (literal instanceof StringLiteralNode)
				{
					String s = literal.getValue();
					// String values are not quoted, so the (S) tag is what tells them apart from
					// numbers in the output.
					strRet += s + "(S)";
				}	
				else if (literal instanceof NumericLiteralNode)
				{
					double d = ((NumericLiteralNode)literal).getNumericValue();
					// The value prints through Java's double formatting, so 18 appears as 18.0.
					strRet += d + "(N)";
				}
				else  
				{
					strRet += "\tUnknown LiteralNode";	
					Debug._assert(false, "Unknown LiteralNode!");
				}
			}
			if (myNode.getRightNode() instanceof ExpressionNode)
			{
				strRet += grouped(myNode, myNode.getRightNode());
			}
		}
		else if (IN_EXPR_TREE_ROOT instanceof BooleanLiteralNode)
		{
			BooleanLiteralNode myNode = (BooleanLiteralNode)IN_EXPR_TREE_ROOT;
			strRet += myNode.getValue(); // boolean value
		}
		return strRet;
	}	

	/////////////////////////////////////////////////////////////////////////////////////
	//	name:				grouped
	//	short description:	renders a sub-expression, in parentheses where an OR stands
	//						under an AND
	/////////////////////////////////////////////////////////////////////////////////////
	private static String grouped(ExpressionNode parent, Node child)
	{
		String strRet = toString(child);
		// Only an OR child directly under an AND is parenthesised, giving X AND (Y OR Z). An AND
		// under an OR, or nesting of the same operator, is left bare. The cast holds because both
		// callers check that the child is an ExpressionNode first.
		if (parent.getOperatorNode().getOperatorType() == 202
			&& ((ExpressionNode)child).getOperatorNode().getOperatorType() == 201)
			strRet = "(" + strRet + ")";
		return strRet;
	}
}
