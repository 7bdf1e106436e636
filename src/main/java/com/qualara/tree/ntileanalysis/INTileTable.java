package com.qualara.tree.ntileanalysis;

/** The INTileTable interface is used to encapsulate the functionality of 
 *  the various types of N-tile analysis tables supported by the tree product.
 *  
 */
public interface INTileTable
{
   //---------------------------------------------------------------------- 
   // Public Methods 
   //---------------------------------------------------------------------- 

   public abstract int getNumRows();
   
   public abstract boolean hasResponds();
   
   /**
    * column is one of the INTileColumnId constants. The three-argument form adds an index whose
    * meaning the implementing table defines.
    */
   public abstract Double getValue(int i, int column);
   
   public abstract Double getValue(int i, int column, int index);
}
