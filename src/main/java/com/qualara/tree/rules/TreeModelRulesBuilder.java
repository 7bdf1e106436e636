package com.qualara.tree.rules;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.util.expression.BooleanLiteralNode;
import com.qualara.util.expression.ExpressionNode;
import com.qualara.util.expression.ExpressionNodeSupport;
import com.qualara.util.expression.IdentifierNode;
import com.qualara.util.expression.LiteralNode;
import com.qualara.util.expression.Node;
import com.qualara.util.expression.NullLiteralNode;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNode;
import com.qualara.util.expression.OperatorNodeSupport;
import com.qualara.util.expression.SimpleIdentifierNode;
import com.qualara.util.expression.StringLiteralNode;

import java.util.ArrayList;

/**
 * Builds boolean rule expressions that describe the selected nodes of a tree model.
 * Operator codes used: 201 = OR, 202 = AND, 203 = NOT, 305 = equal, 306 = not equal.
 */
public class TreeModelRulesBuilder
{
	public static Node generateRules( ITreeModel treeModel, IMetadata metadata, ITreeNode[] nodes, RulesExportOptions options )
	{
		if( treeModel == null || metadata == null || nodes == null || options == null )
		{
			Debug._assert( false, "TreeModelRulesBuilder.generateRules called with null argument" );
			return null;
		}
		
		// An empty selection yields null rather than a rule.
		if( nodes.length < 1 ) return null;
		
		// if any of the input nodes is a descendant of another node in the input list,
		// disregard it...
		Object validNodes[] = generateValidNodeList( nodes );
		
		// generate rules for each valid node, and combine using ORs
		if( RGDebug.DEBUG ){
			System.out.println("\n--------------------------------------------------------------------");
			System.out.println("Input list:");
			System.out.println(arrayToString(nodes) );
			System.out.println("\nValid list:");
			System.out.println(arrayToString(validNodes) );
			System.out.println("--------------------------------------------------------------------");
			System.out.println();
		}

		if( validNodes == null || validNodes.length < 1 || nodes.length < 1 ) return null;
		
		// The per-node rules are ORed left-deep, for example ((r0 OR r1) OR r2). A null rule from
		// one node is skipped by buildExpressionNode.
		Node rulesNode = generateRulesForNode( treeModel, metadata, (ITreeNode) validNodes[0], options );
		for( int i = 1; i < validNodes.length; i++ )
		{
			rulesNode = buildExpressionNode( (short) 201, rulesNode,
											 generateRulesForNode( treeModel, metadata, (ITreeNode) validNodes[i], options ) );
		}
		
		return rulesNode;
	}
	
	/**
	 * Given a list of nodes, generates a new list such that:
	 * 		1) no element in the output list is an ancestor of another element in the output list
	 * 		2) if all children of a node are selected, they are replaced by that node (see siblingsLookupAdd())
	 * The idea is that this function will return a list of nodes that can be passed to generateRulesForNode() and then
	 * joined together in OR clauses, without redundancy. 
	 */
	private static Object[] generateValidNodeList( ITreeNode inputNodes[] )
	{
		ArrayList output = new ArrayList();
		
		for( int i = 0; i < inputNodes.length; i++ )
		{
			addNodeToOutput( inputNodes[i], output );
		}

		return output.toArray();
	}
	
	/**
	 * If 'node' is a descendant of a node in the "output" array, simply return. 
	 * Otherwise, add the node to the output array, but first delete any nodes in the output
	 * array that are descendants of the new node. Also call siblingsLookupAdd(...).
	 */
	private static void addNodeToOutput( ITreeNode node, ArrayList output )
	{
		if( node == null ) return;

		// The first node is added without the sibling collapse done by siblingsLookupAdd.
		if( output.size() == 0 ) // special case that we just need to add the first node
		{
			output.add( node );
			return;
		}
		
		ITreeNode currAncestor = node;
		// The walk starts at the node itself, so a node whose id is already in the output is also
		// dropped.
		while( currAncestor != null )
		{
			if( selectedAlready( currAncestor, output ) != -1 )
			{
				// if any ancestor of this node is already in the output array, then
				// we can safely return...
				return;
			}
			
			// prepare for next iteration
			currAncestor = currAncestor.getParent();
		}
		
		// If we got here, then none of the ancestors of this node are in the output
		// array, and we can add at least the current node.

		// Let's see if we can delete any nodes from the output array by traversing
		// their parent trees. In other words, if the new node is an ancestor of a node
		// in the output array, then we can get rid of that node, and we should.
		for( int i = 0; i < output.size(); i++ )
		{
			ITreeNode candidate = (ITreeNode) output.get( i );

			ITreeNode parentOfCurrentOutputEls = candidate.getParent();
			while( parentOfCurrentOutputEls != null )
			{
				// Nodes are matched by id, not by object identity.
				if( parentOfCurrentOutputEls.getId() == node.getId() )
				{
					// now we can delete candidate
					output.remove( i );
					
					// if candidate was at position i, then to check the next node in the array,
					// we need to examine position i again, not increment; otherwise we'd miss the 
					// next iteration of the outer loop. We do this by "de-incrementing" i
					--i;
				}

				// try the next parent in this node's ancestry
				parentOfCurrentOutputEls = parentOfCurrentOutputEls.getParent();
			}
		}
		
		// add the node, collapsing complete groups of siblings into their parent
		siblingsLookupAdd( node, output );
	}											

