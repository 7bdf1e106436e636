package com.qualara.tree.gains.imp;

import java.util.List;

import com.qualara.tree.gains.DataSample;
import com.qualara.tree.gains.GainsColumnId;
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsStatus;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.treemodel.ITreeModel;

/** The PercentileGainsTable class is used to generate a percentile-by-percentile
 *  gains table. It is intended to use the cumulative gains table to derive a
 *  percentile-based gains table. 
 */
public class PercentileGainsTable extends GainsTableImp
{
   //---------------------------------------------------------------------- 
   // Public Methods 
   //---------------------------------------------------------------------- 
   
   /** Creates a percentile-by-percentile gains table based on the given parameters.
    *  @param  settings  The configurable settings used in creating the PercentileGainsTable.   
    *  @param  model     The tree/rule model. 
    *  @param  table     A gains table whose node order is used when the test sample
    *                    is sorted by the training sample. May be null.
    */
   public GainsStatus create(GainsSettings settings, ITreeModel model, GainsTable table)
   {
      GainsStatus status = GainsStatus.OK;
      fTrainingGainsTable = table;
              
      // The implementation of this method depends on a combination of the
      // CumulativeGainsTable and NodeByNodeGainsTable classes to generate a
      // percentile gains table.  We first generate the node-by-node gains
      // table
      NodeByNodeGainsTable coreNBNTable = new NodeByNodeGainsTable();
      // The type is set on a separate clone, so the settings passed in keep their own type. They
      // are cloned again for the cumulative table and for this table.
      GainsSettings nbnSettings = (GainsSettings) settings.clone();
      nbnSettings.setType(GainsType.NODE_BY_NODE);
      // No ordering table is passed here. Any reordering is applied below, before the cumulative
      // table is built from these rows.
      GainsStatus gStatus = coreNBNTable.create(nbnSettings, model, null);
      if (gStatus.isError()) {
         return gStatus;
      }
      
      // When the test sample is sorted by the training sample, reorder the
      // node-by-node rows so that they follow the node order of the given table.
      if (settings.getDataSample() == DataSample.TEST &&
         settings.getSortKey() == DataSample.TRAINING &&
         table != null)
      {
         // This is the node-by-node table's own row list, so the set calls below reorder that
         // table in place. The array is a snapshot taken first, so lookups by ID still see every
         // original row while the list is overwritten.
         List tmpVectorRows = coreNBNTable.fRows;
         GainsRow foldedRows[] = (GainsRow[])(tmpVectorRows.toArray(new GainsRow[0]));
         
         // wnID holds the last node ID written, so a node repeated in consecutive cells of the
         // given table is written once. The given table must yield no more IDs than the list has
         // rows, or set throws IndexOutOfBoundsException.
         int wnID = -1;
         int wnIndex = 0;
         int numRows = table.getNumRows();
         for(int i = 0; i < numRows; i++)
         {
            int numNodes = table.getNumNodes(i);
            for(int j = 0; j < numNodes; j++)
            {
               int id = table.getNode(i, j).getId();
               if(wnID != id)
               {
                  GainsRow gRow = GainsRowComparator.retrieveGainsRow(foldedRows, id);
              
                  tmpVectorRows.set(wnIndex++, gRow);
                  wnID = id;
               }
            }
         }
      }

      // Then we generate the cumulative gains table.
      CumulativeGainsTable coreCumTable = new CumulativeGainsTable();
      GainsSettings cumSettings = (GainsSettings) settings.clone();
      cumSettings.setType(GainsType.CUMULATIVE);
      // Built from the node-by-node table after any reordering, so the cumulative counts follow
      // the same node order.
      status = coreCumTable.create(cumSettings, model, coreNBNTable);
      if (status.isError()) {
         return status;
      }
      
      // With these two gains tables we can then generate the target
      // gains table.
      setData(coreNBNTable.fRoot, coreNBNTable.fProfits, coreNBNTable.fExpenses, 
              (GainsSettings) settings.clone(), coreNBNTable.fModel,
              coreNBNTable.fTargetCategoryIndex);
      
      // In order to simplify the code below, we generate an 'empty' cum gains row
      // here that represents the starting point of the curve.
      GainsRow emptyRow = new GainsRow();
      // This row is zero for every column the cumulative table has. It stands in for the row
      // before the first node when no cumulative count reaches the target, and for the row after
      // the last node.
      for (int i = GainsColumnId.FIRST; i <= GainsColumnId.LAST; i++) {         
         if (coreCumTable.hasColumn(i)) {
            emptyRow.setStatistic(i, new Double(0.0));
         }
      }
      
      // The 'lowerRow' is used to keep track of what the nearest gains 
      // table row is to the current increment. Then the 'upperRow' is the 
      // next gains table row after the 'lowerRow'. By comparing the 'upper' 
      // and 'lower' rows we can find the estimate percentile cumulative and
      // profit values for a given percentile increment.
      int lowerRow = -1;
      // upperRow is the first cumulative row that may still need linking to the next percentile
      // row.
      int upperRow = 0;
      
      // We loop over the increments and generate the percentile rows.
      int numRows = 100 / fSettings.getPercentileIncrement().toInteger();
      double lastCount = 0;
      
      // numRows uses integer division. An increment of 10 gives 10 rows; one of 30 gives 3 rows,
      // ending at 90 percent.
      for (int i = 0; i < numRows; i++) {
         
         // First, locate the current increment from the cumulative 
         // gains table and the corresponding gains table rows. 
         double percentile = (i + 1) * fSettings.getPercentileIncrement().toInteger();
         // Rounded to whole cases, e.g. a root count of 1234 at 10 percent gives 123.
         double targetCount = Math.round(getRoot(fSettings.getDataSample()).getCount().doubleValue() * percentile / 100.0);
         
         // Moves lowerRow to the last cumulative row whose count is at or below the target.
         // Targets never decrease, so lowerRow only moves forward. It stays at -1 while even the
         // first row exceeds the target.
         while (lowerRow < coreCumTable.getNumRows() - 1 && 
                coreCumTable.getValue(lowerRow+1, GainsColumnId.NODE_N).doubleValue() <= targetCount) {         
            lowerRow++;
         }
         
         // The lower bound is cumulative, but the upper bound is the next node-by-node row. The
         // estimate is therefore the cumulative total plus a share of one node.
         GainsRow lower = (lowerRow >= 0) ? (GainsRow) coreCumTable.fRows.get(lowerRow) : emptyRow;
         GainsRow upper = (lowerRow < coreCumTable.getNumRows() - 1) ? (GainsRow) coreNBNTable.fRows.get(lowerRow+1) : emptyRow;
         
         // Then, we can generate a percentile row.
         GainsRow newRow = populateRow(lower, upper, i);
         
         // In the target gains table for percentile analysis we need to 
         // link all the underlying terminal nodes to a single row. In order to do 
         // this we need to loop over all the relevant terminal nodes that have 
         // a cumulative count below the current increment. 
         Double lowerCount = coreCumTable.getValue(lowerRow, GainsColumnId.NODE_N);
         // A node is skipped when its cumulative count equals the previous target, since it ended
         // exactly on the previous boundary and was linked there. When two increments round to the
         // same count, all nodes are linked again so both rows carry the same nodes.
         for (int j = upperRow; j <= lowerRow; j++) {
            if (targetCount == lastCount || coreCumTable.getValue(j, GainsColumnId.NODE_N) == null || 
                coreCumTable.getValue(j, GainsColumnId.NODE_N).doubleValue() != lastCount) { 
               newRow.addLinkToNode(coreNBNTable.getNode(j, GainsColumnId.NODES));
            }
         }
         
         // Because we are using an embedded version of the 
         // NodeByNodeGainsTable, a single terminal node is only linked 
         // to a single GainsRow. We need to ensure that the resulting row
         // is also linked to the GainsNode of the row following the nearest
         // cumulative row when the increment reaches into it.
         if (upper.getNumLinkedNodes() > 0) {
            // The node partly covered by this increment is linked only when the cumulative count
            // falls short of the target. A missing count links it anyway.
            if (lowerCount != null) {
               if (lowerCount < targetCount) { 
                  newRow.addLinkToNode(upper.getLinkedNode(0));
               }
            }
            else {
               newRow.addLinkToNode(upper.getLinkedNode(0));
            }
         }
         
         fRows.add(newRow);
         
         // In order to find the correct record in the node table where we start
         // looking for index rows, we need to compare the cumulative value in the 
         // current node as compared to the final count in the same record as the
         // file curve. If the cum count for the node is less than the final count
         // we must increment one record. 
         upperRow = lowerRow;
         // If the node at lowerRow ended short of the target, the next node straddled this
         // boundary, so the next increment starts linking there. If it ended exactly on the
         // target, upperRow stays put, and the check above skips that node next time.
         if (upperRow < 0) {
            upperRow = 0;
         }
         else if (upperRow < coreCumTable.getNumRows() - 1) {
            if (coreCumTable.getValue(upperRow, GainsColumnId.NODE_N).doubleValue() < targetCount) {
               upperRow++;
            }
         }

         lastCount = targetCount;
      }
      
      return status;
   }
   
