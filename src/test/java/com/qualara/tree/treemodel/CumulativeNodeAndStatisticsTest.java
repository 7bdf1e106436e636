/*
 * Tests pooling several tree nodes into one cumulative node, and the statistics a loaded model
 * reports. For classification, category counts are summed and percentages are taken over the
 * pooled total. For regression, mean and standard deviation are pooled from each node's count,
 * mean and sd, and bin sizes are summed. Any unknown node id makes the factory return null.
 */
package com.qualara.tree.treemodel;

import static com.qualara.tree.TestModels.flatTree;
import static com.qualara.tree.TestModels.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CumulativeNodeAndStatisticsTest
{
    @Test
    public void poolsClassificationNodes()
    {
        ITreeNode node = ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 3}, load("credit.pmml"));

        // node 1: 20 / 10, node 3: 15 / 10
        assertEquals(55, node.getNodeSize(), 1e-9);
        // The percentage equals the size because the credit tree holds 100 cases in all.
        assertEquals(55, node.getPercentageNodeSize(), 1e-9);
        // 20 + 15 cases of category 0.0 from nodes 1 and 3; the next line's 20 is 10 + 10 of
        // category 1.0.
        assertEquals(35, node.getClsInfo().getCategoryCount("0.0"), 1e-9);
        assertEquals(20, node.getClsInfo().getCategoryCount("1.0"), 1e-9);
        // 35 of 55 pooled cases, about 63.6 percent.
        assertEquals(100.0 * 35 / 55, node.getClsInfo().getCategoryPercent("0.0"), 1e-9);

        // a later node id that the model does not know
        assertNull(ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 99}, load("credit.pmml")));

        // a leaf whose ScoreDistribution leaves out a zero count
        node = ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 2}, flatTree(new int[][] {{0, 4}, {3, 3}}));
        // Rows {0, 4} and {3, 3} give 4 + 6 = 10 cases; the absent zero counts as 0, so category
        // 0.0 holds 0 + 3 = 3 and category 1.0 holds 4 + 3 = 7, which is 70 percent.
        assertEquals(10, node.getNodeSize(), 1e-9);
        assertEquals(3, node.getClsInfo().getCategoryCount("0.0"), 1e-9);
        assertEquals(70, node.getClsInfo().getCategoryPercent("1.0"), 1e-9);
    }

    @Test
    public void poolsRegressionNodes()
    {
        ITreeNode node = ACumulativeNodeFactory.createCumulativeNode(new int[] {1, 2}, load("amount.pmml"));

        // 25 cases with mean 110 and sd 20, 15 cases with mean 210 and sd 30
        double mean = (25 * 110 + 15 * 210) / 40.0;
        // Rebuilds each node's raw sum of squares as (n - 1) * sd^2 + n * mean^2; the pooled mean
        // is 5900 / 40 = 147.5.
        double sumSq = 24 * 400 + 25 * 110 * 110 + 14 * 900 + 15 * 210 * 210;
        assertEquals(40, node.getNodeSize(), 1e-9);
        assertEquals(mean, node.getRegInfo().getMean(), 1e-9);
        // The pooled sd uses the sample denominator, n - 1 = 39.
        assertEquals(Math.sqrt((sumSq - 40 * mean * mean) / 39), node.getRegInfo().getStdDev(), 1e-9);
        // The bin sizes are summed over the two nodes; node 2 alone holds 13 high cases.
        assertEquals(20, node.getRegInfo().getBinSize("low"), 1e-9);
        assertEquals(20, node.getRegInfo().getBinSize("high"), 1e-9);
    }

    @Test
    public void treeStatistics()
    {
        ITreeStatistics stats = load("credit.pmml").getStatistics();

        assertEquals(0.2, stats.getRisk(), 1e-9);
        assertEquals(0.04, stats.getSEofRisk(), 1e-9);
        assertEquals(0.3, stats.getPredictorImportance("region"), 1e-9);
        assertEquals(0.4, stats.getPriorValue("0.0"), 1e-9);

        // leaves 1 and 3 predict 0 (20 / 10 and 15 / 10), leaf 4 predicts 1 (5 / 40)
        assertEquals(35, stats.getMisclassificationCount("0.0", "0.0"), 1e-9);
        assertEquals(20, stats.getMisclassificationCount("0.0", "1.0"), 1e-9);
        assertEquals(5, stats.getMisclassificationCount("1.0", "0.0"), 1e-9);
        // An empty string totals over that side: predicted 0 gives 35 + 20 = 55, observed 1 gives
        // 20 + 40 = 60, and both empty give all 100 cases.
        assertEquals(55, stats.getMisclassificationCount("0.0", ""), 1e-9);
        assertEquals(60, stats.getMisclassificationCount("", "1.0"), 1e-9);
        assertEquals(100, stats.getMisclassificationCount("", ""), 1e-9);

        // a regression tree has no misclassification counts
        assertNull(load("amount.pmml").getStatistics().getMisclassificationCount("", ""));
    }
}
