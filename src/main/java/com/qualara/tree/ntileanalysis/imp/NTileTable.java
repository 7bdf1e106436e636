package com.qualara.tree.ntileanalysis.imp;

import com.qualara.tree.datasource.dataset.Record;
import com.qualara.tree.datasource.dataset.RecordIterator;
import com.qualara.tree.datasource.metadata.Metadata;
import com.qualara.tree.datasource.metadata.Variable;
import com.qualara.tree.ntileanalysis.INTileColumnId;
import com.qualara.tree.ntileanalysis.INTileSettings;
import com.qualara.tree.ntileanalysis.INTileTable;
import com.qualara.tree.ntileanalysis.NTileAnalysisException;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Each tile takes the next consecutive run of records from the iterator, in iteration order. A row
 * holds the fixed columns from INDEX_TILE to INDEX_WEIGHT, then two columns per active variable.
 */
public class NTileTable implements INTileTable, Serializable {
    
    public NTileTable() {}

    /**
     * Records are read once from the iterator. Fewer than numRecords makes the compute step throw,
     * and records beyond numRecords are never read.
     */
    public void create(RecordIterator iter, int numRecords, Metadata md, INTileSettings settings) {
        if (md == null || md.getActiveColumns() == null 
            || iter == null
            || settings == null || numRecords <= 0)
            throw new NTileAnalysisException("Invalid input to method creating \"NTileTable\".");

        mIterator = iter;
        mTotalRecords = numRecords;
        this.mMetadata = md;
        this.mSettings = settings;
        
        if (mSettings.hasCumulativeStatistics())
            computeCumulativeStats();
        else
            computeStats();
    }
    
    /**
     * Returns 0 before create(). Otherwise it is the tile count plus one total row for per-tile
     * statistics, or just the tile count for cumulative statistics.
     */
    public int getNumRows() {
        return this.mTable != null ? this.mTable.length : 0;
    } 
    
    public boolean hasResponds() {
        return this.mHasAnyResponds;
    }
    
    public Double getValue(int row, int column) {
        return this.getValue(row, column, -1);
    }
    
    public Double getValue(int row, int column, int variable) {
        Double ret = null;
        int index = -1;
        
        switch (column) {
        case INTileColumnId.TILE: index = this.INDEX_TILE; break;
        case INTileColumnId.NUM_OF_CASES: index = this.INDEX_NUM_OF_CASES; break;
        case INTileColumnId.NUM_OF_RESPONDS: index = this.INDEX_NUM_OF_RESPONDS; break;
        case INTileColumnId.PERCENT_OF_RESPONDS: index = this.INDEX_PERCENT_OF_RESPONDS; break;
        case INTileColumnId.GAIN_PERCENT: index = this.INDEX_GAIN_PERCENT; break;
        case INTileColumnId.INDEX: index = this.INDEX_INDEX; break;
        default: break; // do nothing
        }

        if (index == -1) {
            // the column is probably mapped to a variable
            switch (column) {
            case INTileColumnId.VAR_AVERAGE:
            case INTileColumnId.VAR_MODE: index = this.INDEX_MEAN; break;
            case INTileColumnId.VAR_STDDEV: 
            case INTileColumnId.VAR_TARGET_PERCENT: index = this.INDEX_STDDEV; break;
            default: break; // do nothing
            }
            
            // Adds the sub-column offset (0 or 1) to the variable's first column. Continuous and
            // categorical variables share these offsets, so one lookup serves both kinds.
            index += ((Integer)this.mVariableColMap.get(new Integer(variable))).intValue();
        }
        
        try {
            ret = this.mTable[row][index];
            
            // The stored cell is a sum of squares and becomes the sample stddev here: a sum of 18
            // over 3 cases gives sqrt(18/2) = 3. A null cell or a bad row ends in the catch, which
            // returns whatever was read.
            if (column == INTileColumnId.VAR_STDDEV) {
                // special case for stddeviation computation
                if (row < this.mTable.length) {
                    int numCases = (int)this.mTable[row][INDEX_NUM_OF_CASES].doubleValue();
                    ret = new Double(Math.sqrt((ret.doubleValue()/(numCases - 1))));
                }
            }
            
        } catch (Exception ex) {
            // invalid row or column: return what has been read so far
        }
        
        return ret;
    }

    //
    // Member data
    //
    