	/**
	 * Adds the node to the output list. If afterwards all children of the node's parent
	 * are in the output list, the children are removed and the parent is added instead,
	 * recursing up the tree.
	 */
	private static void siblingsLookupAdd( ITreeNode newNode, ArrayList output )
	{
		// The new node must be in the list before the check below so that it counts as one of the
		// selected children.
		output.add( newNode );
		
		// check whether all siblings are now selected
		ITreeNode parentOfNew = newNode.getParent();
		if( parentOfNew != null )
		{
			int numChildren = parentOfNew.getNumChildren();
			boolean allChildrenPresent = true;
			for( int i = 0; i < numChildren; i++ )
			{
				if( selectedAlready(parentOfNew.getChild(i), output) == -1 )
				{
					allChildrenPresent = false;
					break;
				}
			}
			
			// if all children are selected, we can delete them and add the parent (and continue recursing)
			if( allChildrenPresent == true )
			{
				for( int i = 0; i < numChildren; i++ )
				{
					ITreeNode currChild = parentOfNew.getChild(i);
					// note that we don't just invoke output.remove( i ) because the children 
					// were not necessarily added in order
					removeIfExists( currChild, output );
				} // end delete all children
				
				siblingsLookupAdd( parentOfNew, output );
			} // end all children selected
		} // end if parent isn't null
	} // end siblingsLookupAdd method

	private static void removeIfExists( ITreeNode childToRemove, ArrayList output )
	{
		int index = selectedAlready( childToRemove, output );
		if( index >= 0 )
		{
			output.remove( index );
		}
	}

	
	/**
	 * Generates a rule for a single selected node. The rule consists of a list of ANDed expressions, one for each
	 * ancestor split between this node and root.
	 * 
	 * Only the first competitor of each ancestor's split is used.
	 */
	public static Node generateRulesForNode( ITreeModel treeModel, IMetadata metadata, ITreeNode node,
										   	 RulesExportOptions options )
	{
		Debug.log( "generateRulesForNode id = " + ( node != null ? String.valueOf( node.getId() ) : "null" ) );
		if( treeModel == null || metadata == null || node == null )
		{
			return null;
		}
		
		// Remember in tree traversal: children before parents
		Node currNode = new BooleanLiteralNode(true);
		
		// childIndex is the branch of currParent's split that leads towards the selected node.
		int childIndex = node.getSiblingIndex();
		ITreeNode currParent = node.getParent();
		while( currParent != null )
		{
			// Splits with no competitors add no condition. The walk ends after the root, whose
			// parent is null.
			if( currParent.getCompetitors().length > 0 )
			{
				// The branch index must address the same child in the tree node and in its first
				// competitor.
				Debug._assert( currParent.getNumChildren() == currParent.getCompetitors()[0].getNumChildren(),
							   "Number of children of the node and its split don't match." );
				ISplitRule firstCompetitor = currParent.getCompetitors()[0];
	
				// find the right missing index, which may be -1
				int missingIndex = -1;
				// missingIndex becomes the competitor's missing-value mapping when that mapping
				// lies in [0, numChildren), and otherwise stays -1.
				for( int i = 0; i < currParent.getNumChildren(); i++ )
				{
					if( firstCompetitor.getMissingValueMapping() == i )
					{
						missingIndex = i;
						break;
					}
				}
				
				Node newRule = generateRulesForSingleNode( childIndex, options, metadata, missingIndex, currParent );
				if( currNode != null )
				{
					// Each higher ancestor's rule goes on the left, so the final AND reads from
					// the root split down to the node's own split.
					currNode = buildExpressionNode( (short) 202, newRule, currNode );
				}
				else
				{
					currNode = newRule;
				}
			} // end if competitors.length > 0

			// prepare for next iteration
			childIndex = currParent.getSiblingIndex();
			currParent = currParent.getParent();
		}
		
		// if nothing was added, we select the root - return a rule that always evaluates to true
		return simplifyNode( currNode );
	}
	
	/**
	 * A surrogate applies only when its predictor is neither null nor user-missing.
	 */
	private static Node generateBasicSurrogate( ISplitRule surrogate, int branchToPredict, RulesExportOptions options, IMetadata meta )
	{
		IVariable predictor = surrogate.getPredictor();
		Node secondClause = generateRulesForValueSet( surrogate.getMappedValues( branchToPredict ), options, meta );
		return buildExpressionNode( (short) 202,
									makeVariableNotNullNode( predictor ),
									buildExpressionNode( (short) 202,
														 makeVariableNotUserMissing( predictor ),
														 secondClause ) );
	}
	
	/**
	 * This is IS NULL OR user-missing, which reduces to IS NULL when the variable has no missing
	 * values.
	 */
	private static Node generateMissingVariableNode( IVariable predictor )
	{
		return buildExpressionNode( (short) 201,
									makeVariableIsNullNode( predictor ),
									makeVariableIsUserMissing( predictor ) );
	}

