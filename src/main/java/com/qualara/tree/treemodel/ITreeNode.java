package com.qualara.tree.treemodel;

/**
 * An <code>ITreeNode</code> is the fundamental building block of an
 * <code>ITreeModel</code>.
 * <p>
 * It is associated with at most 1 parent node, and may be associated with 0 or
 * more child tree nodes.
 * 
 */
public interface ITreeNode {
	
    /**
     * Returns the node's parent node.
     * @return the parent or <code>null</code>
     */
    ITreeNode getParent();

    /**
     * Returns the number of child nodes of this node.
     * @return the number of children
     */
    int getNumChildren();

    /**
     * Returns the child specified by the index.
     * @param i the index of the child to return
     * @return the specified ITreeNode
     */
    ITreeNode getChild(int i);

    /**
     * Returns this node's index within its parent's list of children. 
     * @return the index
     */
    int getSiblingIndex();

    /**
     * Returns the node's Id.
     * @return the Id
     */
    int getId();

    /**
     * @return 0 or more competing rules to use to split this node
     */
    ISplitRule[] getCompetitors();

    /**
     * @return 0 or more surrogate rules to use to split this node
     */
    ISplitRule[] getSurrogates();

    /**
     * Returns the level within the tree model of this node.
     * <p>
     * The level of the root node is 0.
     * @return the level
     */
    int getLevel();

    /**
     * Returns the node size.
     * @return the node size
     */
    Double getNodeSize();
    
    /**
     * Returns the percentage node size.
     * @return the percentage node size.
     */
    Double getPercentageNodeSize();

    /**
     * Returns the prediction for this node.
     * @return the prediction
     */
    Double getPredicted();

    /**
     * Returns the dominant category for classifications.
     * @return the dominant category
     */
    String getDominantCategory();
    
    /**
     * Returns classification information for this node.
     * @return the node's classification information
     */
    IClsInfo getClsInfo();

    /**
     * Returns regression information for this node.
     * @return the node's regression information 
     */
    IRegInfo getRegInfo();

}
