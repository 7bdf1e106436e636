package com.qualara.tree.gains;

import com.qualara.tree.gains.imp.CumulativeGainsTable;
import com.qualara.tree.gains.imp.GainsTableImp;
import com.qualara.tree.gains.imp.NodeByNodeGainsTable;
import com.qualara.tree.gains.imp.PercentileGainsTable;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;

/**
 * Public interface used to retrieve a gains table.
 */
public class GainsTable {
	
	/**
	 * The implementation of the interface, using the bridge design pattern.
	 */
	private GainsTableImp fImp = null;
	
	/**
	 * Constructor.
	 */
	public GainsTable() {
		//base concrete constructor
	}
	
	/**
	 * Creates a new gains table using the provided settings and model.
	 * @see GainsStatus
	 * @param pSettings
	 * @param pModel
	 * @return a gains status object indicating creation status
	 */
	public GainsStatus create(GainsSettings pSettings,
							   ITreeModel pModel) {
		// Same as passing no training table.
		return create(pSettings, pModel, null);
	}

	/**
	 * Creates a new gains table using the provided settings and model.
	 * @see GainsStatus
	 * @param pSettings
	 * @param pModel
	 * @param pTrainTable the gains table for the training sample,
	 * or null if none is given.
	 * @return a gains status object indicating creation status
	 */
	public GainsStatus create(GainsSettings pSettings,
							   ITreeModel pModel,
							   GainsTable pTrainTable) {
		
		// Null inputs are reported through the status rather than thrown, and any previously
		// created table stays in place.
		if (pSettings == null) {
			return GainsStatus.NULL_INPUT_SETTINGS;
		}
		
		if (pModel == null) {
			return GainsStatus.NULL_INPUT_MODEL;
		}
		
		GainsType lType = pSettings.getType();
		GainsTableImp lImp = null;
		if (lType == GainsType.NODE_BY_NODE) {
			lImp = new NodeByNodeGainsTable();
		} else if (lType == GainsType.CUMULATIVE) {
			lImp = new CumulativeGainsTable();
		} else {
			// Any other type, including a null type, produces a percentile table.
			lImp = new PercentileGainsTable();
		}
		
		GainsStatus lStatus = lImp.create(pSettings, pModel, pTrainTable);
		// Warnings still install the new table. On error the previously created table, or null, is
		// kept unchanged.
		if (!lStatus.isError()) {
			fImp = lImp;
		}
		
		return lStatus;
	}
	
	/**
	 * @return the number of rows in this gains table.
	 */
	public int getNumRows() {
		// Before a successful create, every accessor returns an empty result: 0, false or null.
		if (fImp == null) {
			return 0;
		}
		return fImp.getNumRows();
	}
	
	/**
	 * @param pColumnId the column identifier.
	 * @see GainsColumnId
	 * @return true if this gains table has the provided column.
	 */
	public boolean hasColumn(int pColumnId) {
		if (fImp == null) {
			return false;
		}
		return fImp.hasColumn(pColumnId);
	}
	
	/**
	 * @param pSample the gains table data sample.
	 * @return the number of gains nodes in the provided sample.
	 */
	public int getNumNodes(int pSample) {
		if (fImp == null) {
			return 0;
		}
		return fImp.getNumNodes(pSample);
	}
	
	/**
	 * @param pRow the gains table row.
	 * @param pSample the gains table data sample.
	 * @see DataSample
	 * @return the node assigned to the specified cell,
	 * or null if there is no gains table.
	 */
	public ITreeNode getNode(int pRow, int pSample) {
		if (fImp == null) {
			return null;
		}
		return fImp.getNode(pRow, pSample);
	}
	
	/**
	 * @param pRow the gains table row.
	 * @param pColumnId the column identifier.
	 * @see GainsColumnId
	 * @return the value of the provided row,column combination,
	 * or null if there is no gains table.
	 */
	public Double getValue(int pRow,
						   int pColumnId) {
		if (fImp == null) {
			return null;
		}
		return fImp.getValue(pRow, pColumnId);
	}
	
	/**
	 * Returns the value of the sort key for the provided row.
	 * @param pRow the row to return the sort key from.
	 * @return the value of the sort key for the provided row,
	 * or null if there is no gains table.
	 */
	public Double getSortKeyValue(int pRow) {
	
		if (fImp == null) {
			return null;
		}
		
		return fImp.getSortKeyValue(pRow);
	}
	
	/**
	 * Returns the value of the secondary sort key for the provided row.
	 * @param pRow the row to return the secondary sort key from.
	 * @return the value of the secondary sort key for the provided row,
	 * or null if there is no gains table.
	 */
	public Double getSecondarySortKeyValue(int pRow) {
	
		if (fImp == null) {
			return null;
		}
		
		return fImp.getSecondarySortKeyValue(pRow);
	}
	
	/**
	 * @return the gains table for the training sample
	 * of this gains table, or null if there is no gains table.
	 */
	public GainsTable getTrainingGainsTable() {
		
		if (fImp == null) {
			return null;
		}
		
		return fImp.getTrainingGainsTable();
	}
	 
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 * @return a string representation of this table.
	 */
	public String toString() {
		if (fImp == null) {
			return new String("\nGains Table is empty");
		}
		return fImp.toString();
	}
}
