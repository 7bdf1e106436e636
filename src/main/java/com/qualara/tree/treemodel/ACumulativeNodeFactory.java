package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.imp.CumulativeNode;

/**
 * An abstract factory for creating cumulative nodes.
 * 
 */
 
public abstract class ACumulativeNodeFactory {
    /**
     * Creates a single node combining the given nodes.
     * 
     * @param nodeIDs
     *            the node IDs to combine into a single node
     * @param originalTreeModel
     *            the tree to extract a combined node from
     * @return the combined node
     */
    public static ITreeNode createCumulativeNode(int[] nodeIDs, ITreeModel originalTreeModel) {
        // Delegates directly to CumulativeNode without checking the ID array or the tree model
        // here.
        return CumulativeNode.createCumulativeTreeNode(nodeIDs, originalTreeModel);
    }

}