	// Builds the surrogate chain from the last surrogate back to the first; each earlier
	// surrogate is ORed with the chain that applies when the preceding predictor is missing.
	private static Node generateSurrogatesNode( ITreeNode parent, int branchToPredict, ISplitRule[] surrogates,
												RulesExportOptions options, IMetadata meta )
	{
		Debug._assert( surrogates.length >= 1 );
		ISplitRule lastSurrogate = surrogates[ surrogates.length - 1 ];
		IVariable predictor = lastSurrogate.getPredictor();

		Node currNode = generateBasicSurrogate( lastSurrogate, branchToPredict, options, meta );
		// The chain is built from the last surrogate backwards. With surrogates S0 and S1 and
		// primary predictor P, the result is missing(P) AND (basic(S0) OR (missing(S0) AND
		// basic(S1))). With one surrogate the loop does not run, and the result is missing(P) AND
		// basic(S0).
		int dummyRule = parent.getCompetitors()[0].getDumbRuleMapping();
		// Only the last surrogate accepts its own predictor being null or user-missing, and only
		// when this branch is the split's dummy-rule branch.
		if( dummyRule == branchToPredict )
		{
			Node dummyRuleNode = generateMissingVariableNode( predictor );
			currNode = buildExpressionNode( (short) 201, currNode, dummyRuleNode );
		}
		Debug.log( "generateRulesForNode generates surrogates rules" );
		predictor = ( surrogates.length > 1 ) ? surrogates[surrogates.length - 2].getPredictor() : parent.getCompetitors()[0].getPredictor();
		Debug._assert( predictor != null, "Null competitor predictor" );
		Node missingNode = generateMissingVariableNode( predictor );

		// from the second-to-the-last surrogate to the first, put in missing-value surrogate checks
		Debug.log( "There are " + surrogates.length + " surrogates." );
		for( int i = surrogates.length - 2; i >= 0; i-- )
		{
			// A later surrogate is reached only when the current surrogate's predictor is missing,
			// but that missing guard is left out for predictors stored as STRING.
			if( predictor.getStorageType() != IVariable.STRING )
			{
				currNode = buildExpressionNode( (short) 202, missingNode, currNode );
			}
			currNode = buildExpressionNode( (short) 201,
											generateBasicSurrogate( surrogates[i], branchToPredict, options, meta ),
											currNode );
			// This moves 'predictor' and 'missingNode' to surrogate i-1 so the next pass guards
			// with the predictor of the surrogate it is about to add.
			if( i > 0 )
			{
				predictor = surrogates[i - 1].getPredictor();
				missingNode = generateMissingVariableNode( predictor );
			}
		}
		
		// The whole surrogate chain applies only when the primary predictor itself is null or
		// user-missing.
		Node firstSurrogate = generateMissingVariableNode( parent.getCompetitors()[0].getPredictor() );
		currNode = buildExpressionNode( (short) 202, firstSurrogate, currNode );
		return currNode;
	}
	
    /**
     * Generates the rule for one branch of a split, including its surrogate splits.
     */
	private static Node generateRulesWithSurrogates( int branchToPredict, RulesExportOptions options, IMetadata meta,
													 ITreeNode parent )
	{
		Debug._assert( options.getWithSurrogates() == true );

		ISplitRule surrogates[] = parent.getSurrogates();
		ISplitRule firstCompetitor = parent.getCompetitors()[0];
		int dummyRule = firstCompetitor.getDumbRuleMapping();
		IVariable predictor = firstCompetitor.getPredictor();

		Node varNotNull = makeVariableNotNullNode( predictor );
		Node varIsNull 	= makeVariableIsNullNode( predictor );
		Node givenRule  = generateRulesForValueSet( firstCompetitor.getMappedValues( branchToPredict ), options, meta);

		Node negatedSiblings = null;
		// Negated sibling values are built only for nominal predictors. Otherwise negatedSiblings
		// stays null and drops out of the ORs below.
		if( predictor.getMeasurementLevel() == IVariable.NOMINAL )
		{
			negatedSiblings = negateSiblingValues( parent.getNumChildren(), branchToPredict, firstCompetitor, options, meta, givenRule );
		}
		
		Node nodeGen = null;
		Node varIsMissing = makeVariableIsUserMissing( predictor );
		Node varNotMissing = makeVariableNotUserMissing( predictor );

		if( branchToPredict != dummyRule )
		{
			// A present value rule is guarded only by NOT user-missing. With no value rule, the
			// result is NOT NULL AND NOT user-missing.
			nodeGen = ( givenRule != null ) ? buildExpressionNode( (short) 202, varNotMissing, givenRule )
					 					    : buildExpressionNode( (short) 202, varNotNull,
					 					    					  buildExpressionNode( (short) 202, varNotMissing, givenRule ) );
			
			// if there are more surrogates, then we need this negated sibling
			Node surrogateNode = null;
			if( surrogates != null && surrogates.length > 0 )
			{
				surrogateNode = generateSurrogatesNode( parent, branchToPredict, surrogates, options, meta );

				Node omits = buildExpressionNode( (short) 201,
												  negatedSiblings,
												  buildExpressionNode( (short) 201, varIsNull, varIsMissing ) );
				
				surrogateNode = buildExpressionNode( (short) 202, omits, surrogateNode );
			}
			nodeGen = buildExpressionNode( (short) 201, nodeGen, surrogateNode );
		}
		else
		{
			nodeGen = ( givenRule != null ) ? buildExpressionNode( (short) 202, varNotMissing, givenRule )
											: buildExpressionNode( (short) 202, varNotNull,
											                      buildExpressionNode( (short) 202, varNotMissing, givenRule ) );
			
			// In the dummy-rule branch, cases where the value rule does not apply are accepted
			// through negated siblings or a null/user-missing predictor, and that path is narrowed
			// by the surrogate chain when surrogates exist.
			Node surrogateNode = buildExpressionNode( (short) 201,
													  negatedSiblings,
													  buildExpressionNode( (short) 201, varIsNull, varIsMissing ) );
			
			if( surrogates != null && surrogates.length > 0 )
			{
				surrogateNode = buildExpressionNode( (short) 202,
													 surrogateNode,
													 generateSurrogatesNode( parent, branchToPredict, surrogates, options, meta ) );
			}
			nodeGen = buildExpressionNode( (short) 201, nodeGen, surrogateNode );
		}
		
		return nodeGen;
	}
	
