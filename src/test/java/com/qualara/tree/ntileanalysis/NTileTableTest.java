/*
 * Builds NTileTables through NTileAnalysisFactory from four in-memory records split into two
 * tiles. The tests check per-tile case and response counts, the statistics per variable, the total
 * row, the cumulative form and the messages for invalid input. records() wraps a double[][] as a
 * RecordIterator whose Records read and write the row arrays directly. metadata() makes column 2
 * the nominal target and leaves it out of the active columns, and table() fixes two tiles with
 * target category 1.
 */
package com.qualara.tree.ntileanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.tree.datasource.dataset.Record;
import com.qualara.tree.datasource.dataset.RecordIterator;
import com.qualara.tree.datasource.metadata.Metadata;
import com.qualara.tree.datasource.metadata.Variable;

import org.junit.Test;

public class NTileTableTest
{
    // columns: age, amount (continuous), target, kind (categorical)
    private static final double[][] RECORDS = {{10, 100, 0, 1}, {20, 200, 1, 1}, {30, 300, 1, 2}, {40, 400, 0, 2}};
    private static final int AGE = 0;
    private static final int AMOUNT = 1;
    private static final int KIND = 3;

    private static RecordIterator records(final double[][] rows)
    {
        // The Records returned share the arrays of rows, so a put or putAll through them changes
        // RECORDS for every later test.
        return new RecordIterator()
        {
            private int mNext = 0;

            public boolean hasMore()
            {
                return mNext < rows.length;
            }

            public Record next()
            {
                final double[] row = rows[mNext++];
                return new Record()
                {
                    public void put(int index, double value)
                    {
                        row[index] = value;
                    }

                    public void putAll(double[] values)
                    {
                        // Copies row.length values, so values must be at least as long as the row.
                        System.arraycopy(values, 0, row, 0, row.length);
                    }

                    public double get(int index)
                    {
                        return row[index];
                    }

                    public double[] getAll()
                    {
                        return row;
                    }
                };
            }

            public int getFailReason()
            {
                // Always reports success, so iteration never stops on a failure.
                return ITERATION_RESULT_SUCCESS;
            }
        };
    }

    private static Metadata metadata()
    {
        Metadata metadata = new Metadata();
        metadata.addVariable(new Variable(AGE, Variable.MLEVEL_CONTINUOUS));
        metadata.addVariable(new Variable(AMOUNT, Variable.MLEVEL_CONTINUOUS));
        metadata.addVariable(new Variable(2, Variable.MLEVEL_NOMINAL));
        metadata.addVariable(new Variable(KIND, Variable.MLEVEL_NOMINAL));
        metadata.setTargetColumn(2);
        // The active columns leave out the target column 2, so statistics per variable exist for
        // age, amount and kind.
        metadata.setActiveColumns(new int[] {AGE, AMOUNT, KIND});
        return metadata;
    }

    private static INTileTable table(double[][] rows, int numberOfRecords, boolean cumulative)
    {
        INTileSettings settings = NTileAnalysisFactory.createNTileSettings();
        settings.setNumberOfTiles(2);
        settings.setTargetCategory(Double.valueOf(1));
        settings.setHasCumulativeStatistics(cumulative);
        // numberOfRecords is passed apart from the iterator; rejectsInvalidInput relies on it
        // disagreeing with the rows.
        return NTileAnalysisFactory.createNTileTable(records(rows), numberOfRecords, metadata(), settings);
    }

