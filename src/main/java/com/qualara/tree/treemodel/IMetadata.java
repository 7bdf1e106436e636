package com.qualara.tree.treemodel;

import java.util.List;

/**
 * Contains helper access methods to the subset required from the entire dataset, for tree model
 * operation and display.
 * 
 */
public interface IMetadata {
    /**
     * These lists are raw types, so callers must cast the elements themselves.
     */
    List getVariables();

    IVariable getTarget();

    List getPredictors();

    IVariable getFrequencyWeight();

    IVariable getCaseWeight();

    String[] getAllPredictorsNames();

    String[] getActivePredictorsNames();

    IVariable getVariableByName(String predName);
}
