package com.qualara.tree.rules.imp;

import com.qualara.tree.rules.IConcreteRulesGenerator;
import com.qualara.tree.rules.RGDebug;
import com.qualara.tree.rules.RulesExportOptions;
import com.qualara.tree.rules.TreeModelRulesBuilder;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.StringWrapperHelper;
import com.qualara.tree.util.TextWrappingSpecs;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.IdentifierNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.StringLiteralNode;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A concrete rules generator for a rules language.
 */
public abstract class ConcreteRulesGenerator implements IConcreteRulesGenerator 
{
	/**
	 * prefix reopens a quoted string at the start of a continuation line and postfix closes it
	 * with a concatenation at the end. Each is 3 characters. prefixNoQuotes sets the minimum
	 * indent for continuation lines.
	 */
	private final static String prefixNoQuotes = "  ";
	private final static String prefix = "  \"";
	private final static String postfix = "\" +";
	

	/**
	 * OR and AND receive both operands, while NOT receives only the left operand. Relational rules
	 * receive the operator code plus an identifier and a literal whose types have already been
	 * checked.
	 */
	protected abstract String generate_OR_Rules(Node leftNode, Node rightNode, RulesExportOptions options); 
	protected abstract String generate_AND_Rules(Node leftNode, Node rightNode, RulesExportOptions options);
	protected abstract String generate_NOT_Rules(Node notNode, RulesExportOptions options);
	protected abstract String generate_RELATIONAL_Rules(short operator, IdentifierNode identifierNode, LiteralNode literalNode, RulesExportOptions options);
	
	protected abstract String generateBOOLEAN(boolean value);
	
	protected abstract Locale getDefaultNumericLocale();
	
	/**
	 * Generates the identifier to be used in the rules. 
	 * <br>IMPORTANT ASSUMPTION: The identifier is already enclosed in appropriate 
	 * brackets if it was needed, so this method will simply return the 
	 * identifier value.
	 */
	protected abstract String generateIdentifierRules(IdentifierNode identifierNode, RulesExportOptions options);
	
	/**
	 * Generates the literal value in an appropriate form. The basic logic 
	 * is implemented in a method called generateCommonLiteralRules()
	 * @param literalNode
	 * @param identifierNode
	 * @param options
	 */
	protected abstract String generateLiteralRules(LiteralNode literalNode, IdentifierNode identifierNode, RulesExportOptions options);		
	
	
	/**
	 * Generates the rules for the tree model for the given language
	 * @param treeModel
	 * @param metadata
	 * @param options
	 * @return the rules
	 */
	public String generateRulesForTree(ITreeModel treeModel, IMetadata metadata, RulesExportOptions options)
	{
		StringBuffer sb = new StringBuffer();
		
		// A tree without a root produces an empty string, not null.
		if (treeModel.getRoot() != null)
		{
			generateRulesForTreeImp(treeModel, metadata, options, treeModel.getRoot(), sb);			
		}
		return sb.toString();
	}
	
	/**
	 * Private helper to enable the recursion.
	 *  
	 * @param treeModel
	 * @param metadata
	 * @param options
	 * @param node
	 * @param sb
	 */
	private void generateRulesForTreeImp(ITreeModel treeModel,
										 IMetadata metadata,
										 RulesExportOptions options,
										 ITreeNode node,
										 StringBuffer sb)
	{
		if (node == null)
			return;
		
		Node expressionTreeRoot = TreeModelRulesBuilder.generateRulesForNode(treeModel, metadata, node, options);
		String rulesString = generateRules(expressionTreeRoot, options);
		// Add rules for this node
		// Node <NODEID>
		sb.append("/* Node " + node.getId() + " */");
		// Each node block is the header comment, then the subclass extras around the rules, then a
		// blank line.
		sb.append("\n");
		sb.append(addExtraBefore());
		sb.append(rulesString);
		sb.append(addExtraAfter());
		sb.append("\n");
		sb.append("\n");
		
		// Recursively add rules for 0 or more child nodes
		for (int i = 0; i < node.getNumChildren(); i++)
		{
			// This is a depth-first pre-order walk. A node's block comes before every block in its
			// subtree, and children follow in index order.
			generateRulesForTreeImp(treeModel, metadata, options, node.getChild(i), sb);
		}
		
	}

	
	
