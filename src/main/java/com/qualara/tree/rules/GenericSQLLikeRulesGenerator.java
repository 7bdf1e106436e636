/*
 * Reuses the SQL rule rendering with different keyword text: NOT for a negated null test, != for
 * inequality, MISSING for a null literal, and no text before or after the rule.
 */
package com.qualara.tree.rules;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.util.expression.IdentifierNode;

public class GenericSQLLikeRulesGenerator extends SQLRulesGenerator
{
	public GenericSQLLikeRulesGenerator(ITreeModel treeModel,
										IMetadata metadata)
	{
		super(treeModel, metadata);
	}
	
	protected String writeIsNot()
	{
		return "NOT";
	}
	
	protected String writeDifferent()
	{
		return "!=";
	}
	
	protected String writeNull()
	{
		return "MISSING";
	}
	
	/**
	 * Unlike the parent, a label is returned without surrounding quotes; an empty or null label
	 * falls back to the name, as does turning labels off.
	 */
	protected String generateIdentifierRules(IdentifierNode idNode,
											RulesExportOptions options)
	{
		String str = idNode.getName();
		if (options.getWithVariableLabels() == false)
			return str;
		
		//print label
		str = idNode.getLabel();
		if (str != null && str.length() != 0)
		{
			return str;
		}
		
		//fall back to the name
		str = idNode.getName();
		return str;
	}
	
	protected String addExtraBefore()
	{
		return "";
	}
	
	protected String addExtraAfter()
	{
		return "";
	}

}