    Double[][]          mTable = null;
    HashMap             mIndexColInfoMap = null;    // maps column index in this.mTable[][] to ColumnInfo object
    HashMap             mVariableColMap = new HashMap(); // maps "variable index" to "column index" in this.mTable[][]
    /**
     * The compute methods consume this iterator. If it is already exhausted, create() throws "no
     * records".
     */
    RecordIterator      mIterator = null;
    int                 mTotalRecords = 0;
    int                 mNumCols = 0; // number of columns in N-Tile
    Metadata            mMetadata = null;
    INTileSettings      mSettings = null;
    boolean             mHasAnyResponds = false;
    boolean             mDebug = false;
    
    // indexes in mTable[][] for all non-variable cells
    int INDEX_TILE = 0; 
    /**
     * The resulting layout is 0 tile, 1 cases, 2 responds, 3 % responds, 4 gain, 5 index, 6
     * weight, with variables from 7. With 3 active variables a row is 7 + 2*3 = 13 wide.
     */
    int INDEX_NUM_OF_CASES = this.INDEX_TILE + 1; 
    int INDEX_NUM_OF_RESPONDS = this.INDEX_NUM_OF_CASES + 1; 
    int INDEX_PERCENT_OF_RESPONDS = this.INDEX_NUM_OF_RESPONDS + 1; 
    int INDEX_GAIN_PERCENT = this.INDEX_PERCENT_OF_RESPONDS + 1;
    int INDEX_INDEX = this.INDEX_GAIN_PERCENT + 1; 
    /**
     * Holds 1 plus the records already counted in the row, and serves as the divisor in
     * updateMean/updateSumSq. getValue never exposes it.
     */
    int INDEX_WEIGHT = this.INDEX_INDEX + 1;
    int INDEX_START_VAR_INFO = this.INDEX_WEIGHT + 1; // start of variable-related information
    
    // indexes of all cells for variable
    int INDEX_MEAN = 0; // must be zero because mean is 1st column per variable 
    int INDEX_STDDEV = INDEX_MEAN + 1; // must be 1 because stddev is 2nd column per variable
    /**
     * Mode and percent reuse the mean and stddev offsets (0 and 1), which keeps getValue's offset
     * lookup shared.
     */
    int INDEX_MODE = 0;
    int INDEX_TARGET_PERCENT = INDEX_MODE + 1;

    
    /*
     * Private member functions
     */
    
