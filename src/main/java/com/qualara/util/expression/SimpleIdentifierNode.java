/*
 * Keeps a variable's name and label as given, with no check; both getters hand back those strings
 * unchanged, null included.
 */
package com.qualara.util.expression;

/**
 * A variable's name with its label.
 */
public class SimpleIdentifierNode implements IdentifierNode
{
	private String mName;
	private String mLabel;

	public SimpleIdentifierNode(String name, String label)
	{
		mName = name;
		mLabel = label;
	}

	public String getName()
	{
		return mName;
	}

	public String getLabel()
	{
		return mLabel;
	}
}
