/*
 * Renders an expression tree as a WHERE clause of the form SELECT * FROM <TABLE> WHERE <rule>;,
 * using TRUE and FALSE, NOT, AND, OR and symbolic comparison operators. Unlike the SPSS generator
 * it always joins both operands, writes identifiers as plain names or quoted labels, and turns
 * null comparisons into IS or IS NOT tests. The null, inequality and negated-null keywords and the
 * prefix and suffix come from protected hooks that a subclass can override. Numeric literals whose
 * variable has a DateFormat in the options are written as formatted dates.
 */
package com.qualara.tree.rules;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.rules.imp.ConcreteRulesGenerator;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.util.DateUtil;
import com.qualara.util.expression.ExpressionNodeSupport;
import com.qualara.util.expression.IdentifierNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NullLiteralNode;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNodeSupport;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

/* ===================================================================*/
public class SQLRulesGenerator extends ConcreteRulesGenerator
{
	// Data member
	private ITreeModel mTreeModel = null;
	private IMetadata mMetadata = null;

	//constructor
	public SQLRulesGenerator(ITreeModel treeModel, IMetadata metadata)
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
			return ("TRUE");
		else
			return ("FALSE");
	}

	protected String generate_AND_Rules(Node lhsNode, Node rhsNode,
										RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();
		// Both operands are always parenthesized, for example (a > 1) AND (b = 2), so nested
		// operators keep their grouping.
		buffer.append("(");
		buffer.append(generateRules(lhsNode, options));
		buffer.append(")");

		buffer.append(" AND ");

		buffer.append("(");
		buffer.append(generateRules(rhsNode, options));
		buffer.append(")");

		return buffer.toString();
	}

	protected String generate_OR_Rules(Node lhsNode, Node rhsNode,
									RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(generateRules(lhsNode, options));
		buffer.append(")");

		buffer.append(" OR ");

		buffer.append("(");
		buffer.append(generateRules(rhsNode, options));
		buffer.append(")");

		return buffer.toString();
	}

	protected String generate_NOT_Rules(Node operandNode,
										RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();
		// The operand is parenthesized so that NOT applies to the whole subexpression.
		buffer.append(" NOT ");
		buffer.append("(");
		buffer.append(generateRules(operandNode, options));
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Only a MissingLiteralNode is expanded into its value set; every other literal, a plain null
	 * included, goes through the operator switch and generateLiteralRules, so x EQ null becomes x
	 * IS NULL.
	 */
	protected String generate_RELATIONAL_Rules(short operatorType,
												IdentifierNode idNode,
												LiteralNode literalNode,
												RulesExportOptions options)
	{
		StringBuffer buffer = new StringBuffer();

		if (literalNode instanceof MissingLiteralNode)
		{
			// This name or quoted label is used only by the IS NULL fallback below.
			String varNameStr = idNode.getName();	//assumes no-labeling
			if (options.getWithVariableLabels() == true &&
				idNode.getLabel() != null &&
				idNode.getLabel().length() > 0)
			{
				varNameStr = '\"' + idNode.getLabel() + '\"';
			}

			//user-missing
			//convert to numerical rules and call genRules
			MissingLiteralNode missingLiteral = (MissingLiteralNode) literalNode;

			Node resultNode = null;
			// EQ uses the value-set expression directly, while NE wraps it in a NOT node with no
			// right operand.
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

				default:
					resultNode = userMissingValuesExpression;
					Debug._assert(false, "Unexpected operator type");
			}

			// The NE branch always builds a node, so the IS NULL text is reached only when the
			// value-set expression comes back null.
			if (resultNode != null)
			{
				buffer.append(generateRules(resultNode, options));
			}
			else
			{
				buffer.append(varNameStr);
				buffer.append(" IS ");
				if (operatorType == 306)
				{
					buffer.append("NOT ");
				}
				buffer.append("NULL ");
			}
		}
		else
		{
			// Identifiers are written as the bare name or the quoted label, with no metadata
			// lookup.
			buffer.append(generateIdentifierRules(idNode, options));

			switch(operatorType)
			{
				case 301:
					buffer.append(" > ");
					break;

				case 302:
					buffer.append(" >= ");
					break;

				case 303:
					buffer.append(" < ");
					break;

				case 304:
					buffer.append(" <= ");
					break;

				case 305:
					// A null literal turns EQ into IS, so with writeNull this gives x IS NULL, or
					// x IS MISSING in the generic subclass.
					if (literalNode instanceof NullLiteralNode)
					{
						buffer.append(" IS ");
					}
					else
					{
					buffer.append(" = ");
					}
					break;

				case 306:
					// NE against a null literal uses writeIsNot, giving x IS NOT NULL here and x
					// NOT MISSING in the generic subclass; other literals use writeDifferent,
					// giving for example x <> 5.
					if (literalNode instanceof NullLiteralNode)
					{
						buffer.append(" ");
							buffer.append(writeIsNot());
						buffer.append(" ");
					}
					else
					{
							buffer.append(" ");
							buffer.append(writeDifferent());
							buffer.append(" ");
					}
					break;
				// Operator codes other than 301 to 306 throw IllegalArgumentException.
				default:
					throw new IllegalArgumentException();
			}

			buffer.append(generateLiteralRules(literalNode, idNode, options));

		}
		return buffer.toString();
	}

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
		return str;
	}

	/**
	 * Null literals are written through the writeNull hook. Because the parameter is typed
	 * LiteralNode, only a null argument fails the instanceof test and throws.
	 */
	protected String generateLiteralRules(LiteralNode literalNode,
										IdentifierNode idNode,
                         				RulesExportOptions options)
        throws IllegalArgumentException
	{
		Debug._assert(literalNode != null, "Illegal NULL literal in SQLRulesGenerator.generateLiteralRules");

		if (!(literalNode instanceof LiteralNode))
		{
			if (RGDebug.DEBUG)
			{
				System.out.println(literalNode);
			}
			throw new IllegalArgumentException();
		}
		else if (literalNode instanceof NullLiteralNode)
		{
			return writeNull();
		}
		else
		{
			return generateCommonLiteralRules(literalNode, idNode, options);
		}
	}

	/**
	 * These keyword hooks are protected so a subclass can substitute its own dialect's text.
	 */
	protected String writeIsNot()
	{
		return "IS NOT";
	}

	protected String writeDifferent()
	{
		return "<>";
	}

	protected String writeNull()
	{
		return "NULL";
	}

	protected String addExtraBefore()
	{
		// <TABLE> is written literally into the output as the table name.
		return "SELECT * FROM <TABLE>\nWHERE ";
	}

	protected String addExtraAfter()
	{
		return ";";
	}

	/**
	 * Uses the platform default locale, whereas the SPSS generator fixes Locale.US.
	 */
	protected Locale getDefaultNumericLocale()
	{
		return Locale.getDefault();
	}

	/**
	 * Formats a numeric literal as a date only when no non-empty variable label is being shown and
	 * the options hold a DateFormat for that variable's name. In that case DateUtil.convertToDate
	 * turns the number into a calendar, which the format then renders. Every other literal falls
	 * back to the inherited formatting.
	 */
	protected String generateCommonLiteralRules(LiteralNode literalNode,
									IdentifierNode idNode,
                         			RulesExportOptions options)
        throws IllegalArgumentException
	{
		if (literalNode instanceof NumericLiteralNode)
		{
			//no date formatting when a variable label is shown
			if (options.getWithVariableLabels() == false ||
				idNode.getLabel() == null || idNode.getLabel().length() <= 0)
			{
				Format fmt = options.getFormat(idNode.getName());
				if (fmt != null && fmt instanceof DateFormat)
				{
					double val = ((NumericLiteralNode)literalNode).getNumericValue();
					java.util.GregorianCalendar cal = DateUtil.convertToDate(val);
					return fmt.format(cal.getTime());
				}
			}
		}

		return super.generateCommonLiteralRules(literalNode, idNode, options);
	}

}
