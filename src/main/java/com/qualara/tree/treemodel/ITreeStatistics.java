package com.qualara.tree.treemodel;

/**
 * Statistics about a tree model.
 * 
 */
public interface ITreeStatistics {

    /**
     * The risk for a tree model.
     * @return the risk
     */
    Double getRisk();

    /**
     * Returns the Standard Error of Risk for a tree model.
     * @return the SE of risk
     */
    Double getSEofRisk();

    /**
     * Returns the predictor importance of the supplied argument.
     * 
     * @param predictorName
     *            the variable for which you wish to know the importance
     * @return predictor importance
     */
    Double getPredictorImportance(String predictorName);

    /**
     * Classification only!!
     * @param category
     * @return the prior value
     */
    Double getPriorValue(String category);

    /**
     * @return the names of the predictors that have an importance.
     */
    String[] getPredictorImportanceNames();

    /**
     * @return Will return <code>true</code> if the tree model is of
     *         classification type. Will return <code>false</code> if of
     *         regression type.
     */
    boolean isClassification();

    /**
     * @return A String representation of the values of the bins.
     */
    String[] getBinIds();

    /**
     * Returns the misclassification count for a classification tree.
     * @param category1
     * @param category2
     * @return the misclassification count
     */
    Double getMisclassificationCount(String category1, String category2);

}
