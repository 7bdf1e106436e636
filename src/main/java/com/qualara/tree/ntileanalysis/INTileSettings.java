package com.qualara.tree.ntileanalysis;

/** Allows the caller to configure the N-tile analysis table output. 
 */
public interface INTileSettings
{
   //---------------------------------------------------------------------- 
   // Public Methods 
   //---------------------------------------------------------------------- 
   
   /** Gets number of Nth tiles to generate in the NTile analysis table. 
    *  @return An integer representing the number of Nth tiles.
    */
   public abstract int getNumberOfTiles();
   
   /** Sets the number of Nth tiles requested. 
    *  @param numberOfTiles  An integer representing the number of Nth tiles.
    */
   public abstract void setNumberOfTiles(int numberOfTiles);
   
   /** Boolean indicating whether the NTile analysis table should include
    *  calculations for cumulative statistics. 
    *  @return A Boolean indicating whether the cumulative statistics are to be included.
    */
   public abstract boolean hasCumulativeStatistics();
   
   /** Sets the Boolean indicating whether the NTile analysis table should include
    *  cumulative statistics. 
    *  @param hasCumulativeStatistics A boolean indicating whether the cumulative statistics are to be included.
    */
   public abstract void setHasCumulativeStatistics(boolean hasCumulativeStatistics);
   
   /** In the case of a categorical dependent variable, the caller 
    *  must specify a target category in a NTile analysis table for the dependent variable. 
    *  
    *  @return The specified target category value or null.
    */
   public abstract Double getTargetCategory();
   
   /** In the case of a categorical dependent variable, the caller 
    *  must specify a target category in a NTile analysis table for the dependent variable. 
    *  
    *  @param targetCategory The specified target category value.
    */
   public abstract void setTargetCategory(Double targetCategory);
}
