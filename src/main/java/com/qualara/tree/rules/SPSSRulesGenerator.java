/*
 * Renders an expression tree as SPSS syntax of the form SELECT IF <rule>. followed by EXECUTE.,
 * with 1 and 0 for booleans, ~ for negation and GT, GE, LT, LE, EQ, NE for comparisons. Each
 * override renders one operator and calls the inherited generateRules on its operands, so
 * rendering recurses down the tree. Before joining two operands with AND or OR,
 * shouldGenerateRules checks whether a side would compare a string variable with a plain null, and
 * such a side is left out. User-missing literals are rewritten as an expression over their value
 * set, and a plain null becomes a SYSMIS test, or a comparison with an empty string for string
 * variables.
 */
package com.qualara.tree.rules;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.rules.imp.ConcreteRulesGenerator;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.ExpressionNodeSupport;
import com.qualara.util.expression.IdentifierNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NullLiteralNode;
import com.qualara.util.expression.OperatorNodeSupport;

import java.util.Locale;

/* ===================================================================*/
public class SPSSRulesGenerator extends ConcreteRulesGenerator
{
	// Data member
	private ITreeModel mTreeModel = null;
	private IMetadata mMetadata = null;

	//constructor
	public SPSSRulesGenerator(ITreeModel treeModel, IMetadata metadata)
	{
		mTreeModel = treeModel;
		mMetadata = metadata;
	}

	public IMetadata getMetadata()
	{
		return mMetadata;
	}

	public ITreeModel getTreeModel()
	{
		return mTreeModel;
	}

	protected String generateBOOLEAN(boolean boolVal)
	{
		if (boolVal == true)
			return ("1");
		else
			return ("0");
	}

