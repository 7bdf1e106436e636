package com.qualara.tree.gains.imp;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.gains.RelationType;
import com.qualara.tree.gains.SelectionRule;
import com.qualara.tree.gains.SelectionType;

/** The SelectionRuleImp class is used to encapsulate the settings
 *  used in selecting rows from gains table. 
 */
public class SelectionRuleImp
{
   //---------------------------------------------------------------------- 
   // Public Methods 
   //---------------------------------------------------------------------- 

   /** Gets the selection type configuration. 
    *  @return  The selection type.
    *  @see     #setSelectionType
    */
   public SelectionType getSelectionType()
   {
      // Defaults to ALL.
      return mSelectionType;
   }
   
   /** Sets the selection type. 
    *  @param mSelectionType  The selection type
    */
   public void setSelectionType(SelectionType mSelectionType)
   {
      // None of the setters checks its argument; nulls and out-of-range values are stored as
      // given.
      this.mSelectionType = mSelectionType;
   }
   
   /** Gets the table type selection configuration. 
    *  @return  The table type.
    *  @see     #setType
    */
   public GainsType getType()
   {
      // Defaults to the node-by-node table type.
      return mType;
   }
   
   /** Sets table type configuration.  
    *  @param mTableType  The table type selection.
    */
   public void setType(GainsType mTableType)
   {
      this.mType = mTableType;
   }
   
   /** Gets the column selection configuration. 
    *  @return  The column selection.
    *  @see     #setColumnId
    */
   public int getColumnId()
   {
      return mColumnId;
   }
   
   /** Sets column ID configuration.  
    *  @param mColumnId  The selected column.
    */
   public void setColumnId(int mColumnId)
   {
      this.mColumnId = mColumnId;
   }

   /** Gets relation type configuration. 
    *  @return  The relation type selection.
    *  @see     #setRelationType
    */
   public RelationType getRelationType()
   {
      // Null until set, so callers must check it before use.
      return mRelationType;
   }
   
   /** Sets relation type configuration. 
    *  @param mRelationType  The relation type selection.
    */
   public void setRelationType(RelationType mRelationType)
   {
      this.mRelationType = mRelationType;
   }
   
   /** Gets statistical cut off configuration setting. 
    *  @return  The configured cut off value. 
    *  @see     #setStatisticalCutOff
    */
   public Double getStatisticalCutOff()
   {
      // Null until set, as are the node count, the case count and the percentage of training.
      return mCutOff;
   }
   
   /** Sets statistical cut off configuration value. 
    *  @param mCutOff  The desired cut off value.
    */
   public void setStatisticalCutOff(Double mCutOff)
   {
      this.mCutOff = mCutOff;
   }
   
   /** Gets number of nodes selection. 
    *  @return  The configured number of nodes.
    *  @see     #setNumNodes
    */
   public Integer getNumNodes()
   {
      return mNumNodes;
   }
   
   /** Sets number of nodes selection. 
    *  @param mNumNodes  The desired number of nodes.
    */
   public void setNumNodes(Integer mNumNodes)
   {
      this.mNumNodes = mNumNodes;
   }
   
   /** Gets the number of cases selection. 
    *  @return  The configured number of cases.
    *  @see     #setNumCases
    */
   public Integer getNumCases()
   {
      return mNumCases;
   }
   
   /** Sets the number of cases selection. 
    *  @param mNumCases  The desired number of cases.
    */
   public void setNumCases(Integer mNumCases)
   {
      this.mNumCases = mNumCases;
   }
   
   /** Gets percentage of training selection. 
    *  @return  The configured percentage of training value. 
    *  @see     #setPercentageOfTraining
    */
   public Double getPercentageOfTraining()
   {
      return mPercentageOfTraining;
   }

   /** Sets the percentage of training configuration value. 
    *  @param mPercentageOfTraining  The desired percentage of training.
    */
   public void setPercentageOfTraining(Double mPercentageOfTraining)
   {
      this.mPercentageOfTraining = mPercentageOfTraining;
   }
   
   /** Gets the associative nodes selection. 
    *  @return  The configured associative node selection.
    *  @see     #setMatchingNodes
    */
   public boolean getMatchingNodes()
   {
      // Defaults to true.
      return mNeedMatchingNodes;
   }

   /** Sets the associative node configuration selection. 
    *  @param mNeedMatchingNodes  The configured associative node selection.
    */
   public void setMatchingNodes(boolean mNeedMatchingNodes)
   {
      this.mNeedMatchingNodes = mNeedMatchingNodes;
   }

   /** Gets the selection sample configuration. 
    *  @return  The selection sample.
    *  @see     #setSelectionSample
    */
   public DataSample getSelectionSample()
   {
      // Defaults to the training sample.
      return mSelectionSample;
   }
   
   /** Sets the selection sample configuration. 
    *  @param mSelectionSample  The configured selection sample.
    */
   public void setSelectionSample(DataSample mSelectionSample)
   {
      this.mSelectionSample = mSelectionSample;
   }
   
   /** Test method.
    */
   public static void main(String args[])
   {
      // Builds and prints a SelectionRule, not a SelectionRuleImp. The sample values are not
      // checked against each other or against any range.
      SelectionRule selectRule = new SelectionRule();

      selectRule.setColumnId(6);
      selectRule.setMatchingNodes(false); 
      selectRule.setNumCases(new Integer(543)); 
      selectRule.setNumNodes(new Integer(89));
      selectRule.setPercentageOfTraining(new Double(234.234));
      selectRule.setRelationType(RelationType.OPERATOR_RELATIONAL_LE);
      selectRule.setSelectionType(SelectionType.STAT_CUTOFF);
      selectRule.setStatisticalCutOff(new Double(12313.73));
      selectRule.setType(GainsType.CUMULATIVE);

      System.out.println(selectRule);
   }
   
   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      // Each entry starts with a newline, so the output begins with a line break. Unset fields
      // print as "null".
      StringBuffer buffer = new StringBuffer();
     
      buffer.append("\nSelectionType: " + mSelectionType);
      buffer.append("\nTableType: " + mType);
      buffer.append("\nColumnId: " + mColumnId);
      buffer.append("\nRelationType: " + mRelationType);
      buffer.append("\nCutOff: " + mCutOff);
      buffer.append("\nNumNodes: " + mNumNodes);
      buffer.append("\nNumCases: " + mNumCases);
      buffer.append("\nPercentageOfTraining: " + mPercentageOfTraining);
      buffer.append("\nNeedMatchingNodes: " + mNeedMatchingNodes);
      buffer.append("\nSelectionSample: " + mSelectionSample);
      
      return buffer.toString();
   }
   
   //---------------------------------------------------------------------- 
   // Private Member Variables 
   //---------------------------------------------------------------------- 
   
   /** The selection type. */
   private SelectionType mSelectionType = SelectionType.ALL;

   /** The type of table to select from. */
   private GainsType mType = GainsType.NODE_BY_NODE;

   /** The ID of the column of interest. */
   private int mColumnId = 9;
   
   /** The type of relation. */
   private RelationType mRelationType = null;
   
   /** The selected cut off. */
   private Double mCutOff = null;

   /** The number of nodes to select. */
   private Integer mNumNodes = null;

   /** The number of cases to select. */
   private Integer mNumCases = null;

   /** The percentage of training selection. */
   private Double mPercentageOfTraining = null;

   /** Whether or not to include associated nodes. */
   private boolean mNeedMatchingNodes = true; 
   
   /** Which sample to use in identifying node subsets. */
   private DataSample mSelectionSample = DataSample.TRAINING;
}
