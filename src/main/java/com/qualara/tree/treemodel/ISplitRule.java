package com.qualara.tree.treemodel;

public interface ISplitRule 
{
    /**
     * These select the statistic returned by getStatistic. Interface fields are implicitly final
     * even without the keyword.
     */
    public static byte TV_STATISTICFLAG_IMPROVEMENT = 1;
    public static byte TV_STATISTICFLAG_FSTATISTIC = 2;
    public static byte TV_STATISTICFLAG_CHI_SQUARE = 3;
    public static byte TV_STATISTICFLAG_PVALUE = 4;
    public static byte TV_STATISTICFLAG_ADJPVALUE = 5;
    public static byte TV_STATISTICFLAG_DF1 = 6;
    public static byte TV_STATISTICFLAG_DF2 = 7;
    public static byte TV_STATISTICFLAG_LEVENESF = 8;
    public static byte TV_STATISTICFLAG_ASSOCIATION = 9;
    
    /**
     * These are split rule type codes, of the same byte type that getSplitRuleType returns.
     */
    public static byte TV_SPLITRULE_AUTO = 1;
    public static byte TV_SPLITRULE_CUSTOM = 2;
	
	
	/**
     * Returns the specified selection statistic
     * @return the statistic
     */

	public Double getStatistic(byte statisticFlag);
	
	/**
     * Returns the predictor upon which this node split.
     * @return the predictor
     */
    public IVariable getPredictor() ;
        
    /**
     * Returns the missing value mapping.
     * @return the missing value mapping
     */
    public int getMissingValueMapping() ;
    
   /**
     * Returns the dumb rule mapping.
     * 
     * @return the dumb rule mapping
     */
    public int getDumbRuleMapping();
    
    /**
     * 
     * Returns the series of category values mapped to the specified child node.
     * 
     * @param subNodeIndex
     * @return the values
     */
    public IValueSet getMappedValues(int subNodeIndex) ;

    
    /**
     * Returns the number of children in which this node splits.
     * @return the number of children
     */
    public int getNumChildren() ;
    
    public byte getSplitRuleType();
}