	protected String generate_AND_Rules(Node lhsNode, Node rhsNode,
										RulesExportOptions options)
	{
		// If the left side yields no rule only the right side is emitted, in parentheses;
		// otherwise if the right side yields none only the left is emitted. When both are usable,
		// A and B give (A) AND (B). When neither is usable the right side is still emitted,
		// because the first test alone decides that branch.
		StringBuffer buffer = new StringBuffer();
		//test the expression to see that they can generate rules
		if (shouldGenerateRules(lhsNode) == false)
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(rhsNode, options));
			buffer.append(")");
		}
		else if (shouldGenerateRules(rhsNode) == false)
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(lhsNode, options));
			buffer.append(")");
		}
		else
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(lhsNode, options));
			buffer.append(")");

			buffer.append(" AND ");

			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(rhsNode, options));
			buffer.append(")");
		}
		return buffer.toString();
	}

	/**
	 * Returns false only for an EQ or NE, possibly under one or more NOTs, whose left side names a
	 * variable found in the metadata with STRING storage and whose right side is a NullLiteralNode
	 * but not a MissingLiteralNode. Any other node counts as producing a rule, including
	 * non-expression nodes, AND and OR nodes, non-identifier left sides and unknown variables.
	 */
	private boolean shouldGenerateRules(Node node)
	{
		boolean shouldGenerate = true;
		if (node instanceof ExpressionNode)
		{
			ExpressionNode expr = (ExpressionNode)node;
			IMetadata meta = getMetadata();

			switch(expr.getOperatorNode().getOperatorType())
			{
				// NOT is judged by its operand, so NOT (s EQ null) on a string variable s is also
				// left out.
				case 203:	//NOT
					shouldGenerate = shouldGenerateRules(expr.getLeftNode());
					break;
				case 305:	//EQ
				case 306:	//NE
					if (expr.getLeftNode() instanceof IdentifierNode)
					{
						IVariable var = meta.getVariableByName(((IdentifierNode)expr.getLeftNode()).getName());

						//a plain null literal (not user-missing) on a string variable
						// produces no rule
						if ( (var!=null) &&
							 (var.getStorageType()==IVariable.STRING) &&
							 (expr.getRightNode() instanceof NullLiteralNode) &&
							 !(expr.getRightNode() instanceof MissingLiteralNode))
						{
							shouldGenerate = false;
						}
					}
			}
		}
		return shouldGenerate;
	}

	/**
	 * Uses the same pruning of unusable sides as the AND case, joined with OR.
	 */
	protected String generate_OR_Rules(Node lhsNode, Node rhsNode,
									RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();
		//test the expression to see that they can generate rules
		if (shouldGenerateRules(lhsNode) == false)
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(rhsNode, options));
			buffer.append(")");
		}
		else if (shouldGenerateRules(rhsNode) == false)
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(lhsNode, options));
			buffer.append(")");
		}
		else
		{
			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(lhsNode, options));
			buffer.append(")");

			buffer.append(" OR ");

			//wrap rules around with parentheses
			buffer.append("(");
			buffer.append(generateRules(rhsNode, options));
			buffer.append(")");
		}
		return buffer.toString();
	}

	protected String generate_NOT_Rules(Node operandNode,
										RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();
		// The operand is always parenthesized, so an AND or OR inside it stays grouped under the
		// tilde.
		buffer.append(" ~ ");

		//wrap rules around with parentheses
		buffer.append("(");
		buffer.append(generateRules(operandNode, options));
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * Handles three cases in order: a MissingLiteralNode is rewritten as an expression over its
	 * user-missing values and rendered recursively, any other NullLiteralNode becomes a
	 * system-missing test, and any remaining literal becomes the identifier, the SPSS operator
	 * word and the formatted literal.
	 */
	protected String generate_RELATIONAL_Rules(short operatorType,
										IdentifierNode idNode,
										LiteralNode literalNode,
										RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();

		IVariable variable = getMetadata().getVariableByName(idNode.getName());

		// This name or quoted label is used only by the missing-value fallbacks below; the normal
		// comparison path formats the identifier through generateIdentifierRules instead.
		String varNameStr = idNode.getName();	//assumes no-labelling of expression
		if (options.getWithVariableLabels() == true &&
			idNode.getLabel() != null &&
			idNode.getLabel().length() > 0)
		{
			varNameStr = '\"' + idNode.getLabel() + '\"';
		}

		if (literalNode instanceof MissingLiteralNode)
		{
			//user-missing
			//convert to numerical rules and call genRules
			MissingLiteralNode missingLiteral = (MissingLiteralNode) literalNode;

			Node resultNode = null;
			// EQ uses the built value-set expression directly, while NE wraps it in a NOT node
			// with no right operand, giving ~ (...) once rendered.
			Node userMissingValuesExpression =
				TreeModelRulesBuilder.generateRulesForValueSet(
					missingLiteral.getMissingValues(), options, getMetadata());
			switch(operatorType)
			{
				case 305:	//EQ
					resultNode = userMissingValuesExpression;
					break;

				case 306:	//NE
					resultNode = new ExpressionNodeSupport(userMissingValuesExpression,
										new OperatorNodeSupport((short) 203),
										null);
					break;

				// Any other operator trips the assertion but still renders the EQ form.
				default:
					resultNode = userMissingValuesExpression;
					Debug._assert(false, "Unexpected operator type");
			}

			// The NE branch always builds a node, so the MISSING(var) fallback is reached only
			// when the value-set expression comes back null.
			if (resultNode != null)
			{
				buffer.append(generateRules(resultNode, options));
			}
			else
			{
				String missingKeyword = "MISSING";
				if (operatorType == 305)
				{
					buffer.append(missingKeyword + "(");
				}
				else
				{
					Debug._assert(operatorType == 306);
					buffer.append("NOT " + missingKeyword + "(");
				}
				buffer.append(varNameStr);
				buffer.append(")");
			}
		}
		else if (literalNode instanceof NullLiteralNode)
		{
			//system-missing
			Debug._assert(operatorType == 305 ||
							operatorType == 306,
					"NullLiteralNode should only be with EQ or NE");

			// operatorName is used only for string variables, giving for example name EQ "" or
			// name NE "".
			String operatorName = "NE";
			if (operatorType == 305)
			{
				operatorName = "EQ";
			}
			// A variable missing from the metadata is treated like a numeric one, giving SYSMIS(x)
			// for EQ and ~SYSMIS(x) for NE.
			if (variable == null ||
				 variable.getStorageType() != IVariable.STRING)
			{
				String missingKeyword = "SYSMIS";
				if (operatorType == 305)
				{
					buffer.append(missingKeyword + "(");
				}
				else
				{
					buffer.append("~" + missingKeyword + "(");
				}
				buffer.append(varNameStr);
				buffer.append(")");
			}
			else
			{
				buffer.append(varNameStr + " "
								+ operatorName + " \"\"");
			}
		}
		else
		{
			// The identifier text comes from generateIdentifierRules, so a numeric variable
			// appears as VALUE(x) here.
			buffer.append(generateIdentifierRules(idNode, options));

			switch(operatorType)
			{
				case 301:
					buffer.append(" GT ");
					break;

				case 302:
					buffer.append(" GE ");
					break;

				case 303:
					buffer.append(" LT ");
					break;

				case 304:
					buffer.append(" LE ");
					break;

				case 305:
					buffer.append(" EQ ");
					break;

				case 306:
					buffer.append(" NE ");
					break;
				// Operator codes other than 301 to 306 throw IllegalArgumentException.
				default:
					throw new IllegalArgumentException();
			}

			buffer.append(generateLiteralRules(literalNode, idNode, options));

		}
		return buffer.toString();
	}

	/**
	 * Picks the quoted label when labels are on and the label is non-empty, otherwise the name,
	 * but always looks the variable up by its name. String variables are written bare, while
	 * numeric or unknown variables are wrapped, for example age becomes VALUE(age).
	 */
	protected String generateIdentifierRules(IdentifierNode idNode,
											RulesExportOptions options)
	{
		String str = idNode.getName();
		if (options.getWithVariableLabels() == true &&
			idNode.getLabel() != null &&
			idNode.getLabel().length() > 0)
		{
			str = '\"' + idNode.getLabel() + '\"';
		}

		IVariable variable = getMetadata().getVariableByName(idNode.getName());
		if (variable == null && RGDebug.DEBUG)
		{
			System.out.println("Cannot find variable by name: " + idNode.getName());
		}

		if (variable != null &&
			variable.getStorageType() == IVariable.STRING)
		{
			return str;
		}
		else	//unknown variable or other storage type: use VALUE(...)
		{
			return ("VALUE(" + str + ")");
		}
	}

	/**
	 * generate_RELATIONAL_Rules must already have handled null and MissingLiteralNode literals.
	 * Because the parameter is typed LiteralNode, the instanceof test fails only for a null
	 * argument, which then throws IllegalArgumentException.
	 */
	protected String generateLiteralRules(LiteralNode literalNode,
										IdentifierNode idNode,
                         				RulesExportOptions options)
        throws IllegalArgumentException
	{
		Debug._assert(literalNode != null,
			"Illegal NULL literal in SPSSRulesGenerator.generateLiteralRules");
		Debug._assert(!(literalNode instanceof NullLiteralNode),
			"NullLiteralNode should have been handled already");

		if (!(literalNode instanceof LiteralNode))
		{
			if (RGDebug.DEBUG)
			{
				System.out.println(literalNode);
			}
			throw new IllegalArgumentException();
		}

		return generateCommonLiteralRules(literalNode, idNode, options);
	}

	/**
	 * Prefix placed before the whole rule.
	 */
	protected String addExtraBefore()
	{
		return "SELECT IF ";
	}

	/**
	 * Suffix ending the SELECT IF command with a period, then EXECUTE. on the next line.
	 */
	protected String addExtraAfter()
	{
		return ".\nEXECUTE.";
	}

	/**
	 * Fixed to Locale.US, whereas the SQL generator uses the platform default locale.
	 */
	protected Locale getDefaultNumericLocale()
	{
		return Locale.US;
	}
}