	/**
	 * Generates the Rules for a given expression tree.
	 * <br>Each supported operator is delegated to the corresponding generate...Rules() method,
	 * which subclasses implement.
	 * 
	 */
	public final String generateRules(Node node, RulesExportOptions options)
	{
		// Null input returns null rather than an empty string.
		if (node == null || options == null)
			return null;
		
		String rules = "";
		StringBuffer sb = new StringBuffer();
		if (node instanceof ExpressionNode)		
		{
			ExpressionNode en = (ExpressionNode)node;
            OperatorNode operatorNode = en.getOperatorNode();

            // Operator codes are matched as literal values. A new operator needs its own case
            // here, or it reaches the default branch and throws.
            switch (operatorNode.getOperatorType()) {
            	case 201: // OR
            		sb.append(generate_OR_Rules(en.getLeftNode(), en.getRightNode(), options));
            		break;
            	
            	case 202: // AND
            		sb.append(generate_AND_Rules(en.getLeftNode(), en.getRightNode(), options));
            		break;
            		
            	case 203: // NOT
            		// NOT takes its operand from the left node and ignores the right node.
            		sb.append(generate_NOT_Rules(en.getLeftNode(), options));
            		break;
            		
            	// relational operators
            	case 301:
            	case 302:
            	case 303:
            	case 304:
            	case 305:
            	case 306:
            		
            		// A relational node must have the identifier on the left and the literal on
            		// the right. The reverse order is rejected, not swapped. With debug on, the
            		// offending node is printed before the throw.
            		if (!(en.getLeftNode() instanceof IdentifierNode)) {
            			// Maintainers: ensure that Identifier is on the left.

            			if (RGDebug.DEBUG) {
            				System.out.println(en.getLeftNode());
            			}

            			throw new IllegalArgumentException();
            		}
            		
            		if (!(en.getRightNode() instanceof LiteralNode)) {
            			// Maintainers: ensure that Literal is on the right.

            			if (RGDebug.DEBUG) {
            				System.out.println(en.getRightNode());
            			}

            			throw new IllegalArgumentException();
            		}
            		
            		sb.append(generate_RELATIONAL_Rules(operatorNode.getOperatorType(),
            							(IdentifierNode)en.getLeftNode(),
            							(LiteralNode)en.getRightNode(),
            							options));
            		
            		break;
            		
            	default:
            		if (RGDebug.DEBUG)
            		{
            			System.out.println(operatorNode.getOperatorType());
            		}
            		throw new IllegalArgumentException();				// NOT YET SUPPORTED BY THE GENERATOR
            }           

		}		
		else if (node instanceof BooleanLiteralNode)
		{
			sb.append(generateBOOLEAN(((BooleanLiteralNode)node).getNumericValue()));
		}
		else
		{
			// ERROR. UNSUPPORTED NODE TYPE
			if (RGDebug.DEBUG)
    		{
    			System.out.println(node);
    		}
			// Only expressions and boolean literals are accepted here, so a bare identifier or
			// literal cannot be the root.
			throw(new IllegalArgumentException());
		}		
			
		rules = sb.toString();
		return rules;
	}
	
	protected abstract String addExtraBefore();
	protected abstract String addExtraAfter();
	
    /**
     * Generates the LITERAL rules for a specified literal node.
     * 
     * @param literalNode
     * @param identifierNode
     * @param options
     * @return the literal in its rules form
     */
    protected String generateCommonLiteralRules(LiteralNode literalNode, IdentifierNode identifierNode, RulesExportOptions options) {
    	String literalString;
	    
		// String literals are quoted unless they already start and end with a double quote. An
		// empty value becomes "". A value that is a single " counts as enclosed and is left as it
		// is.
		if (literalNode instanceof StringLiteralNode) {
			String literalValueStr = literalNode.getValue();
			if (	literalValueStr.length() == 0 || !
					(literalValueStr.charAt(0) == '"' && literalValueStr.charAt(literalValueStr.length() - 1) == '"'))
			{
				literalValueStr = "\"" + literalValueStr + "\"";
			}

			literalString = literalValueStr;
		} else if (literalNode instanceof NumericLiteralNode) {
			// The NumericLiteralNode contains the numeric value not the string
			// representation
			// For NUMERIC
			double literalValue = ((NumericLiteralNode) literalNode).getNumericValue();
			
			// Get the Locale for the script.
			Locale numericLocale = null;
			// A locale given in the options takes precedence over the subclass default.
			if (options.getNumericLocale() != null) {
				// It has been externally specified.
				numericLocale = options.getNumericLocale();
			} else {
				// Use the one from the implementing subclass.
				numericLocale = getDefaultNumericLocale();
			}
			
			// The number is written without grouping, with up to 15 fraction digits, the locale's
			// decimal separator and half-even rounding. Example: 1234.5 gives "1234.5" under
			// Locale.US and "1234,5" under Locale.GERMANY, and 3.0 gives "3".
			NumberFormat nf = NumberFormat.getNumberInstance(numericLocale);
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(15);
			String literalValue2 = nf.format(literalValue);
			literalString = literalValue2;

			
		} else {
			// ERROR
			literalString = literalNode.getValue();
		}
		

		return literalString;
	}
	
