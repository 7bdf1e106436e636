package com.qualara.tree.ntileanalysis;

import com.qualara.tree.datasource.dataset.RecordIterator;
import com.qualara.tree.datasource.metadata.Metadata;
import com.qualara.tree.ntileanalysis.imp.NTileSettings;
import com.qualara.tree.ntileanalysis.imp.NTileTable;

/** This factory class is used to create various types of NTile analysis tables
 *  and the associated INTileSettings.
 *  
 */
public abstract class NTileAnalysisFactory
{
   //---------------------------------------------------------------------- 
   // Public Methods 
   //---------------------------------------------------------------------- 
   
   /** Creates a INTileSettings object.
    *  
    * @return  A new NTileSettings instance.
    */
   static public INTileSettings createNTileSettings()
   {
      // Each call returns a new settings object holding NTileSettings defaults.
      return new NTileSettings();
   }

   /** Creates an N-tile analysis table based on the parameters.
    *  
    * @param recordIterator     The records to analyze.
    * @param numRecords         The number of records to analyze.
    * @param metadata           The metadata describing the records.
    * @param settings           The N-tile analysis settings.
    * @return An instance of INTileTable
    * @see com.qualara.tree.ntileanalysis.imp.NTileTable
    */
   static public INTileTable createNTileTable(RecordIterator recordIterator,
                                              int numRecords, 
                                              Metadata metadata, 
                                              INTileSettings settings)
   {
      NTileTable table =  new NTileTable();
      
      // The table is filled from the given records before it is returned, so callers receive it
      // already created.
      table.create(recordIterator, numRecords, metadata, settings);

      return table;
   }
}
