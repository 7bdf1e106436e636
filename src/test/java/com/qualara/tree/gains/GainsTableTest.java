/*
 * Checks GainsTable on credit.pmml and on flat trees from TestModels. It covers node-by-node,
 * cumulative and percentile tables, profit columns and sort order, sorting a test table by a
 * training table, and the statuses create returns for bad settings. Each test builds settings,
 * calls create and reads rows through getNumNodes, getNode and getValue. The expected numbers for
 * credit.pmml come from three leaves: node 4 (40 of 45), node 3 (10 of 25) and node 1 (10 of 30).
 * That gives 100 cases, 60 of them in category 1.0, for an overall rate of 0.6.
 */
package com.qualara.tree.gains;

import static com.qualara.tree.TestModels.flatTree;
import static com.qualara.tree.TestModels.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.treemodel.ITreeModel;

import org.junit.Test;

public class GainsTableTest
{
    /**
     * Every table here uses 25 % increments, so a percentile table made with these settings has
     * four rows, as percentileTable asserts.
     */
    private static GainsSettings settings(GainsType type, String targetCategory)
    {
        GainsSettings settings = new GainsSettings();
        settings.setType(type);
        settings.setTargetCategory(targetCategory);
        settings.setPercentileIncrement(PercentileIncrement.TWENTYFIVE);
        return settings;
    }

    /**
     * Joins a row's node ids with single spaces, for example "4 3"; a row with no nodes gives the
     * empty string.
     */
    private static String nodes(GainsTable table, int row)
    {
        String ids = "";
        for (int i = 0; i < table.getNumNodes(row); i++)
            ids += (i > 0 ? " " : "") + table.getNode(row, i).getId();
        return ids;
    }

    @Test
    public void nodeByNodeTableForTargetCategory()
    {
        GainsTable table = new GainsTable();
        assertFalse(table.create(settings(GainsType.NODE_BY_NODE, "1.0"), load("credit.pmml")).isError());

        // leaves sorted by response: node 4 (40 of 45), node 3 (10 of 25), node 1 (10 of 30)
        assertEquals(3, table.getNumRows());
        assertEquals("4", nodes(table, 0));
        assertEquals("1", nodes(table, 2));
        assertTrue(table.hasColumn(GainsColumnId.RESPONSE));
        assertFalse(table.hasColumn(GainsColumnId.PROFIT));
        assertEquals(45, table.getValue(0, GainsColumnId.NODE_N), 1e-9);
        assertEquals(40, table.getValue(0, GainsColumnId.GAIN_N), 1e-9);
        // Gain % is node responders over all responders: 40 / 60 = 66.7. Response is 40 / 45 =
        // 88.9 %, and the index divides that rate by the overall 0.6 to give 148.1.
        assertEquals(100.0 * 40 / 60, table.getValue(0, GainsColumnId.GAIN_PERCENT), 1e-9);
        assertEquals(100.0 * 40 / 45, table.getValue(0, GainsColumnId.RESPONSE), 1e-9);
        assertEquals(100.0 * (40.0 / 45) / 0.6, table.getValue(0, GainsColumnId.INDEX), 1e-9);
        // The sort key is a fraction, not a percent: row 1 is node 3, and 10 / 25 = 0.4.
        assertEquals(0.4, table.getSortKeyValue(1), 1e-9);
        assertTrue(table.toString().contains("Nodes ( 4)"));
    }

    @Test
    public void cumulativeTable()
    {
        GainsTable table = new GainsTable();
        assertFalse(table.create(settings(GainsType.CUMULATIVE, "1.0"), load("credit.pmml")).isError());

        assertEquals(3, table.getNumRows());
        assertEquals("3", nodes(table, 1));
        // Row 1 adds node 3 to node 4: 45 + 25 = 70 cases and 40 + 10 = 50 responders, a response
        // of 71.4 %. The last row reaches all 60 responders, so its gain is 100.
        assertEquals(70, table.getValue(1, GainsColumnId.NODE_N), 1e-9);
        assertEquals(50, table.getValue(1, GainsColumnId.GAIN_N), 1e-9);
        assertEquals(100.0 * 50 / 70, table.getValue(1, GainsColumnId.RESPONSE), 1e-9);
        assertEquals(100, table.getValue(2, GainsColumnId.GAIN_PERCENT), 1e-9);
    }