   /** Allows you to verify the the given column ID is present in the table. 
    *  @param   column   The column constant representing the statistic/column.
    *  @return  A boolean indicating whether or not the column is present. 
    */
   public boolean hasColumn(int column)
   {
      // By overriding this method we can tailor the set of columns
      // that are output to the gains table.
      if (column == GainsColumnId.PERCENTILE ||
          column == GainsColumnId.PERCENTILE_N) {
         return true;
      }
      else if (fTargetCategoryIndex >= 0) {
         // A target category index of zero or more marks a categorical dependent variable. A
         // negative index gets profit columns instead.
         if (column == GainsColumnId.GAIN_N ||
             column == GainsColumnId.GAIN_PERCENT ||
             column == GainsColumnId.RESPONSE) {
            return true;   
         }
      }
      else {
         if (column == GainsColumnId.PROFIT) {
            return true;
         }
         else if (fExpenses != null) {
            // Expense and ROI exist only when expenses were supplied.
            if (column == GainsColumnId.EXPENSE || 
                column == GainsColumnId.ROI) {
              return true;   
            }
         }
      }
      
      // Index and lift are present for either kind of dependent variable.
      if (column == GainsColumnId.INDEX || 
          column == GainsColumnId.LIFT) {
         return true;   
      }
         
      return false;
   }