    private int[] getRecordCountInEachTile() {
        // Returns the planned record count per tile. With cumulative statistics the counts are
        // running totals, and recordsInTile is compared against those totals.
        int numTiles = this.mSettings.getNumberOfTiles();
        int[] tiles = new int[numTiles];
        int ix;
        
        // evenly divide the given number of records in all tiles
        if (this.mTotalRecords >= numTiles) {
            // 98 records over 10 tiles gives 9 each plus 8 extras. When there are fewer records
            // than tiles, every tile starts at 0 and only the extras are placed.
            int divFactor = this.mTotalRecords/numTiles;
            
            for (ix=0;ix<numTiles;++ix)
                tiles[ix] = divFactor;
        }
        
        ix = 0;
        // With 3 records and 10 tiles the extras land in tiles 1, 3 and 5. Every other tile stays
        // at 0 cases.
        int extraRecords = this.mTotalRecords % numTiles;
        while (extraRecords > 0) {
            if (ix >= numTiles)
                ix = 1; // on wrap-around continue from index 1, so the extra cases go to alternate tiles
                        // Example: if there are 8 extra cases and 10 tiles, then spread this extra into tiles 1,3,5,7,9,2,4,6
            
            ++(tiles[ix]);
            
            ix += 2;
            extraRecords--;
        }
        
        if (this.mSettings.hasCumulativeStatistics()) {
            // update counts for next tile
            for (ix=1;ix<tiles.length;++ix) {
                // For example, counts [10, 9, 10] become [10, 19, 29].
                tiles[ix] = tiles[ix] + tiles[ix -1];
            }
        }
        
        if (this.mDebug) {
            System.out.println("Number of tiles: " + this.mSettings.getNumberOfTiles());
            for (ix=0;ix<tiles.length;++ix) {
                System.out.println("\tNumber of records in Tile-" + (ix+1) + ": " + tiles[ix]);
            }
        }
        
        return tiles;
    }
    
    
    /**
     * Per-tile statistics with an extra last row holding totals for the whole input. Continuous
     * variables get a running mean and sum of squares, categorical ones a mode and its percentage.
     */
    private void computeStats() {
        int[] numCasesInEachTile = getRecordCountInEachTile();
        int[] activeCols = this.mMetadata.getActiveColumns();
        int cix,col,tile,currentTile = 0;
        Record rec;
        Variable var;
        int recordsInTile = 0;
        int recordsRead = 0;
        int numResponds = 0;
        int cumulResponds = 0;
        // MIN_VALUE marks "no target". A target value equal to it would also read as unset.
        double targetCategoryFreq = Double.MIN_VALUE;
        double percentResponds = 0;
        double cumulPercentResponds = 0;
        int totalTile = 0;
        
        // initialize table
        this.mTable = new Double[this.mSettings.getNumberOfTiles() + 1][this.INDEX_START_VAR_INFO + (2*activeCols.length)];
        for (col=0;col<this.mTable.length - 1;++col) {
            // all initialize 
            this.mTable[col][this.INDEX_WEIGHT] = new Double(1.0); // all rows have this weight
            this.mTable[col][INDEX_TILE] = new Double(col + 1);
            this.mTable[col][INDEX_NUM_OF_CASES] = new Double(numCasesInEachTile[col]);
        }
        // The total row's tile cell is left null.
        totalTile = this.mTable.length - 1;
        this.mTable[totalTile][this.INDEX_WEIGHT] = new Double(1.0);
        this.mTable[totalTile][this.INDEX_NUM_OF_CASES] = new Double(this.mTotalRecords);
        
        setColumnIdentity();
        
        // get the target column and category if set in settings
        int targetColIndex = this.mMetadata.getTargetColumn();
        Variable targetVar = this.mMetadata.getVariable(targetColIndex);
        if (this.mSettings.getTargetCategory() != null && targetVar.getMeasurementLevel() != Variable.MLEVEL_CONTINUOUS) {
            targetCategoryFreq = this.mSettings.getTargetCategory().doubleValue();
        }

        // for continuous type columns the sum of squares is kept; the stddev is derived from it in getValue()
        HashMap colTileScoreMap = null; // map of distribution <col-id,score distribution>
        HashMap tableScoreMap = getNewScoreDistributionMap(); // for complete table
        
        
        // update mean and variance for each column in a tile / table
        while (this.mIterator.hasMore()) {
            rec = this.mIterator.next();            
            recordsInTile++;
            recordsRead++;
            
            // figure out the target column
            if (targetCategoryFreq != Double.MIN_VALUE) {
                // Responses are counted by exact double equality with the target category.
                if (rec.get(targetColIndex) == targetCategoryFreq)
                    numResponds++;
            }
            
            for (col=this.INDEX_START_VAR_INFO,cix=0;cix<activeCols.length;++cix) {
                if (colTileScoreMap == null) {
                    // if new tile is being processed then initialize
                    // the HashMap of <column-id,score distribution>
                    colTileScoreMap = getNewScoreDistributionMap();
                }
                
                int colId = activeCols[cix];
                double value = rec.get(colId);
                
                // figure out current variable and update it's distribution
                var = this.mMetadata.getVariable(colId);
                if (var != null) {
                    if (var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS) {
                        // Sum of squares must be updated before the mean, because it uses the mean
                        // from before this record.
                        updateSumSq(currentTile, col + this.INDEX_STDDEV, col + this.INDEX_MEAN, value); // update weighted sum-squares
                        updateSumSq(totalTile, col + this.INDEX_STDDEV, col + this.INDEX_MEAN, value); // update weighted sum-squares for "total tile"
                        updateMean(currentTile, col + this.INDEX_MEAN, value); // update weighted mean
                        updateMean(totalTile, col + this.INDEX_MEAN, value); // update weighted mean for "total tile"
                        
                        if (currentTile == 0 && recordsInTile == 1)
                            // just start processing so update the column-variable mapping
                            this.mVariableColMap.put(new Integer(colId), new Integer(col));
                        
                        // col only moves past continuous variables here. After the loop it points
                        // just beyond them, and setCategoryVariableStats places the categorical
                        // pairs from there.
                        col += 2;
                    }
                    else {
                        // is categorical
                        ((ScoreDistribution)colTileScoreMap.get(new Integer(colId))).add(value);
                        ((ScoreDistribution)tableScoreMap.get(new Integer(colId))).add(value);
                    }
                }
            }
            // The weight increment comes after the mean updates, so the next record divides by its
            // own 1-based position in the tile.
            this.mTable[currentTile][this.INDEX_WEIGHT] = new Double(this.mTable[currentTile][this.INDEX_WEIGHT].doubleValue() + 1.0); // increment the "sum-of-weights" column in current tile
            this.mTable[totalTile][this.INDEX_WEIGHT] = new Double(this.mTable[totalTile][this.INDEX_WEIGHT].doubleValue() + 1.0); // increment the "sum-of-weights" column in total tile
                
            // test if tile is processed completely
            if (recordsInTile < numCasesInEachTile[currentTile] && this.mIterator.hasMore()) {
                // A tile is finished once its planned count is reached or the iterator runs dry. A
                // short input still finishes the current tile, and the count check below then
                // throws.
                continue;
            }
            
            // finish the current tile
            // 1. set statistics
            // 2. calculate summary information
            // 3. set next current tile
            
            // do for each categorical column
            setCategoryVariableStats(colTileScoreMap, numCasesInEachTile[currentTile], currentTile, col);
            
            // calculate summary information
            cumulResponds += numResponds;
            // percentage responds is calculated only when the target is defined. Otherwise,
            //      all information is set to "null" for each row in the N-Tile table
            percentResponds = (double)numResponds/this.mTable[currentTile][this.INDEX_NUM_OF_CASES] * 100;
            // Overall percentage, e.g. 20 responses in 100 records gives 20.
            cumulPercentResponds = (double)cumulResponds/this.mTotalRecords * 100;
            // A tile with no responses keeps null in both response cells, not zero.
            if (numResponds > 0) {
                // target category is defined
                this.mHasAnyResponds = true;
                this.mTable[currentTile][INDEX_NUM_OF_RESPONDS] = new Double(numResponds);
                this.mTable[currentTile][INDEX_PERCENT_OF_RESPONDS] = new Double(percentResponds);
            }
            
            
            //
            // set next current tile
            //
            
            if (currentTile == this.mSettings.getNumberOfTiles() - 1) {
                //
                // handle special processing for "Total"
                //
                
                // for "totalTile": do for each categorical column
                setCategoryVariableStats(tableScoreMap, this.mTotalRecords, totalTile, col);
                
                // Gain is the tile's share of all responses, and index is the tile rate over the
                // overall rate. For example, 4 of 10 cases against 20 of 100 gives gain 20 and
                // index 2.0. The total row comes out at 100 and 1.0.
                if (this.mHasAnyResponds) {
                    this.mTable[totalTile][INDEX_NUM_OF_RESPONDS] = new Double(cumulResponds);
                    this.mTable[totalTile][INDEX_PERCENT_OF_RESPONDS] = new Double(cumulPercentResponds);
                    
                    // it is the last tile: calculate Gains and Index
                    for (tile=0; tile< this.mTable.length ;++tile) {
                        if (this.mTable[tile][this.INDEX_NUM_OF_RESPONDS] != null)
                            this.mTable[tile][this.INDEX_GAIN_PERCENT] = new Double(this.mTable[tile][this.INDEX_NUM_OF_RESPONDS].doubleValue()/cumulResponds * 100.0);
                        if (this.mTable[tile][INDEX_PERCENT_OF_RESPONDS] != null)
                            this.mTable[tile][INDEX_INDEX] = new Double(this.mTable[tile][this.INDEX_PERCENT_OF_RESPONDS].doubleValue()/cumulPercentResponds);
                    }
                }
                // Records beyond numRecords stay unread in the iterator.
                break; // exit while
            }
            
            // set next current tile
            recordsInTile = 0;
            // The response count restarts for each tile, while cumulResponds keeps the running
            // sum.
            numResponds = 0;
            currentTile++;
            // A fresh map per tile; tableScoreMap keeps accumulating for the total row.
            colTileScoreMap = null;
        }
        
        // Reached with zero records only when the iterator was empty from the start.
        if (recordsRead <= 0)
            throw new NTileAnalysisException("There are no records in input dataset.");
        
        if (recordsRead < this.mTotalRecords)
            throw new NTileAnalysisException("The number of records in dataset is lesser than the value passed as the \"number of rows\" parameter to \"NTileAnalysisFactory::createNTileTable()\"");
            
        // Without responses the width counts only tile, cases and the variable pairs, e.g. 2 + 2*3
        // = 8. toString reports this value minus one.
        if (hasResponds())
            this.mNumCols = this.INDEX_START_VAR_INFO + (2*activeCols.length);
        else
            this.mNumCols = this.INDEX_NUM_OF_CASES + 1 + (2*activeCols.length); // plus 1 for index "INDEX_TILE" column
    }
    