    @Test
    public void percentileTable()
    {
        GainsTable table = new GainsTable();
        assertFalse(table.create(settings(GainsType.PERCENTILE, "1.0"), load("credit.pmml")).isError());

        // With 100 cases in response order, node 4 holds cases 1-45, node 3 holds 46-70 and node 1
        // holds 71-100. The row limits 25, 50, 75 and 100 therefore cut across node 4, then nodes
        // 4 and 3, then nodes 3 and 1, then node 1.
        assertEquals(4, table.getNumRows());
        String[] expected = {"4", "4 3", "3 1", "1"};
        for (int row = 0; row < 4; row++)
        {
            assertEquals(expected[row], nodes(table, row));
            assertEquals(25.0 * (row + 1), table.getValue(row, GainsColumnId.PERCENTILE_N), 1e-9);
        }
        // the 50 % row: node 4 whole and 5 of node 3's 25 cases
        assertEquals(84, table.getValue(1, GainsColumnId.RESPONSE), 1e-9);
        // Percentile rows accumulate. Node 4 gives 40 responders and 5 of node 3's cases at its
        // rate of 0.4 give 2 more, for 42 in 50 cases: a response of 84 % and a gain of 42 / 60 =
        // 70 %.
        assertEquals(70, table.getValue(1, GainsColumnId.GAIN_PERCENT), 1e-9);
    }

    @Test
    public void profitTableWithRevenuesAndExpensesAndSortOrder()
    {
        // With no target category the rows are ranked by profit per case. Category 1.0 earns 10
        // and costs 2, and category 0.0 costs 2.
        GainsSettings settings = settings(GainsType.NODE_BY_NODE, null);
        settings.setCategoryRevenue("1.0", 10);
        settings.setCategoryExpense("0.0", 2);
        settings.setCategoryExpense("1.0", 2);
        GainsTable table = new GainsTable();
        assertFalse(table.create(settings, load("credit.pmml")).isError());

        // node 4: (40 * (10 - 2) - 5 * 2) / 45 per case; the root: (60 * 8 - 40 * 2) / 100 = 4
        double profit = (40.0 * 8 - 5 * 2) / 45;
        assertEquals("4", nodes(table, 0));
        assertEquals(profit, table.getValue(0, GainsColumnId.PROFIT), 1e-9);
        assertEquals(2, table.getValue(0, GainsColumnId.EXPENSE), 1e-9);
        // Both categories cost 2, so the expense per case is 2. ROI is 100 * 6.89 / 2 = 344.4, and
        // the index compares with the root's profit of 4: 100 * 6.89 / 4 = 172.2.
        assertEquals(100 * profit / 2, table.getValue(0, GainsColumnId.ROI), 1e-9);
        assertEquals(100 * profit / 4, table.getValue(0, GainsColumnId.INDEX), 1e-9);

        // Profits per case are node 1 (10 * 8 - 20 * 2) / 30 = 1.33, node 3 (10 * 8 - 15 * 2) / 25
        // = 2 and node 4 6.89, so ascending order puts node 1 first and node 4 last.
        settings.setSortOrder(SortOrder.ASCENDING);
        table = new GainsTable();
        table.create(settings, load("credit.pmml"));
        assertEquals("1", nodes(table, 0));
        assertEquals("4", nodes(table, 2));
    }