    /**
     * Does everything that the individual rule generators would do, and then wraps the output according to the 
     * specified TextWrappingSpecs.
     * 
     * @param rootNode
     * @param options
     * @param specs
     * @return the wrapped rules lines
     */
    public String[] generateRules(Node rootNode, RulesExportOptions options, TextWrappingSpecs specs) 
    {
        String[] rulesStrings = null;
        String rules = null;
        rules = generateRules(rootNode, options);

        // Pixel wrapping runs only when every spec field is set and the width is positive.
        // Otherwise the rules come back as a single unwrapped line.
        if (specs != null && specs.mFont != null && specs.mFontMetrics != null
                && specs.mFontRenderContext != null && specs.mLocale != null
                && specs.mWrappingWidth > 0) 
        {
            int usableWidth = specs.mWrappingWidth;
            // The width of the quote prefix and postfix is reserved, so lines still fit after
            // makeSPSSCompliant adds them.
            usableWidth -= specs.mFontMetrics.stringWidth(prefix + postfix);
            rulesStrings = StringWrapperHelper.textToWrappedLines(rules, specs.mFont, usableWidth, specs.mLocale,
                    specs.mFontRenderContext);
            // Balance the quotes across the wrapped lines
            makeSPSSCompliant(rulesStrings);
        } 
        else 
        {
            rulesStrings = new String[] { rules };
        }

        return rulesStrings;
    }

    public String[] generateRules(Node rootNode, RulesExportOptions options, int maxPerLine) 
    {
        String[] rulesStrings = null;
        String rules = null;

        rules = generateRules(rootNode, options);

        if (maxPerLine <= 0) 
        {
            rulesStrings = new String[] { rules };
        } 
        else 
        {
        	// The same space is reserved here in characters, 3 for the prefix plus 3 for the
        	// postfix. So a maxPerLine of 80 leaves 74 characters of rules per line.
        	int usableWidth = maxPerLine - prefix.length() - postfix.length();

            int start = 0;
            int end = usableWidth;
            int rulesTotal = rules.length();
            ArrayList<String> substringList = new ArrayList<String>();
            // Each pass cuts at most usableWidth characters from the text that remains.
            while (rulesTotal > usableWidth) {
                String wrappedString = rules.substring(start, end);

                int separatorPosBlank = wrappedString.lastIndexOf(" ");

                // Also allow breaking at brackets and equals signs.
                int separatorPosCloseBracket = wrappedString.lastIndexOf(")");
                int separatorPosOpenBracket = wrappedString.lastIndexOf("(");
                
                int separatorPosEquals = wrappedString.lastIndexOf("=");
                
                // Separator kinds are tried in a fixed order: blank, ')', '(' and then '='. The
                // last occurrence of the first kind found wins, not the latest separator of any
                // kind.
                int separatorPos = -1;
                if (separatorPosBlank != -1) {
                	separatorPos = separatorPosBlank;
                }
                else if (separatorPosCloseBracket != -1) {
                	separatorPos = separatorPosCloseBracket;
                }
                else if (separatorPosOpenBracket != -1) {
                	separatorPos = separatorPosOpenBracket;
                }
                else if (separatorPosEquals != -1) {
                	separatorPos = separatorPosEquals;
                }
                
                // Example with usableWidth 10 and "a=1 AND b=2": the chunk "a=1 AND b=" has its
                // last blank at index 7. The line becomes "a=1 AND " and the rest, "b=2", is taken
                // after the loop.
                if (separatorPos == -1) {
                	// No separator found: break at the full usable width.
                	separatorPos = wrappedString.length();
                }
                else {
                	// Break just after the separator.
                	separatorPos++;
                }
                
                wrappedString = wrappedString.substring(0, separatorPos);

                substringList.add(wrappedString);
                start += separatorPos;
                end = start + usableWidth;
                rulesTotal -= separatorPos;
            }

            // Still a few chars left - take the rest of the rules.
            String wrappedString = rules.substring(start, rules.length());
            substringList.add(wrappedString);
            rulesStrings = (String[]) substringList.toArray(new String[substringList.size()]);
            
            // Quotes are balanced only after all cuts are made, because a cut can fall inside a
            // quoted string.
            makeSPSSCompliant(rulesStrings);
        }

        return rulesStrings;

    }
    