    /**
     * Generates the rule for one branch of a split using only the primary split.
     */ 
	private static Node generateRulesWithoutSurrogates( int branchToPredict, RulesExportOptions options, IMetadata meta, ITreeNode parent )
	{

		Debug._assert( !options.getWithSurrogates() == true );

		ISplitRule primarySplit = parent.getCompetitors()[0];
		int dummyRule = primarySplit.getDumbRuleMapping();
		IVariable predictor = primarySplit.getPredictor();

		Node varNotNull = makeVariableNotNullNode( predictor );
		Node varIsNull 	= makeVariableIsNullNode( predictor );
		Node givenRule  = generateRulesForValueSet( primarySplit.getMappedValues( branchToPredict ), options, meta);

		Node varIsMissing 	= makeVariableIsUserMissing( predictor );
		Node varNotMissing 	= makeVariableNotUserMissing( predictor );
		
		Node nodeGen = null;

		// Only the dummy-rule branch also accepts a null or user-missing predictor.
		if( branchToPredict == dummyRule )
		{
			
			Node baseVal = givenRule;
			if( predictor.getMeasurementLevel() == IVariable.NOMINAL )
			{
				baseVal = negateSiblingValues(parent.getNumChildren(), branchToPredict, primarySplit, options, meta, baseVal );
			}				 
			nodeGen = (baseVal!=null) ? buildExpressionNode( (short) 202, varNotMissing, baseVal )
									  : buildExpressionNode( (short) 202, varNotNull,
															 buildExpressionNode( (short) 202,
																				  varNotMissing, baseVal ) );

			
			nodeGen = buildExpressionNode( (short) 201,
										   nodeGen,
										   buildExpressionNode( (short) 201, varIsNull, varIsMissing ) );
		}
		else
		{
			nodeGen =  ( givenRule!=null ) ? buildExpressionNode( (short) 202, givenRule, varNotMissing )
										   : buildExpressionNode( (short) 202,
										   						  varNotNull,
										   						  buildExpressionNode( (short) 202, givenRule, varNotMissing ) );
		}
		return nodeGen;
	}
	
	private static IdentifierNode makeIdentifierNode( IVariable variable )
	{
		return new SimpleIdentifierNode( variable.getName(), variable.getLabel() );
	}
	
	private static Node makeVariableNotNullNode( IVariable variable )
	{
		return buildExpressionNode( (short) 306,
									makeIdentifierNode( variable ),
									new NullLiteralNode() );
	}

	private static Node makeVariableIsNullNode( IVariable variable )
	{
		return buildExpressionNode( (short) 305,
									makeIdentifierNode( variable ),
									new NullLiteralNode() );
	}

	/**
	 * This returns null for a variable without missing values, so the check disappears from the
	 * enclosing AND/OR.
	 */
	private static Node makeVariableIsUserMissing( IVariable variable )
	{
		if( variable.getMissingValues()!= null )
		{	return buildExpressionNode( (short) 305,
										makeIdentifierNode( variable ),
										new MissingLiteralNode( variable.getMissingValues() ) );
		}
		else
		{	return null;
		}
	}
	
	private static Node makeVariableNotUserMissing( IVariable variable )
	{
		if( variable.getMissingValues()!= null )
		{	return buildExpressionNode( (short) 306,
										makeIdentifierNode( variable ),
										new MissingLiteralNode( variable.getMissingValues() ) );
		}
		else
		{	return null;
		}
	}	
	
	// generate Rules with Missing Value Mapping
	private static Node generateRulesWithMissingValuesMapping( int branchToPredict, RulesExportOptions options,  
															   IMetadata meta, int missingValuesNode, ITreeNode parent )
	{

		Debug._assert( missingValuesNode >= 0 );
		
		Node currNode = null;

		ISplitRule primarySplit = parent.getCompetitors()[0];
		IVariable predictor = primarySplit.getPredictor();

		Node varNotNull = makeVariableNotNullNode( predictor );
		Node varIsNull 	= makeVariableIsNullNode( predictor );
		Node givenRule  = generateRulesForValueSet( primarySplit.getMappedValues( branchToPredict ), options, meta);

		Node varIsMissing = makeVariableIsUserMissing( predictor );
		Node varNotMissing = makeVariableNotUserMissing( predictor );

		
		if( branchToPredict != missingValuesNode )
		{
			Node conditionalExpr = null;
			// A value set that simplified to a constant adds nothing beyond NOT user-missing.
			if( givenRule instanceof BooleanLiteralNode )
			{
				conditionalExpr = varNotMissing;
			}
			else
			{
				conditionalExpr = buildExpressionNode( (short) 202, varNotMissing, givenRule );
			}
			
			currNode = buildExpressionNode( (short) 202, varNotNull, conditionalExpr );
		}
		else 
		{		
			Debug._assert( branchToPredict == missingValuesNode );
			Node baseVal = givenRule;
			
			if( predictor.getMeasurementLevel() == IVariable.NOMINAL )
			{
				baseVal = negateSiblingValues(parent.getNumChildren(),  branchToPredict, primarySplit, options, meta, baseVal );
			}
			
			// With no value rule, the result is NOT NULL AND user-missing, which is then ORed with
			// IS NULL below.
			if(baseVal!=null)
			{
				currNode = buildExpressionNode( (short) 201, baseVal, varIsMissing );
			}
			else
			{
				currNode = buildExpressionNode( (short) 202, varNotNull,
												buildExpressionNode( (short) 201, baseVal, varIsMissing ) );
			}
												
			// The branch that receives missing values also takes every row where the predictor is
			// null.
			currNode = buildExpressionNode( (short) 201, currNode, varIsNull );
		}
		return currNode;
	}	