    @Test
    public void testSampleSortedByTrainingTable()
    {
        ITreeModel model = load("credit.pmml");
        GainsTable training = new GainsTable();
        training.create(settings(GainsType.NODE_BY_NODE, "1.0"), model);

        GainsSettings settings = settings(GainsType.NODE_BY_NODE, "1.0");
        settings.setDataSample(DataSample.TEST);
        settings.setSortKey(DataSample.TRAINING);
        GainsTable test = new GainsTable();
        // The test table takes the training table as its sort key, and the same object must come
        // back from getTrainingGainsTable.
        assertFalse(test.create(settings, model, training).isError());
        assertSame(training, test.getTrainingGainsTable());
        assertEquals("4", nodes(test, 0));
        assertEquals("3", nodes(test, 1));
    }

    @Test
    public void mendedSlips()
    {
        ITreeModel model = load("credit.pmml");

        // an unknown target category is an error for every table type
        GainsTable table = new GainsTable();
        assertEquals(GainsStatus.INVALID_TARGET_CATEGORY, table.create(settings(GainsType.PERCENTILE, "7.0"), model));
        // A failed create returns the status and leaves the table without rows.
        assertEquals(0, table.getNumRows());

        // a training table cannot be sorted by the test sample
        GainsSettings settings = settings(GainsType.NODE_BY_NODE, "1.0");
        settings.setSortKey(DataSample.TEST);
        assertEquals(GainsStatus.TEST_SAMPLE_SORT_UNAVAILABLE, new GainsTable().create(settings, model));

        // cumulative and percentile tables keep the training table they are given
        GainsTable training = new GainsTable();
        training.create(settings(GainsType.NODE_BY_NODE, "1.0"), model);
        for (GainsType type : new GainsType[] {GainsType.CUMULATIVE, GainsType.PERCENTILE})
        {
            table = new GainsTable();
            table.create(settings(type, "1.0"), model, training);
            // The message names the table type, so a failure shows which type dropped the training
            // table.
            assertSame(type.toString(), training, table.getTrainingGainsTable());
        }

        // leaves with cumulative counts 15, 40, 75, 100: a node used up by a row is not linked again
        table = new GainsTable();
        // Response rates are 1.0, 0.8, 0.43 and 0.2, so the leaves keep the order 1 to 4. Node 3
        // ends exactly at case 75, the third row's limit, so the fourth row holds only node 4.
        table.create(settings(GainsType.PERCENTILE, "1.0"), flatTree(new int[][] {{0, 15}, {5, 20}, {20, 15}, {20, 5}}));
        String[] expected = {"1 2", "2 3", "3", "4"};
        for (int row = 0; row < 4; row++)
            assertEquals(expected[row], nodes(table, row));

        // N = 150 at 57 %: the row holds 86 cases, 85 of the first leaf and one of the second
        settings = settings(GainsType.PERCENTILE, "1.0");
        settings.setPercentileIncrement(PercentileIncrement.ONE);
        table = new GainsTable();
        table.create(settings, flatTree(new int[][] {{5, 80}, {55, 10}}));
        // Row 56 is the 57th one-percent row. Its limit is 0.57 * 150 = 85.5, and the expected 86
        // takes that half case up; the first leaf has 85 cases, so one case comes from the second.
        assertEquals(86, table.getValue(56, GainsColumnId.PERCENTILE_N), 1e-9);
        assertEquals("1 2", nodes(table, 56));

        // many tied leaves sort without breaking the comparator's contract
        int[][] leaves = new int[32][];
        // Leaves at i % 3 == 1 (ids 2, 5, 8, ...) share the top rate of 0.8. The assertions below
        // expect tied leaves in id order.
        for (int i = 0; i < leaves.length; i++)
            leaves[i] = new int[][] {{5, 5}, {2, 8}, {8, 2}}[i % 3];
        table = new GainsTable();
        assertFalse(table.create(settings(GainsType.NODE_BY_NODE, "1.0"), flatTree(leaves)).isError());
        assertEquals(32, table.getNumRows());
        assertEquals("2", nodes(table, 0));
        assertEquals("5", nodes(table, 1));

        // an empty leaf written without a ScoreDistribution
        assertFalse(new GainsTable().create(settings(GainsType.NODE_BY_NODE, "1.0"), flatTree(new int[][] {{0, 0}, {3, 3}})).isError());
    }
}
