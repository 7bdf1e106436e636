package com.qualara.tree.ntileanalysis;

/** Interface that contains all the potential column IDs for a NTile analysis table. 
 */
public interface INTileColumnId
{
   /** Nth tile column identifier */
   public static final int TILE = 1;
   
   /** Number of cases column identifier */
   public static final int NUM_OF_CASES = 2;
   
   /** Number of responses column identifier */
   public static final int NUM_OF_RESPONDS = 3;
   
   /** Response percentages column identifier */
   public static final int PERCENT_OF_RESPONDS = 4;
   
   /** Gain percent column identifier */
   public static final int GAIN_PERCENT = 5;
   
   /** Index column identifier */
   public static final int INDEX = 6;

   /** Variable column identifier for continuous dependent variable */
   public static final int VAR_AVERAGE = 7;
   
   /** Variable standard deviation column identifier */
   public static final int VAR_STDDEV = 8;
   
   /** Variable mode column identifier */
   public static final int VAR_MODE = 9;
   
   /** Variable percentage of target responses column identifier */
   public static final int VAR_TARGET_PERCENT = 10;
}