	/**
	 * Chooses how to generate the rule for one branch of the given split.
	 */
	private static Node generateRulesForSingleNode( int branchToPredict, RulesExportOptions options, IMetadata meta,
													int missingValuesNode, ITreeNode parent )
	{

		// When surrogates exist, a missing-value mapping is ignored. This call requires
		// getSurrogates() to return an array, not null.
		if( parent.getSurrogates().length > 0 )
		{

			if( options.getWithSurrogates() == true )
			{
				return generateRulesWithSurrogates( branchToPredict, options, meta, parent );
			}
			else
			{
				return generateRulesWithoutSurrogates( branchToPredict, options, meta, parent );
			}
		}
		else if( missingValuesNode < 0 )
		{			
			if( options.getWithSurrogates() == true )
			{
				return generateRulesWithSurrogates( branchToPredict, options, meta, parent );
			}
			else 
			{
				return generateRulesWithoutSurrogates( branchToPredict, options, meta, parent );
			}
		}
		else // missing values are mapped to a branch
		{	
			return generateRulesWithMissingValuesMapping( branchToPredict, options, meta, missingValuesNode, parent );
		}
	}

	/** Create a simple ExpressionNode with an operator of given type */
	private static Node buildExpressionNode( short operatorType, Node leftSide, Node rightSide )
	{
		// A null operand is treated as absent for AND and OR alike, so the other side is returned
		// unchanged. If both are null, the result is null. Callers rely on this to drop optional
		// clauses such as user-missing checks on variables without missing values.
		if( leftSide == null )
		{
			return rightSide; // (null AND rightSide) = rightSide, and (null OR rightSide) = rightSide
		}
		else if( rightSide == null )
		{
			return leftSide; 
		}
		else
		{	return new ExpressionNodeSupport( leftSide, new OperatorNodeSupport( operatorType ), rightSide );
		}
	}

	/**
	 * Creates FALSE OR ((NOT sibling1) AND (NOT sibling2) AND ...) over the other branches of the split.
	 */
	private static Node negateSiblingValues( int numSiblings, int currBranch,
											 ISplitRule splitRule, RulesExportOptions options, IMetadata meta,
											 Node baseVal )
	{
		
		// The other branches' value sets are used only if every one of them is a non-constant
		// expression. If any sibling simplifies to a boolean literal, baseVal is returned
		// unchanged. Otherwise baseVal is not part of the result.
		if( numSiblings < 1 )
		{
			Debug.log( "No siblings." );
			return baseVal; // base case
		}

		BooleanLiteralNode bln = new BooleanLiteralNode( false );
		Debug.log("Number of siblings = " + ( numSiblings - 1 ));
		int firstGoodSiblingBranch = -1;
		for( int i = 0; i < numSiblings; i++ )
		{
			if( i != currBranch )
			{
				firstGoodSiblingBranch = i;
				break;
			}
		}
		
		// now, what is the value set for that sibling?
		Node siblingValues = generateRulesForValueSet( splitRule.getMappedValues( firstGoodSiblingBranch), options, meta );	
		
		if( siblingValues instanceof BooleanLiteralNode )
		{
			return baseVal;
		}		
		
		ExpressionNodeSupport nextSiblingNode = notXandNotNull( splitRule, firstGoodSiblingBranch, siblingValues, options );		
		for( int i = firstGoodSiblingBranch + 1; i < numSiblings; i++ )
		{
			if( i != currBranch )
			{
				siblingValues = generateRulesForValueSet( splitRule.getMappedValues( i ), options, meta );					
				if( siblingValues instanceof BooleanLiteralNode )
				{
					return baseVal;
				}
				
				nextSiblingNode = new ExpressionNodeSupport( nextSiblingNode, new OperatorNodeSupport( (short) 202 ),
															 notXandNotNull( splitRule, i, siblingValues, options ) );
			}
		}		

		// The FALSE OR prefix is folded away later by simplifyNode.
		return buildExpressionNode( (short) 201, bln, nextSiblingNode ); 
	}
	
	protected static Node generateRulesForValueSet( IValueSet vs, RulesExportOptions options, IMetadata meta )
	{
		if( vs == null )
		{
			return null;
		}
		try
		{
			// The value set's tree is copied before anything else because replaceWithValueLabels
			// and reduceLogicalExpressions modify nodes in place with setRightNode, setLeftNode
			// and setOperatorType.
			Node root = cloneNode( vs.getExpressionTreeRoot() );
			if( options.getWithValueLabels() )
			{
				replaceWithValueLabels( root, options, meta );
			}
			return simplifyNode( root );
		}
		catch( CloneNotSupportedException cnse )
		{
			Debug._assert( false, "ERROR in generateRulesForValueSet when calling cloneNode" );
			cnse.printStackTrace( System.err );
			return null;
		}
	}
	
