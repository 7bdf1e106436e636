/*
 * Supplies the models the tests build on: a path under src/test/resources, a tree loaded from such
 * a file, and a flat classification tree written as a PMML string and parsed from an in-memory
 * UTF-8 stream. load and flatTree make the same ATreeModelFactory call with the same node id mode,
 * null and Locale.US; they differ only in passing a path or a stream. resource is the one place
 * that fixes the resource folder, and stream turns any PMML text into input for the factory.
 */
package com.qualara.tree;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Models the tests load: the files under src/test/resources and flat trees built on the fly.
 */
public class TestModels
{
    public static String resource(String name)
    {
        // Returns a relative path and does not check that the file exists.
        return "src/test/resources/" + name;
    }

    public static ITreeModel load(String name)
    {
        return ATreeModelFactory.createTreeModel(resource(name), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
    }

    public static InputStream stream(String pmml)
    {
        // The bytes are encoded as UTF-8, so any text in the PMML reaches the parser unchanged.
        return new ByteArrayInputStream(pmml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A classification tree (target y, categories 0 and 1) whose root splits on 'kind'
     * into one leaf per {count of 0, count of 1} pair; leaves have ids 1, 2, ... and a
     * zero count has no ScoreDistribution.
     */
    public static ITreeModel flatTree(int[][] leaves)
    {
        StringBuilder nodes = new StringBuilder();
        // Running totals of both categories across all leaves; the root's recordCount and
        // ScoreDistributions are built from them.
        int zeros = 0;
        int ones = 0;
        for (int i = 0; i < leaves.length; i++)
        {
            zeros += leaves[i][0];
            ones += leaves[i][1];
            // A leaf scores 1 only when its ones outnumber its zeros, so a tie scores 0. The id is
            // i + 1 but the predicate value is 'k' + i. For example, {5, 20} at i = 1 gives id 2,
            // score 1, recordCount 25 and value 'k1'.
            nodes.append("<Node id='" + (i + 1) + "' score='" + (leaves[i][1] > leaves[i][0] ? 1 : 0)
                         + "' recordCount='" + (leaves[i][0] + leaves[i][1]) + "'>"
                         + "<SimplePredicate field='kind' operator='equal' value='k" + i + "'/>"
                         + distribution(0, leaves[i][0]) + distribution(1, leaves[i][1]) + "</Node>");
        }
        // The root has id 0, always scores 1 and has a True predicate. The field 'kind' declares
        // no Value elements.
        String pmml = "<PMML><DataDictionary>"
            + "<DataField name='y' optype='categorical' dataType='double'><Value value='0'/><Value value='1'/></DataField>"
            + "<DataField name='kind' optype='categorical' dataType='string'/></DataDictionary><TreeModel>"
            + "<MiningSchema><MiningField name='y' usageType='predicted'/><MiningField name='kind'/></MiningSchema>"
            + "<Node id='0' score='1' recordCount='" + (zeros + ones) + "'><True/>"
            + distribution(0, zeros) + distribution(1, ones) + nodes + "</Node></TreeModel></PMML>";
        return ATreeModelFactory.createTreeModel(stream(pmml), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
    }

    private static String distribution(int value, int count)
    {
        // A zero count adds no element, so a {0, 0} leaf has no ScoreDistribution at all.
        return (count == 0) ? "" : "<ScoreDistribution value='" + value + "' recordCount='" + count + "'/>";
    }
}