   //---------------------------------------------------------------------- 
   // Private Methods 
   //---------------------------------------------------------------------- 
   
   /** Returns the denominator for the index score calculation. In the case of 
    *  a categorical dependent variable we use the prior probability for 
    *  the target category. In the case of a continuous dependent variable we 
    *  use the node score of the root node. 
    *  @return  The denominator for the index score calculation
    */
   private Double getIndexDenominator()
   {
      if (fTargetCategoryIndex >= 0) {
         return new Double(fRoot.getPriorValue(fTargetCategoryIndex));
      }
      
      return fRoot.getNodeScore(fProfits);
   }
   
   /** Calculates the percentile score value for the given percentile 'count'. 
    *  The lower row's value is extended by the share of the upper row that
    *  falls below 'count', and the averages of both rows are weighted accordingly.
    *  @param   lowerRow  Lower bound gains table row
    *  @param   upperRow  Upper bound gains table row
    *  @param   count     The count for which to find a score value
    *  @return  A score corresponding to the 'count' value.
    */
   private Double computePercentileScore(GainsRow lowerRow, GainsRow upperRow, double count)
   {
      // Worked example: lower NODE_PERCENT 20 at count 200, upper NODE_PERCENT 10 over 100 cases,
      // count 250. The combined share is 20 + 10 * 50 / 100 = 25. With averages 0.4 and 0.1, the
      // score is (20 * 0.4 + 5 * 0.1) / 25 = 0.34.
      Double score = lowerRow.getStatistic(GainsColumnId.NODE_PERCENT);
      Double upperScore = upperRow.getStatistic(GainsColumnId.NODE_PERCENT);
      Double categoryScore = null;
      if (score != null || upperScore != null) { 
      
         // NODE_N must be set on both rows; unboxing a null throws NullPointerException.
         double lowerCount = lowerRow.getStatistic(GainsColumnId.NODE_N);
         double upperCount = upperRow.getStatistic(GainsColumnId.NODE_N);
         double total = (score == null) ? 0 : score.doubleValue();
         // Without an upper percent, or with no upper cases, there is nothing to interpolate and
         // the division below is skipped.
         if (upperScore == null || upperCount <= 0) {
            categoryScore = new Double(total);
         }
         else {
            total = total + (upperScore.doubleValue() * 
                               ((count - lowerCount) / upperCount));
            categoryScore = new Double(total);
         }
      }
      
      Double retVal = null;
      // A zero or negative share scores 0, which also keeps the final division from dividing by
      // zero.
      if (categoryScore == null || categoryScore.doubleValue() <= 0) {
         retVal = new Double(0);
         return retVal;
      }
      
      int avgColumn = GainsColumnId.RESPONSE;
      if (fSettings.getTargetCategory() == null) {
         avgColumn = GainsColumnId.PROFIT;
      }
      
      Double lAvg = lowerRow.getStatistic(avgColumn);
      Double uAvg = upperRow.getStatistic(avgColumn);
      double total = 0;
      if (score != null && lAvg != null) {
         total = score.doubleValue() * lAvg.doubleValue();
      }

      if (score != null && uAvg != null) {
         total += (categoryScore.doubleValue() - 
                      score.doubleValue()) * uAvg.doubleValue(); 
      }
      
      retVal = new Double(total / categoryScore.doubleValue());
      return retVal;
   }
   
