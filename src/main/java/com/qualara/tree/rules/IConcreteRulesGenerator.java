/*
 * Declares how a generator turns an expression tree, or a whole tree model with its metadata, into
 * rule text, either as one string or split into lines by wrapping specs or a maximum line length,
 * and exposes the model and metadata it works on.
 */
package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.util.TextWrappingSpecs;
import com.qualara.util.expression.Node;


public interface IConcreteRulesGenerator {
    
	public String generateRules(Node node,
								RulesExportOptions options)
        throws IllegalArgumentException;
	
    public String generateRulesForTree(ITreeModel treeModel, IMetadata metadata, RulesExportOptions options)
        throws IllegalArgumentException;
    
	public String[] generateRules(Node rootNode,
									RulesExportOptions options,
									TextWrappingSpecs wrappingSpecs);

	public String[] generateRules(Node rootNode,
									RulesExportOptions options,
									int maximumLineLength);
	public ITreeModel getTreeModel();
	public IMetadata  getMetadata();
}
