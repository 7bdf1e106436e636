package com.qualara.tree.treemodel;

import java.util.Iterator;

/**
 * An <code>ITreeModel</code> is a data source for presented tree model data.
 * 
 */
public interface ITreeModel 
{

    /**
     * The node Ids were taken from the input.
     */
    public static byte TV_NODEID_FROM_INPUT = 1;
    
    /**
     * The node Ids are incomplete.
     */
    public static byte TV_NODEID_INCOMPLETE_ID = 2;
    
    /**
     * The node Ids are invalid.
     */
    public static byte TV_NODEID_INVALID_ID = 3;
    
    /**
     * The node Ids contain duplicates.
     */
    public static byte TV_NODEID_DUPLICATE_ID = 4;
    
    
    
    
    /**
     * Returns the metadata for this tree model.
     * 
     * @return the metadata
     */
    IMetadata getMetadata();

    /**
     * Returns the root node of this tree model.
     * 
     * @return the root node
     */
    ITreeNode getRoot();

    /**
     * An iterator over the nodes of the tree can be obtained using this method.
     * 
     * @return an iterator over the nodes of this tree
     */
    Iterator getNodeIterator();

    /**
     * @return all nodes in a particular order
     */
    public ITreeNode[] getNodes();

    /**
     * @return the name of this tree model
     */
    String getTreeModelName();

    /**
     * @return the statistics object that can return statistics about this tree
     *         model
     */
    ITreeStatistics getStatistics();

    /**
     * Obtains a handle to the requested treeNode by its node ID. 
     * @param nodeID the ID of the node
     * @return the tree node
     */
    public ITreeNode getTreeNode(int nodeID);

    /**
     * @return an array of all predictor names used throughout the tree. 
     */
    public String[] getActivePredictors();

    /**
     * @return the current type of model.
     */
    public boolean isClassification();

    /**
     * Get a list of relevent IntervalID's.
     * @return an array of relevent bins.
     */
    public String[] getBinIds();

    /**
     * Writes a text representation of this tree model.
     */
    void dumpTreeAsText(String filename);

    /**
     * @return the current system of nodeId generation for this model. This may be one of the TV_NODEID_... public static bytes.
     */
	public byte getNodeIdGenerationScheme();
	
    
    
}