	private static boolean missingValueMappedHere( ISplitRule competitor, int branchToPredict )
	{
		int missingValueMapping = competitor.getMissingValueMapping();
		int dummyRuleMapping = competitor.getDumbRuleMapping();
		
		// An explicit missing-value mapping takes precedence. The dummy-rule branch counts only
		// when no mapping is set (-1).
		if(   missingValueMapping == branchToPredict || ( missingValueMapping == -1 && dummyRuleMapping == branchToPredict ) )
		{	return true;
		}
		else
		{	return false;
		}
	}	
	
	private static ExpressionNodeSupport notXandNotNull( ISplitRule competitor, int branchNumber, Node theGuy,
														 RulesExportOptions options )
	{
		// NOT is unary here: the operand goes on the left and the right is null, which is the
		// shape reduceLogicalExpressions expects for a NOT node.
		ExpressionNodeSupport nextSiblingNode = new ExpressionNodeSupport( theGuy, new OperatorNodeSupport( (short) 203 ), null );

		if( missingValueMappedHere( competitor, branchNumber ) == true )
		{
			Debug.log( "AND NOT NULL thing.." );
			// missing values go to this branch, so also require the predictor to be non-null
			nextSiblingNode = new ExpressionNodeSupport( nextSiblingNode,
														 new OperatorNodeSupport( (short) 202 ),
														 new ExpressionNodeSupport(
															new SimpleIdentifierNode(  competitor.getPredictor().getName(), competitor.getPredictor().getLabel(  options.getWithVariableLabels() )),
															new OperatorNodeSupport( (short) 306 ),
															new NullLiteralNode() ) );																  
		}
		return nextSiblingNode;
	}
	
	/** Copies a node and all its children, and returns that new node.
	 *  @param n the node (and all its children) to copy
	 */
	private static Node cloneNode( Node n ) throws CloneNotSupportedException
	{
		if( n == null )
		{	return null;
		}
		// ExpressionNode is tested first, so composite nodes are copied recursively.
		if( n instanceof ExpressionNode )
		{	return cloneExpressionNode( (ExpressionNode)n );
		}
		if( n instanceof LiteralNode )
		{	return cloneLiteralNode( (LiteralNode)n );
		}
		if( n instanceof IdentifierNode )
		{	return cloneIdentifierNode( (IdentifierNode)n );
		}
		if( n instanceof OperatorNode )
		{	return cloneOperatorNode( (OperatorNode)n );
		}
		throw new CloneNotSupportedException();
	}

	/** Copies a node and all its children, and returns that new node.
	 *  @param n the node (and all its children) to copy
	 */
	private static ExpressionNode cloneExpressionNode( ExpressionNode n ) throws CloneNotSupportedException
	{
		if( n == null )
		{	return null;
		}
		Node ln = cloneNode( n.getLeftNode() );
		Node rn = cloneNode( n.getRightNode() );
		OperatorNode op = cloneOperatorNode( n.getOperatorNode() );
		return new ExpressionNodeSupport( ln, op, rn );
	}

	/** Copies a node and all its children, and returns that new node.
	 *  @param n the node (and all its children) to copy
	 */
	private static LiteralNode cloneLiteralNode( LiteralNode n ) throws CloneNotSupportedException
	{
		if( n == null )
		{	return null;
		}
		// Only numeric, string and boolean literals are copied; any other literal type throws
		// CloneNotSupportedException.
		if( n instanceof NumericLiteralNode )
		{	NumericLiteralNode nln = (NumericLiteralNode)n;
			double dValue = nln.getNumericValue();
			return new NumericLiteralNode(dValue);
		}
		if( n instanceof StringLiteralNode )
		{	StringLiteralNode sln = (StringLiteralNode)n;
			return new StringLiteralNode(sln.getValue());
		}
		if( n instanceof BooleanLiteralNode )
		{
			BooleanLiteralNode bln = (BooleanLiteralNode) n;
			return new BooleanLiteralNode( bln.getNumericValue() );
		}
		System.err.println( "Unknown LiteralNode: " + n );
		throw new CloneNotSupportedException();
	}

	/** Copies a node and all its children, and returns that new node.
	 *  @param n the node (and all its children) to copy
	 */
	private static IdentifierNode cloneIdentifierNode( IdentifierNode n )
	{
		if( n == null )
		{	return null;
		}
		return new SimpleIdentifierNode( n.getName(), n.getLabel() );
	}		

	/** Copies a node and all its children, and returns that new node.
	 *  @param n the node (and all its children) to copy
	 */
	private static OperatorNode cloneOperatorNode( OperatorNode n )
	{
		if( n == null )
		{
			return null;
		}
		return new OperatorNodeSupport( n.getOperatorType() );
	}		
	
	private static Node simplifyNode( Node root )
	{
		// keep calling reduceLogicalExpressions until we can't get any more
		// fewer AND's, OR's, and extraneous NOT's
		HasChanged hc = null;
		// Each pass gets a fresh flag; passes repeat until one pass commits no change.
		do
		{
			hc = new HasChanged();
			Debug._assert( hc.getStatus() == false, "expected HasChanged status to be false" );
			root = reduceLogicalExpressions( root, hc );
		} while( hc.getStatus() == true );
		
		return root;
	}
	