    /**
     * Method to modify the rules so that each line has a balanced number of quotes.
     * A line that leaves a quoted string open gets '" +' appended, and the next line
     * gets '  "' prefixed. Non-first lines are indented to at least two spaces.
     * 
     * @param rulesStrings
     *            Modified rules
     */
    private void makeSPSSCompliant(String rulesStrings[]) 
    {
        // Set while a quoted string is open from a previous line
        boolean prefixRequired = false;
            // Lines are processed in order. Line i may prepend the prefix to line i+1, and the
            // next iteration reads that changed line and skips the prefix's quote.
            for (int i = 0; i < rulesStrings.length; i++) {
            	
            String rulesStr = rulesStrings[i];
            int startCheckPosition = 0;
            
            if (prefixRequired){
                // Skip the prefix that was added to this line
            	startCheckPosition = prefix.length();
            }

            int maxCheckPosition = rulesStr.length();

            boolean needToProcess = true;
            do {
            	
            	int evenPositionMark = -1;
            	int nextmark = rulesStr.indexOf('"', startCheckPosition);
            	
                if (nextmark == -1) {
                    if (prefixRequired && i + 1 < rulesStrings.length) {
                        // The quoted string is still open: close it on this line and reopen on the next
                        rulesStrings[i] = rulesStrings[i] + "\" +";
                        rulesStrings[i + 1] = prefix + rulesStrings[i + 1];
                    }
                    needToProcess = false;
                } else {

                	if (prefixRequired) {
                		// This quote closes the string opened on an earlier line
                		prefixRequired = false;
                		evenPositionMark = nextmark;
                	}
                	else {
                		// Otherwise this quote opens a string, and the next quote on the line
                		// closes it.
                		evenPositionMark = rulesStr.indexOf('"', nextmark + 1);
                	}
                	
                	if (nextmark != -1 && evenPositionMark == -1) {
                		// Odd number of quotes on this line: close it here and reopen on the next line, if any
                		if (i + 1 < rulesStrings.length) {
                			rulesStrings[i] = rulesStrings[i] + "\" +";
                			rulesStrings[i + 1] = prefix + rulesStrings[i + 1];
                		}

                		prefixRequired = true;

                		needToProcess = false;
                	}
                	else {
                    	// At an even position so mark it.
                		startCheckPosition = evenPositionMark + 1;
                	}

                }
            } while (needToProcess && startCheckPosition <= maxCheckPosition);
            
            // Indent continuation lines to at least the width of the prefix.
            if (i > 0) {
            	String thisLine = rulesStrings[i];
            	String thisLineLTrimmed = ltrim(thisLine);
            	// Lines that received the prefix already start with two spaces and stay unchanged.
            	// A line with no leading blanks gets two, and one with a single blank gets one
            	// more.
            	int numSpaces = thisLine.length() - thisLineLTrimmed.length();
            	
            	String s = "";
            	for (int j = numSpaces; j < prefixNoQuotes.length(); j++) {
            		s += " ";
            	}
            	if (s.length() > 0) {
            		rulesStrings[i] = s + rulesStrings[i];
            	}
            }
        }
    }

    public static String ltrim(String input) {
        // Strips every leading character matched by \s, including tabs and line breaks.
        return input.replaceAll("^\\s+", "");
    }
}