    @Test
    public void tilesWithTotal()
    {
        INTileTable table = table(RECORDS, 4, false);

        assertEquals(3, table.getNumRows());
        assertTrue(table.hasResponds());
        for (int tile = 0; tile < 2; tile++)
        {
            // Each tile has 2 cases and 1 responder, so response is 50 % and gain is 1 of 2 = 50
            // %. The index is a ratio, not a percent: 50 % / 50 % = 1.
            assertEquals(2, table.getValue(tile, INTileColumnId.NUM_OF_CASES), 1e-9);
            assertEquals(1, table.getValue(tile, INTileColumnId.NUM_OF_RESPONDS), 1e-9);
            assertEquals(50, table.getValue(tile, INTileColumnId.PERCENT_OF_RESPONDS), 1e-9);
            assertEquals(50, table.getValue(tile, INTileColumnId.GAIN_PERCENT), 1e-9);
            assertEquals(1, table.getValue(tile, INTileColumnId.INDEX), 1e-9);
            assertEquals(100, table.getValue(tile, INTileColumnId.VAR_TARGET_PERCENT, KIND), 1e-9);
        }
        assertEquals(15, table.getValue(0, INTileColumnId.VAR_AVERAGE, AGE), 1e-9);
        assertEquals(150, table.getValue(0, INTileColumnId.VAR_AVERAGE, AMOUNT), 1e-9);
        assertEquals(35, table.getValue(1, INTileColumnId.VAR_AVERAGE, AGE), 1e-9);
        assertEquals(350, table.getValue(1, INTileColumnId.VAR_AVERAGE, AMOUNT), 1e-9);
        // Standard deviations divide by n - 1. Ages 10 and 20 have mean 15 and squared deviations
        // 25 + 25 = 50, so the result is sqrt(50 / 1); amounts 300 and 400 give sqrt(5000).
        assertEquals(Math.sqrt(50), table.getValue(0, INTileColumnId.VAR_STDDEV, AGE), 1e-9);
        assertEquals(Math.sqrt(5000), table.getValue(1, INTileColumnId.VAR_STDDEV, AMOUNT), 1e-9);
        // Kind is 1 in both rows of tile 0 and 2 in both rows of tile 1.
        assertEquals(1, table.getValue(0, INTileColumnId.VAR_MODE, KIND), 1e-9);
        assertEquals(2, table.getValue(1, INTileColumnId.VAR_MODE, KIND), 1e-9);

        // total row
        assertEquals(4, table.getValue(2, INTileColumnId.NUM_OF_CASES), 1e-9);
        // The total row comes after the two tiles, at index 2, and covers all four records and
        // both responders.
        assertEquals(2, table.getValue(2, INTileColumnId.NUM_OF_RESPONDS), 1e-9);
        assertEquals(100, table.getValue(2, INTileColumnId.GAIN_PERCENT), 1e-9);
        assertEquals(250, table.getValue(2, INTileColumnId.VAR_AVERAGE, AMOUNT), 1e-9);
        // Amounts 100 to 400 have mean 250 and squared deviations 22500 + 2500 + 2500 + 22500 =
        // 50000, divided by n - 1 = 3.
        assertEquals(Math.sqrt(50000.0 / 3), table.getValue(2, INTileColumnId.VAR_STDDEV, AMOUNT), 1e-9);
        assertEquals(50, table.getValue(2, INTileColumnId.VAR_TARGET_PERCENT, KIND), 1e-9);
    }

    @Test
    public void cumulativeTiles()
    {
        INTileTable table = table(RECORDS, 4, true);

        // The cumulative table has no separate total row: its last row already covers all four
        // records.
        assertEquals(2, table.getNumRows());
        assertEquals(15, table.getValue(0, INTileColumnId.VAR_AVERAGE, AGE), 1e-9);
        assertEquals(150, table.getValue(0, INTileColumnId.VAR_AVERAGE, AMOUNT), 1e-9);
        assertEquals(4, table.getValue(1, INTileColumnId.NUM_OF_CASES), 1e-9);
        assertEquals(2, table.getValue(1, INTileColumnId.NUM_OF_RESPONDS), 1e-9);
        assertEquals(50, table.getValue(1, INTileColumnId.PERCENT_OF_RESPONDS), 1e-9);
        assertEquals(100, table.getValue(1, INTileColumnId.GAIN_PERCENT), 1e-9);
        assertEquals(1, table.getValue(1, INTileColumnId.INDEX), 1e-9);
        assertEquals(25, table.getValue(1, INTileColumnId.VAR_AVERAGE, AGE), 1e-9);
        assertEquals(250, table.getValue(1, INTileColumnId.VAR_AVERAGE, AMOUNT), 1e-9);
        // Ages 10 to 40 have mean 25 and squared deviations 225 + 25 + 25 + 225 = 500, divided by
        // 3.
        assertEquals(Math.sqrt(500.0 / 3), table.getValue(1, INTileColumnId.VAR_STDDEV, AGE), 1e-9);
        assertEquals(Math.sqrt(50000.0 / 3), table.getValue(1, INTileColumnId.VAR_STDDEV, AMOUNT), 1e-9);
        assertEquals(50, table.getValue(1, INTileColumnId.VAR_TARGET_PERCENT, KIND), 1e-9);
    }

    @Test
    public void rejectsInvalidInput()
    {
        // Each case pairs a label with the prefix its exception message must start with. "5"
        // claims five records when four exist, and "0 records" passes no rows with a count of 4.
        String[][] cases = {
            {"null", "Invalid input to method creating \"NTileTable\"."},
            {"5", "The number of records in dataset is lesser than"},
            {"0 records", "There are no records in input dataset."}};
        for (String[] c : cases)
        {
            try
            {
                if (c[0].equals("null"))
                    NTileAnalysisFactory.createNTileTable(null, 4, metadata(), NTileAnalysisFactory.createNTileSettings());
                else if (c[0].equals("5"))
                    table(RECORDS, 5, false);
                else
                    table(new double[0][], 4, false);
                // Reached only when no exception is thrown; the message is the case label.
                fail(c[0]);
            }
            catch (NTileAnalysisException e)
            {
                // The actual message is passed as the failure text, so a mismatch shows it.
                assertTrue(e.getMessage(), e.getMessage().startsWith(c[1]));
            }
        }
    }
}