	private static Node reduceLogicalExpressions( Node node, HasChanged hc )
	{
		if( node instanceof ExpressionNode )
		{
			ExpressionNode exprNode = (ExpressionNode)node;
			short currOpType = exprNode.getOperatorNode().getOperatorType();
			Node leftChild = exprNode.getLeftNode();
			Node rightChild = exprNode.getRightNode();
			
			if( rightChild instanceof NumericLiteralNode ){
				NumericLiteralNode n = (NumericLiteralNode)rightChild;
				double value = n.getNumericValue();
				if ( (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY )
						&& RGDebug.DEBUG ){
					System.out.println("Found it!");
				}
			}

			// Comparisons and other non-logical operators are not descended into, apart from the
			// infinity folding below.
			if(	currOpType != 201 && currOpType != 202 )
			{
				// check for a chain of NOTs...
				if( currOpType == 203 )
				{
					// special case - parent is NOT and child is NOT -- UNARY OPERATOR
					// we can ignore the rightChild
					if( leftChild != null && rightChild == null )
					{

						if( leftChild instanceof ExpressionNode == false )
							return node;												

						ExpressionNode exprLeftChild = (ExpressionNode)leftChild;
						short leftChildOpNodeType = exprLeftChild.getOperatorNode().getOperatorType();

						// NOT NOT x reduces to x.
						if( leftChildOpNodeType == 203 )
						{
							Debug._assert( exprLeftChild.getRightNode() == null );
							Debug._assert( exprLeftChild.getLeftNode() != null );									
							hc.commitChange();

							return reduceLogicalExpressions( exprLeftChild.getLeftNode(), hc );	
						}
						else if( isNegatableRelationalOperator( leftChildOpNodeType ) )
						{
							exprLeftChild.getOperatorNode().setOperatorType( negateRelationalOperator( leftChildOpNodeType ) );
							hc.commitChange();
							return reduceLogicalExpressions( exprLeftChild, hc );												
						}
						else
						{
							// NOT over anything else, such as an AND or OR, is kept; only its
							// operand is reduced.
							exprNode.setLeftNode( reduceLogicalExpressions( leftChild, hc ) );
						}
					}
					else
					{
						Debug.log( "reduce: not a proper NOT-node: " + node );
						Debug._assert( false );
						return node;
					}
				}
			}				
			else if( leftChild instanceof BooleanLiteralNode )
			{	Debug.log( "reduce: left is boolean" );
				hc.commitChange();
				return reduce( (BooleanLiteralNode)leftChild, currOpType, rightChild, hc );
			}
			else if( rightChild instanceof BooleanLiteralNode )
			{	Debug.log( "reduce: right is boolean" );
				hc.commitChange();
				return reduce( (BooleanLiteralNode)rightChild, currOpType, leftChild, hc );
			}
			else
			{			
				Debug.log( "reduce left and right" );
				exprNode.setLeftNode( reduceLogicalExpressions(leftChild, hc) );
				exprNode.setRightNode( reduceLogicalExpressions(rightChild, hc) );
			}
			
			// A comparison against positive or negative infinity is replaced by a constant. Which
			// constant depends on the operator: operators 303, 304 and 306 give the same result as
			// each other against +infinity, 301, 302 and 305 give the opposite result, and the
			// pairing changes for -infinity.
			if( rightChild instanceof NumericLiteralNode )
			{
				NumericLiteralNode n = (NumericLiteralNode)rightChild;
				double value = n.getNumericValue();
				
				if( value == Double.POSITIVE_INFINITY )
				{
					// match the current op type
					if( currOpType == 304 ||
						currOpType == 303 ||
						currOpType == 306 )
					{
						// replace this expression node with a Boolean literal node set to true
						hc.commitChange();
						return new BooleanLiteralNode( true );
					}
					else if( currOpType == 302 ||
							 currOpType == 301 ||
							 currOpType == 305 )
					{
						// replace this expression node with a Boolean literal node set to false
						hc.commitChange();
						return new BooleanLiteralNode( false );
					}
				}
				else if( value == Double.NEGATIVE_INFINITY )
				{
					// match the current op type
					if( currOpType == 304 ||
						currOpType == 303 ||
						currOpType == 305 )
					{
						// replace this expression node with a Boolean literal node set to false
						hc.commitChange();
						return new BooleanLiteralNode( false );
						
					}
					else if( currOpType == 302 ||
							 currOpType == 301 ||
							 currOpType == 306 )
					{
						hc.commitChange();
						return new BooleanLiteralNode( true );
					}
				}
			}
		}
		else
		{	Debug.log( "reduce: node not an ExpressionNode: " + node );
		}
		
		return node;
	}

	/**
	 * Only the equality and relational comparison operators that have a
	 * counterpart in negateRelationalOperator can be negated.
	 */
	private static boolean isNegatableRelationalOperator( short opType )
	{
		return opType == 306 || 
		       opType == 305 ||
		       opType == 303 ||
		       opType == 301 || 
		       opType == 304 || 
		       opType == 302 ||
		       opType == 308 || 
			   opType == 309;
				   
	}
	