   /** Generates a percentile-based gains table row based on an upper and lower gains table row.
    *  One of these rows should be a cumulative gains table row and the other should be a 
    *  node-by-node gains table row. 
    *  @param   lowerRow  Lower bound gains table row
    *  @param   upperRow  Upper bound gains table row
    *  @param   index     The current row index
    */
   private GainsRow populateRow(GainsRow lowerRow, GainsRow upperRow, int index)
   {
      GainsRow newRow = new GainsRow();
      
      // Percentile
      double percentile = (index + 1) * fSettings.getPercentileIncrement().toInteger();
      newRow.setStatistic(GainsColumnId.PERCENTILE, 
                          new Double(percentile));
      
      // Number of cases covered by the percentile
      double targetCount = Math.round(getRoot(fSettings.getDataSample()).getCount().doubleValue() * percentile / 100.0);
      // Computed as in create, so this count is the same target used there to pick the bounding
      // rows.
      newRow.setStatistic(GainsColumnId.PERCENTILE_N, 
                          new Double(targetCount));
   
      // Percentile score
      int scoreColumn = GainsColumnId.RESPONSE;
      if (fSettings.getTargetCategory() == null) {
         scoreColumn = GainsColumnId.PROFIT;
      }
      
      Double score = computePercentileScore(lowerRow, upperRow, targetCount);
      newRow.setStatistic(scoreColumn, score);
      
      // Index
      double max = getIndexDenominator();
      // max is unboxed from getIndexDenominator, so the denominator must not be null. A zero
      // denominator leaves the index null.
      Double index1 = (max == 0 || score == null) ? 
                        null : new Double(score.doubleValue() / max);
      
      newRow.setStatistic(GainsColumnId.INDEX, index1);
      
      // Index as a fraction of 100
      index1 = (index1 == null) ? null : new Double(index1.doubleValue() / 100);
      
      // For example, an index of 1.5 gives a lift of 0.015.
      newRow.setStatistic(GainsColumnId.LIFT, index1);
     
      // Category counts, or expenses for a continuous dependent variable
      double value = lowerRow.getStatistic(GainsColumnId.NODE_N);
      if (fSettings.getTargetCategory() != null) {
         // The gain count is interpolated like the score. Lower gain 40 at count 200, upper gain
         // 10 over 100 cases and target 250 give 40 + 50 * 0.1 = 45.
         double total = lowerRow.getStatistic(GainsColumnId.GAIN_N);
         if (upperRow.getStatistic(GainsColumnId.NODE_N) > 0) { 
            total += (targetCount - value) * (upperRow.getStatistic(GainsColumnId.GAIN_N) /
                                              upperRow.getStatistic(GainsColumnId.NODE_N));
         }
         
         newRow.setStatistic(GainsColumnId.GAIN_N, new Double(total));
         
         Double count = getRoot(fSettings.getDataSample()).getCategoryCount(fTargetCategoryIndex);
         // A missing category count counts as 0, which leaves the gain percent null rather than
         // dividing by zero.
         if (count == null) {
            count = new Double(0);
         }
         
         newRow.setStatistic(GainsColumnId.GAIN_PERCENT, 
                       (count.doubleValue() == 0) ?
                         null : new Double(total / count.doubleValue()));
      }
      else if (fExpenses != null) {
         double expenses = 0;
         // Expense is the count-weighted average of both rows. Expense 5 over 200 cases and 8 for
         // the remaining 50 of a 250 target give (1000 + 400) / 250 = 5.6. A target of 0 keeps it
         // at 0.
         if (targetCount > 0) {
            expenses = (lowerRow.getStatistic(GainsColumnId.EXPENSE) * value) / targetCount + 
                       (upperRow.getStatistic(GainsColumnId.EXPENSE) * (targetCount - value)) / targetCount; 
         }
         
         newRow.setStatistic(GainsColumnId.EXPENSE, new Double(expenses));
      }
      
      // Fill in the ROI-related columns
      populateROI(newRow);
     
      return newRow;
   }
}
