/*
 * Settings handed to the tree model factory: resource name, locale, and whether dumb nodes are
 * included.
 */
package com.qualara.tree.treemodel;

import java.util.Locale;

public interface IFactorySettings
{
	public String getResourceName();
	public void setResourceName(String resourceName);

	public Locale getLocale();
	public void setLocale(Locale locale);

	public boolean getIncludeDumbNodes();
	public void setIncludeDumbNodes(boolean includeDumbNodes);
}