	/**
	 * Negates the relational operator given in the input. If no negation can be performed, then -1 
	 * is returned.
	 */	
	public static short negateRelationalOperator( short operatorType )
	{
		Debug._assert( isNegatableRelationalOperator( operatorType ) );
		
		if( operatorType == 306 )
			return 305;
		else if( operatorType == 305 )
		{
			return 306;
		}
		else if( operatorType == 303 )
			return 302;
		else if( operatorType == 302 )
			return 303;
		else if( operatorType == 301 )
			return 304;
		else if( operatorType == 304 )
		{
			return 301;
		}
		else if( operatorType == 308 )
			return 309;
		else if( operatorType == 309 )
			return 308;
		// Operator pairs are 305/306, 302/303, 301/304 and 308/309; any other operator gives -1.
		return -1;				
	}

	/**
	 * It is the IdentifierNode and LiteralNodes that really have the value we need -- the other ones are just simple
	 * operators
	 */
	private static void replaceWithValueLabels( Node node, RulesExportOptions options, IMetadata meta )
	{
		if( node instanceof ExpressionNode )
		{
			ExpressionNode exprNode = (ExpressionNode) node;
			
			// When the right side is a literal, the left side is not descended into.
			if( exprNode.getRightNode() instanceof LiteralNode )
			{
				LiteralNode literalNode = (LiteralNode) exprNode.getRightNode();

				// get name of variable
				Debug._assert(exprNode.getLeftNode() instanceof IdentifierNode, "Wrong ExpressionNode in replaceWithValueLabels!");
				IdentifierNode identNode = (IdentifierNode) exprNode.getLeftNode();
				// Every literal comparison is assumed to have an identifier on its left.
				IVariable var = meta.getVariableByName( identNode.getName() );
				String valueLabel = new String("");

				if( literalNode instanceof StringLiteralNode )
				{
					StringLiteralNode rightChildNode = (StringLiteralNode)literalNode;
					String value = rightChildNode.getValue();
					valueLabel = var.getValueLabel( value, options.getWithValueLabels() );
					// The label text is wrapped in double quotes only when a label exists for that
					// value. An empty result leaves the original literal in place.
					if( options.getWithValueLabels() && var.hasValueLabel( value ) )
					{
						valueLabel = "\"" + valueLabel + "\"";
					}
				}
				else if( literalNode instanceof NumericLiteralNode )
				{
					NumericLiteralNode rightChildNode = (NumericLiteralNode)literalNode;
					double dValue = rightChildNode.getNumericValue();
					valueLabel = var.getValueLabel( dValue, options.getWithValueLabels() );
					if( options.getWithValueLabels() && var.hasValueLabel( dValue ) )
					{
						valueLabel = "\"" + valueLabel + "\"";
					}
				}
				else
					Debug._assert( false, "Unknown LiteralNode" );
				
				if( valueLabel.length() > 0 )
				{
					exprNode.setRightNode( new StringLiteralNode( valueLabel ) );
				}
			}
			else
			{
				// keep recursing down...
				replaceWithValueLabels( exprNode.getLeftNode(), options, meta );
				replaceWithValueLabels( exprNode.getRightNode(), options, meta );
			}
		}
	}

	private static Node reduce( BooleanLiteralNode bllLeft, short opType, Node other, HasChanged hc )
	{
		if( bllLeft.getNumericValue() == true )
		{
			if( opType == 202 )
			{
				Debug.log( "reduced TRUE AND X to X" );
				hc.commitChange();
				return reduceLogicalExpressions( other, hc );
			}
			else
			{	Debug._assert( opType == 201, "OR operator expected" );
				Debug.log( "reduced TRUE OR X to TRUE" );
				return new BooleanLiteralNode( true );
			}						
		}
		else // false
		{	Debug._assert( bllLeft.getNumericValue() == false, "expected FALSE value" );
			if( opType == 201 )
			{
				Debug.log( "reduced FALSE OR X to X" );
				hc.commitChange();
				return reduceLogicalExpressions(  other, hc );						
			}
			else
			{	Debug._assert( opType == 202, "AND operator expected" );
				Debug.log( "reduced FALSE AND X to FALSE" );
				return new BooleanLiteralNode( false );
			}
		}
	}
	
	private static String arrayToString( Object[] nodes )
	{
		StringBuffer sb = new StringBuffer();
		
		if( nodes.length == 0 )
		{
			sb.append( "- empty -" );
		}
		else
		{
			for( int i = 0; i < nodes.length; i++ )
			{
				// A separator is written only after the first entry.
				if( sb.length() != 0 )
				{
					sb.append( ", " );
				}
				ITreeNode tmpNode = (ITreeNode)nodes[i];
				if( tmpNode == null )
				{	sb.append( "null" );
				}
				else
				{	sb.append( tmpNode.getId() );
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 * @return index in the output array if an element is found, else -1
	 */
	private static int selectedAlready( ITreeNode newNode, ArrayList output )
	{
		int index = -1;
		int idNewNode = newNode.getId();
		// This is a linear scan by id that returns the first match.
		for( int i = 0; i < output.size(); i++ )
		{
			int idOfCurrent = ((ITreeNode)output.get( i )).getId();
			if( idNewNode == idOfCurrent )
			{
				index = i;
				break;
			} 
		} // end for
		return index;
	}										

	/**
	 * The flag is only ever set, never cleared, so each simplification pass needs a new instance.
	 */
	private static class HasChanged
	{
		private boolean fTrueFalse;
		
		public HasChanged()
		{
			fTrueFalse = false;
		}
		
		public void commitChange()
		{
			fTrueFalse = true;
		}
		
		public boolean getStatus()
		{
			return fTrueFalse;
		}
	}
}