    /**
     * Cumulative statistics with no total row: tile k covers all records of tiles 1..k. Counters,
     * responses and category distributions are never reset between tiles.
     */
    private void computeCumulativeStats() {
        int[] numCasesInEachTile = getRecordCountInEachTile();
        int[] activeCols = this.mMetadata.getActiveColumns();
        int cix,col,tile,currentTile = 0;
        Record rec;
        Variable var;
        int recordsInTile = 0;
        int recordsRead = 0;
        int numResponds = 0;
        double targetCategoryFreq = Double.MIN_VALUE;
        double percentResponds = 0;
        
        // initialize table
        this.mTable = new Double[this.mSettings.getNumberOfTiles()][this.INDEX_START_VAR_INFO + (2*activeCols.length)];
        for (col=0;col<this.mTable.length;++col) {
            // all initialize 
            this.mTable[col][this.INDEX_WEIGHT] = new Double(1.0); // all rows have this weight
            this.mTable[col][INDEX_TILE] = new Double(col + 1);
            this.mTable[col][INDEX_NUM_OF_CASES] = new Double(numCasesInEachTile[col]);
        }
        
        setColumnIdentity();
        
        // get the target column and category if set in settings
        int targetColIndex = this.mMetadata.getTargetColumn();
        Variable targetVar = this.mMetadata.getVariable(targetColIndex);
        if (this.mSettings.getTargetCategory() != null && targetVar.getMeasurementLevel() != Variable.MLEVEL_CONTINUOUS) {
            targetCategoryFreq = this.mSettings.getTargetCategory().doubleValue();
        }
        
        // for continuous type columns the sum of squares is kept; the stddev is derived from it in getValue()
        HashMap colTileScoreMap = null; // map of distribution <col-id,score distribution>
        
        // update mean and variance for each column in a tile / table
        while (this.mIterator.hasMore()) {
            rec = this.mIterator.next();            
            recordsInTile++;
            recordsRead++;
            
            // figure out the target column
            if (targetCategoryFreq != Double.MIN_VALUE) {
                if (rec.get(targetColIndex) == targetCategoryFreq)
                    numResponds++;
            }
            
            for (col=this.INDEX_START_VAR_INFO,cix=0;cix<activeCols.length;++cix) {
                if (colTileScoreMap == null) {
                    // initialize the HashMap of <column-id,score distribution>
                    colTileScoreMap = getNewScoreDistributionMap();
                }
                
                int colId = activeCols[cix];
                double value = rec.get(colId);
                
                // figure out current variable and update it's distribution
                var = this.mMetadata.getVariable(colId);
                if (var != null) {
                    if (var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS) {
                        updateSumSq(currentTile, col + this.INDEX_STDDEV, col + this.INDEX_MEAN, value); // update weighted sum-squares
                        updateMean(currentTile, col + this.INDEX_MEAN, value); // update weighted mean
                        // cumulative means include values from all prior tiles, so we can directly copy from
                        // this tile to the next tile to make the calculation simpler.
                        int ixNextTile = currentTile + 1;
                        // Copying after each record lets the next tile continue the same running
                        // mean and sum of squares. The last record of a tile therefore leaves the
                        // next tile seeded with everything so far.
                        if (ixNextTile < this.mSettings.getNumberOfTiles()) {
                            // copy statistics for each column to next tile
                            this.mTable[ixNextTile][col + this.INDEX_STDDEV] = this.mTable[currentTile][col + this.INDEX_STDDEV]; // copy sum-squares
                            this.mTable[ixNextTile][col + this.INDEX_MEAN] = this.mTable[currentTile][col + this.INDEX_MEAN]; // copy mean
                        }
                        
                        if (currentTile == 0 && recordsInTile == 1)
                            // just start processing so update the column-variable mapping
                            this.mVariableColMap.put(new Integer(colId), new Integer(col));
                        
                        col += 2;
                    }
                    else {
                        // is categorical
                        ((ScoreDistribution)colTileScoreMap.get(new Integer(colId))).add(value);
                    }
                }
            }
            this.mTable[currentTile][this.INDEX_WEIGHT] = new Double(this.mTable[currentTile][this.INDEX_WEIGHT].doubleValue() + 1.0); // increment the "sum-of-weights" column in current tile
            // Copies the weight forward with the statistics, so the divisor keeps counting across
            // tiles.
            if (currentTile + 1 < this.mSettings.getNumberOfTiles())
                this.mTable[currentTile + 1][this.INDEX_WEIGHT] = this.mTable[currentTile][this.INDEX_WEIGHT]; // copy this sum-of-weight
                
            // test if tile is processed completely
            if (recordsInTile < numCasesInEachTile[currentTile] && this.mIterator.hasMore()) {
                continue;
            }
            
            // finish the current tile
            // 1. set statistics
            // 2. calculate summary information
            // 3. set next current tile
            
            // do for each categorical column
            setCategoryVariableStats(colTileScoreMap, numCasesInEachTile[currentTile], currentTile, col);
            
            // calculate summary information
            // percentage responds is calculated only when the target is defined. Otherwise,
            //      all information is set to "null" for each row in the N-Tile table
            percentResponds = (double)numResponds/this.mTable[currentTile][this.INDEX_NUM_OF_CASES] * 100;
            // percentResponds is cumulative here. On the last tile it equals the overall rate,
            // which the index below divides by.
            if (numResponds > 0) {
                // target category is defined
                this.mHasAnyResponds = true;
                this.mTable[currentTile][INDEX_NUM_OF_RESPONDS] = new Double(numResponds);
                this.mTable[currentTile][INDEX_PERCENT_OF_RESPONDS] = new Double(percentResponds);
            }
            
            
            //
            // set next current tile
            //
            
            if (currentTile == this.mSettings.getNumberOfTiles() - 1) {
                // last tile
                if (this.mHasAnyResponds) {
                    // it is the last tile: calculate Gains and Index
                    for (tile=0; tile< this.mTable.length ;++tile) {
                        // At the last tile numResponds holds all responses, so the gain is a
                        // cumulative share. The last tile always shows 100 and index 1.0.
                        if (this.mTable[tile][this.INDEX_NUM_OF_RESPONDS] != null)
                            this.mTable[tile][this.INDEX_GAIN_PERCENT] = new Double(this.mTable[tile][this.INDEX_NUM_OF_RESPONDS].doubleValue()/numResponds * 100);
                        if (this.mTable[tile][this.INDEX_NUM_OF_RESPONDS] != null)
                            this.mTable[tile][this.INDEX_INDEX] = new Double(this.mTable[tile][this.INDEX_PERCENT_OF_RESPONDS].doubleValue()/percentResponds);
                    }
                }
                //don't "return" -- exit this while and continue testing for errors
                break;
            }
            
            // set next current tile; record count, responds and distributions stay cumulative
            currentTile++;
        }
        
        if (recordsRead <= 0)
            throw new NTileAnalysisException("There are no records in input dataset.");
        
        if (recordsRead < this.mTotalRecords)
            throw new NTileAnalysisException("The number of records in dataset is lesser than the value passed as the \"number of rows\" parameter to \"NTileAnalysisFactory::createNTileTable()\"");
        
        if (hasResponds())
            this.mNumCols = this.INDEX_START_VAR_INFO + (2*activeCols.length);
        else
            this.mNumCols = this.INDEX_NUM_OF_CASES + 1 + (2*activeCols.length); // plus 1 for index "INDEX_TILE" column
    }
    
    
    /**
     * Builds one distribution per categorical active variable, keyed by column id. Continuous
     * variables and ids with no Variable get no entry.
     */
    private HashMap getNewScoreDistributionMap() {
        int[] activeCols = this.mMetadata.getActiveColumns();
        HashMap map = new HashMap();
        
        for (int ix=0;ix<activeCols.length;ix++) {
            Variable var = this.mMetadata.getVariable(activeCols[ix]);
            
            if (var == null || var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS)
                continue;
            map.put(new Integer(activeCols[ix]), new ScoreDistribution());
        }
        
        return map;
    }

    
    /**
     * col is the first free column after the continuous pairs. Each categorical variable, in
     * active-column order, takes the next two columns.
     */
    private void setCategoryVariableStats(HashMap colTileScoreMap, int tileCaseCount, int tile, int col) {
        int[] activeCols = this.mMetadata.getActiveColumns();
        int ix;
        
        for (ix=0;ix<activeCols.length;ix++) {
            Variable var = this.mMetadata.getVariable(activeCols[ix]);
            if (var == null || var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS)
                continue;
            
            ScoreDistribution scoredist = (ScoreDistribution)colTileScoreMap.get(new Integer(activeCols[ix]));
            Double mode = scoredist.getDominantCategory();
            this.mTable[tile][col + INDEX_MODE] = mode;
            
            // The percentage is for cases equal to the mode. For example, a mode seen 6 times in
            // 20 cases gives 30. In cumulative mode tileCaseCount is the running total.
            int freq = scoredist.getCount(mode);
            this.mTable[tile][col + INDEX_TARGET_PERCENT] = new Double((double)freq/tileCaseCount * 100); // calculate % for target category
            
            // The column mapping is recorded once, on the first tile, because every row uses the
            // same layout.
            if (tile == 0) // this should be called only for one tile
                this.mVariableColMap.put(new Integer(activeCols[ix]), new Integer(col));
            
            // increment column in N-tile table for next variable's info
            col += 2; 
        }
    }
    
    
    /**
     * Running mean. The weight cell must already count this record, e.g. mean 2 with value 4 and
     * weight 2 gives 3.
     */
    private void updateMean(int row,int col,double value) {
        double wt = this.mTable[row][this.INDEX_WEIGHT];
        double oldmean = this.mTable[row][col] != null ? this.mTable[row][col] : 0;
        
        double newmean = oldmean + (value - oldmean)/wt; 
        this.mTable[row][col] = new Double(newmean);
    }
    
    
    /**
     * Welford update using the mean from before this record. For values 2 then 4, the first adds 0
     * and the second adds (1/2)*(4-2)^2 = 2, which equals the sum of squared deviations from 3.
     */
    private void updateSumSq(int row,int sumsqcol,int meancol,double value) {
        double wt = this.mTable[row][this.INDEX_WEIGHT];
        double oldmean = this.mTable[row][meancol] != null ? this.mTable[row][meancol] : 0;
        double sumsq = this.mTable[row][sumsqcol] != null ? this.mTable[row][sumsqcol] : 0;
        
        double newsumsq = sumsq + (wt-1)/wt * (value - oldmean)*(value - oldmean);
        this.mTable[row][sumsqcol] = new Double(newsumsq);
    }
    
    
    /**
     * Rebuilds the map from table index to ColumnInfo. INDEX_WEIGHT gets no entry, and variables
     * with no Variable object take no columns.
     */
    private void setColumnIdentity() {
        int[] activeCols = this.mMetadata.getActiveColumns();
        int cix, col;
        Variable var;
        
        // initialize array of column information
        this.mIndexColInfoMap = new HashMap();
        
        // set global information
        this.mIndexColInfoMap.put(new Integer(this.INDEX_TILE), new ColumnInfo(INTileColumnId.TILE));
        this.mIndexColInfoMap.put(new Integer(this.INDEX_NUM_OF_CASES), new ColumnInfo(INTileColumnId.NUM_OF_CASES));
        this.mIndexColInfoMap.put(new Integer(this.INDEX_NUM_OF_RESPONDS), new ColumnInfo(INTileColumnId.NUM_OF_RESPONDS));
        this.mIndexColInfoMap.put(new Integer(this.INDEX_PERCENT_OF_RESPONDS), new ColumnInfo(INTileColumnId.PERCENT_OF_RESPONDS));
        this.mIndexColInfoMap.put(new Integer(this.INDEX_GAIN_PERCENT), new ColumnInfo(INTileColumnId.GAIN_PERCENT));
        this.mIndexColInfoMap.put(new Integer(this.INDEX_INDEX), new ColumnInfo(INTileColumnId.INDEX));
        
        int offset = this.INDEX_START_VAR_INFO;
        for (col=offset,cix=0;cix<activeCols.length;++cix) {
            int colId = activeCols[cix];
            
            // figure out current variable and update it's distribution
            var = this.mMetadata.getVariable(colId);
            if (var != null) {
                if (var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS) {
                    // set first sub-column (mean)
                    this.mIndexColInfoMap.put(new Integer(col + this.INDEX_MEAN), new ColumnInfo(INTileColumnId.VAR_AVERAGE, colId));
                    
                    // set second sub-column (stddev)
                    this.mIndexColInfoMap.put(new Integer(col + this.INDEX_STDDEV), new ColumnInfo(INTileColumnId.VAR_STDDEV, colId));
                    col += 2;
                }
                else {
                    // set first sub-column (mode)
                    this.mIndexColInfoMap.put(new Integer(col + this.INDEX_MODE), new ColumnInfo(INTileColumnId.VAR_MODE, colId));
                    
                    // set second sub-column (target freq %)
                    this.mIndexColInfoMap.put(new Integer(col + this.INDEX_TARGET_PERCENT), new ColumnInfo(INTileColumnId.VAR_TARGET_PERCENT, colId));
                    col += 2;
                }
            }
        }
        
        if (this.mDebug) {
            // Walks indexes 0..size-1, so any index without an entry prints as null.
            for (col=0;col<this.mIndexColInfoMap.size();col++) {
                ColumnInfo ci = (ColumnInfo)this.mIndexColInfoMap.get(new Integer(col));
                System.out.println("Index: " + col + " - " + ci);
            }
        }
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    
    public String toString() {
        // Returns an empty string before create(), since the layout depends on metadata.
        if (this.mMetadata == null)
            return "";
        
        String text = "------------ Begin - N-Tile Table ------------";
        // Uses the default locale's number format with up to 5 fraction digits and no grouping.
        NumberFormat numformat = NumberFormat.getNumberInstance();
        numformat.setMaximumFractionDigits(5);
        numformat.setGroupingUsed(false);
        
        int row = 0, numRows = getNumRows(), col = 0, dataCol = 0;
        
        text += "\n\nNumber of rows: " + numRows;
        text += "\nAvailable columns: " + (this.mNumCols - 1);
        
        //
        // set column headers
        //
        text += "\n\tTile";
        text += "\n\tNumber of cases";
        if (this.mHasAnyResponds) {
            text += "\n\tNumber of responds";
            text += "\n\tPercent of responds";
            text += "\n\tGains";
            text += "\n\tIndex";
        }
        
        int ctr=0, activeCols[] = this.mMetadata.getActiveColumns();
        for (col=this.INDEX_START_VAR_INFO;col<this.INDEX_START_VAR_INFO + (2 * activeCols.length);col++) {
            for (ctr=0;ctr<activeCols.length;ctr++) {
                // a. get column in N-Tile table that corresponds to "this" variable
                // b. if the column is same as "col" above, then set this variable's information
                Integer nTileTableCol = (Integer)this.mVariableColMap.get(new Integer(activeCols[ctr]));
                if (nTileTableCol != null && nTileTableCol.intValue() == col) {
                    Variable var = this.mMetadata.getVariable(activeCols[ctr]);
                    if (var != null) {
                        String varName = var.getDisplayLabel();
                        // An empty display label falls back to the variable's column index.
                        if (varName.equals(""))
                            varName = String.valueOf((var.getColumnIndex()));
                        if (var.getMeasurementLevel() == Variable.MLEVEL_CONTINUOUS) {
                            text += "\n\tMean for variable \"" + varName + "\"";
                            text += "\n\tSum-square for variable \"" + varName + "\"";
                        }
                        else {
                            text += "\n\tMode for variable \"" + varName + "\"";
                            text += "\n\tPercent of cases for variable \"" + varName + "\"";
                        }
                    }
                }
            }
        }
        
        text += "\nTable Values...\n\n";
        
        //
        // table values
        //
        for (row=0;row<this.mTable.length;row++) {
            // print "unsummarized" portion
            dataCol = 0;
            // The continuous pair prints the raw sum of squares, not the stddev that getValue
            // derives.
            for (col=0;col<this.INDEX_START_VAR_INFO - 1/*last column is weight--skip it*/;col++) {
                // Without any responses, the response, gain and index columns are dropped and only
                // tile and cases remain.
                if (col > this.INDEX_NUM_OF_CASES && this.mHasAnyResponds == false)
                    // dont show columns when values are "null"
                    continue;
                
                Double data = this.mTable[row][col];
                text += (data == null ? "." : numformat.format(data)) + "\t";
            }
            
            // print "summary" of columns
            for (col=this.INDEX_START_VAR_INFO,dataCol=0;col<this.INDEX_START_VAR_INFO + (2 * activeCols.length);col++) {
                Double data = this.mTable[row][col];
                text += (data == null ? "." : numformat.format(data)) + "\t";
            }
            text += "\n" ;
        }
        
        text += "\n------------ End   - N-Tile Table ------------";
        return text;
    }
}
