/*
 * Mutable, serializable bundle of N-tile options: a tile count (default 10), a
 * cumulative-statistics flag (default false) and an optional target category value that stays null
 * until set.
 */
package com.qualara.tree.ntileanalysis.imp;

import com.qualara.tree.ntileanalysis.INTileSettings;

import java.io.Serializable;

public class NTileSettings implements INTileSettings, Serializable {
    
    public NTileSettings() {
    }

    public int getNumberOfTiles() {
        return this.mNumTiles;
    }

    public void setNumberOfTiles(int numOfTiles) {
        // non-positive values are ignored
        if (numOfTiles > 0)
            this.mNumTiles = numOfTiles;
    }

    public boolean hasCumulativeStatistics() {
        return this.mHasCumulativeStats;
    }

    public void setHasCumulativeStatistics(boolean cumulative) {
        this.mHasCumulativeStats = cumulative;
    }
    
    public Double getTargetCategory() {
        return this.mTargetCategory;
    }
    
    /**
     * Accepts null, which clears any category set earlier; no range or value check is done here.
     */
    public void setTargetCategory(Double targetCategory) {
        this.mTargetCategory = targetCategory;
    }

    /**
     * Builds a multi-line, tab-indented summary that starts with a newline; an unset category
     * prints as "null".
     */
    public String toString() {
        String text = "\nN-tile Settings: ";
        text +=  "\n\tNumber of tiles: " + this.mNumTiles;
        text +=  "\n\tHas Cumulative Stats: " + this.mHasCumulativeStats;
        text +=  "\n\tTarget Category: " + this.mTargetCategory;
        
        return text;
    }
    
    
    /*
     * Member Variables
     */
    
    int         mNumTiles = 10;
    boolean     mHasCumulativeStats = false;
    Double      mTargetCategory = null;
    
}
