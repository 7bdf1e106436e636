package com.qualara.tree.gains;

import com.qualara.tree.gains.imp.GainsSettingsImp;

/**
 * Implements the settings which will be applied to the gains table.
 */
public class GainsSettings {
	
	/**
	 * The implementation of the interface, using the bridge design pattern.
	 */
	GainsSettingsImp fImp = new GainsSettingsImp();
	
	/**
	 * Constructor.
	 */
	public GainsSettings() {
		//uses the default implementation
	}
	 
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 * @return a copy of the settings
	 */
	public Object clone() {
		// The new object first builds its own default implementation, and the next line replaces
		// it.
		GainsSettings lSettings = new GainsSettings();
		// Replaces that default with a clone of this implementation, so the copy carries these
		// settings rather than the defaults.
		lSettings.fImp = (GainsSettingsImp) fImp.clone();
		return lSettings; 
	}
			
	/**
	 * @return the type of the gains table.
	 */
	public GainsType getType() {
		// Every accessor forwards to the implementation. Validation and defaults, if any, are
		// applied there.
		return fImp.getType();
	}
	
	/**
	 * @return true if node statistics are average based.
	 */
	public boolean hasAverageBasedStatistics() {
		// Read-only here: this class offers no setter for average based statistics.
		return fImp.hasAverageBasedStatistics();
	}
	
	/**
	 * @return the value of the target category.
	 */
	public String getTargetCategory() {
		return fImp.getTargetCategory();
	}
		
	/**
	 * @return the list of category values in the gains table.
	 */	
	public String[] getCategories() {
		// Set through setCategoriesOrder, and the array order there is the order reported here.
		return fImp.getCategories();
	}
	
	/**
	 * @param pCategory the target category value.
	 * @return the expense of the target category.
	 */
	public double getCategoryExpense(String pCategory) {
		return fImp.getCategoryExpense(pCategory);
	}
	
	/**
	 * @param pCategory the target category value.
	 * @return the profit of the target category.
	 */
	public double getCategoryProfit(String pCategory) {
		// This class has no profit setter. Only expense and revenue can be set through it.
		return fImp.getCategoryProfit(pCategory);
	}
	
	/**
	 * @param pCategory the target category value.
	 * @return the revenue of the target category.
	 */
	public double getCategoryRevenue(String pCategory) {
		return fImp.getCategoryRevenue(pCategory);
	}
		
	/**
	 * @return the size of the percentile increment of the gains percentile table,
	 * that is, the variation of percentiles between consecutive table rows.
	 */
	public PercentileIncrement getPercentileIncrement() {
		return fImp.getPercentileIncrement();
	}
	
	/**
	 * @return the sort order of the gains table rows when outputting them.
	 */
	public SortOrder getSortOrder() {
		return fImp.getSortOrder();
	}
	
	/**
	 * @return The type of the data sample for the gains table.
	 */
	public DataSample getDataSample() {
		return fImp.getDataSample();
	}
	
	/**
	 * @return the sort key data sample for the gains table rows when outputting them.
	 */
	public DataSample getSortKey() {
		return fImp.getSortKey();
	}
	
	/**
	 * @return true if gains settings specifies to use empirical priors.
	 */
	public boolean isUsingEmpiricalPriors() {
		return fImp.isUsingEmpiricalPriors();
	}
	
	/**
	 * @param pType the type of the gains table.
	 */
	public void setType(GainsType pType) {
		fImp.setType(pType);
	}
	
	/**
	 * @param pIncrement the size of the increment of the gains percentile table,
	 * if it is a percentile gains table.
	 */
	public void setPercentileIncrement(PercentileIncrement pIncrement) {
		fImp.setPercentileIncrement(pIncrement);
	}
	
	/**
	 * @param pCategories sets the order of the category values
	 * as they should be treated in gains calculations.
	 */
	public void setCategoriesOrder(String[] pCategories) {
		fImp.setCategoriesOrder(pCategories);
	}
	
	/**
	 * @param pTargetCategory the target category value.
	 * @see GainsSettings#useEmpiricalPriors(boolean)
	 */
	public void setTargetCategory(String pTargetCategory) {
		fImp.setTargetCategory(pTargetCategory);
	}
	
	/**
	 * @param pCategory the target category value.
	 * @param pExpense the expense associated to the target category.
	 */
	public void setCategoryExpense(String pCategory, double pExpense) {
		fImp.setCategoryExpense(pCategory, pExpense);
	}
	
	/**
	 * @param pCategory the target category value.
	 * @param pRevenue the revenue associated to the target category.
	 */
	public void setCategoryRevenue(String pCategory, double pRevenue) {
		fImp.setCategoryRevenue(pCategory, pRevenue);
	}
	
	/**
	 * @param pDataSample the type of the data sample for the gains table.
	 * @see DataSample
	 */
	public void setDataSample(DataSample pDataSample) {
		fImp.setDataSample(pDataSample);
	}
		
	/**
	 * Defines how the rows of the gains table should be ordered upon output.
	 * @see SortOrder
	 */
	public void setSortOrder(SortOrder pSortOrder) {
		fImp.setSortOrder(pSortOrder);
	}
	
	/**
	 * Defines by which data sample the gains table rows will be ordered.
	 * @see DataSample 
	 */
	public void setSortKey(DataSample pSortKey) {
		fImp.setSortKey(pSortKey);
	}
	
	/**
	 * Sets on/off the empirical priors option.
	 * @see GainsSettings#isUsingEmpiricalPriors()
	 */
	public void useEmpiricalPriors(boolean pUseEmpiricalPriors) {
		fImp.useEmpiricalPriors(pUseEmpiricalPriors);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 * @return a string representation of the object settings.
	 */
	public String toString() {
		return fImp.toString();
	}
}
