package com.qualara.tree.gains;

import com.qualara.tree.gains.imp.SelectionRuleImp;

/**
 * Implements a selection rule which defines which gains table rows/nodes
 * will be selected.
 * A selection rule consists of the following:
 * <ul>
 * <li> the selection type
 * <li> the gains table type:
 * either node-by-node, cumulative or percentile
 * <li> the column identifier whose values are tested
 * <li> the operator by which values of the above column
 * will be compared: greater than, greater or equal etc
 * <li> the statistical cutoff value
 * <li> the number of gains nodes or cases, or the percentage of training cases
 * <li> the sample to which the rule will be applied.
 * </ul>
 */
public class SelectionRule {

	/**
	 * The implementation of the interface, using the bridge design pattern.
	 */
	SelectionRuleImp fImp = new SelectionRuleImp();
	
	/**
	 * Constructor.
	 */
	public SelectionRule() {
		//uses the default implementation
	}
	
	/**
	 * @return the selection type, one of {@link SelectionType#ALL},
	 * {@link SelectionType#STAT_CUTOFF} etc.
	 */
	public SelectionType getSelectionType() {
		return fImp.getSelectionType();
	}
	
	/**
	 * @param pType The selection type.
	 * @see SelectionType
	 */
	public void setSelectionType(SelectionType pType) {
		// The selection type decides which of the following values matter: the column, relation
		// and cutoff for STAT_CUTOFF, the node count for TOP_NODES, the case count for CASE_LIMIT
		// and the training percentage for PERCENT_LIMIT.
		fImp.setSelectionType(pType);
	}
	
	/**
	 * @return the gains table type, one of {@link GainsType#NODE_BY_NODE},
	 * {@link GainsType#CUMULATIVE} or {@link GainsType#PERCENTILE}.
	 */
	public GainsType getType() {
		return fImp.getType();
	}
	
	/**
	 * @param pType the gains table type
	 * @see SelectionRule#getType()
	 * @see SelectionType
	 */
	public void setType(GainsType pType) {
		fImp.setType(pType);
	}
	
	/**
	 * @return the column identifier to test in this selection rule.
	 */
	public int getColumnId() {
		return fImp.getColumnId();
	}
	
	/**
	 * @param pStatIndicator The column identifier used in the rule.
	 * @see SelectionRule#getColumnId()
	 * @see GainsColumnId
	 */
	public void setColumnId(int pStatIndicator) {
		// Expects one of the GainsColumnId constants.
		fImp.setColumnId(pStatIndicator);
	}
	
	/**
	 * @return the relation type for the selection rule.
	 * Values of the associated column in the gains table
	 * are compared to the {@link SelectionRule#getStatisticalCutOff()}
	 * value using this operator.
	 */
	public RelationType getRelationType() {
		return fImp.getRelationType();
	}
	
	/**
	 * @param pOperator the relation type used in the rule.
	 * @see SelectionRule#getRelationType()
	 * @see RelationType
	 */
	public void setRelationType(RelationType pOperator) {
		// Applied as column value against cutoff. For example, GT with a cutoff of 10 matches rows
		// whose value exceeds 10.
		fImp.setRelationType(pOperator);
	}
	
	/**
	 * @return the statistical cut off value of the selection rule.
	 */
	public Double getStatisticalCutOff() {
		return fImp.getStatisticalCutOff();
	}

	/**
	 * @param pCutOff the statistical cutoff value used in the rule.
	 * @see SelectionRule#getStatisticalCutOff()
	 */
	public void setStatisticalCutOff(Double pCutOff) {
		// The cutoff, node count, case count and percentage are boxed types, so null can be passed
		// and stored for them.
		fImp.setStatisticalCutOff(pCutOff);
	}
	
	/**
	 * @return the number of nodes in the rule.
	 */
	public Integer getNumNodes() {
		return fImp.getNumNodes();
	}
	
	/**
	 * @param pNumNodes the number of nodes used in the rule.
	 * @see SelectionRule#getNumNodes()
	 */
	public void setNumNodes(Integer pNumNodes) {
		fImp.setNumNodes(pNumNodes);
	}
	
	/**
	 * @return the number of cases in the rule.
	 */
	public Integer getNumCases() {
		return fImp.getNumCases();
	}
	
	/**
	 * @param pNumCases the number of cases used in the rule.
	 * @see SelectionRule#getNumCases()
	 */
	public void setNumCases(Integer pNumCases) {
		fImp.setNumCases(pNumCases);
	}

	/**
	 * @return the percentage of training sample cases in the rule.
	 */
	public Double getPercentageOfTraining() {
		return fImp.getPercentageOfTraining();
	}

	/**
	 * @param pPercent the percentage of training cases used in the rule.
	 * @see SelectionRule#getPercentageOfTraining()
	 */
	public void setPercentageOfTraining(Double pPercent) {
		fImp.setPercentageOfTraining(pPercent);
	}
	
	/**
	 * @return the matching nodes flag of this rule.
	 */
	public boolean getMatchingNodes() {
		return fImp.getMatchingNodes();
	}

	/**
	 * @param pMatch the matching nodes flag of this rule.
	 * @see SelectionRule#getMatchingNodes()
	 */
	public void setMatchingNodes(boolean pMatch) {
		fImp.setMatchingNodes(pMatch);
	}
	
	/**
	 * @return the data sample to which this rule will be applied.
	 */
	public DataSample getSelectionSample() {
		return fImp.getSelectionSample();
	}

	/**
	 * @param pTestSample the data sample used in the rule.
	 * @see SelectionRule#getSelectionSample()
	 */
	public void setSelectionSample(DataSample pTestSample) {
		// Accepts either DataSample.TRAINING or DataSample.TEST.
		fImp.setSelectionSample(pTestSample);
	}
	 
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 * @return a string representation of the object rule.
	 */
	public String toString() {
		return fImp.toString();
	}
}
