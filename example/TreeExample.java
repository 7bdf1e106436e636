/*
 * Loads a tree model from the file named by the first argument, then prints its node count, a
 * node-by-node gains table and one node's rule as SQL. The gains table is filled by create before
 * any node is read from it. That node goes to the rules builder, and the SQL generator turns the
 * builder's expression tree into text using the same export options.
 */
import com.qualara.tree.gains.GainsSettings;
import com.qualara.tree.gains.GainsTable;
import com.qualara.tree.gains.GainsType;
import com.qualara.tree.rules.RulesExportOptions;
import com.qualara.tree.rules.SQLRulesGenerator;
import com.qualara.tree.rules.TreeModelRulesBuilder;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.util.expression.Node;

import java.util.Locale;

/**
 * Loads a tree model from PMML, prints its node-by-node gains table for one
 * target category and the SQL rule that selects one of its leaves.
 *
 * Run after building: java -cp target/classes example/TreeExample.java [file.pmml]
 */
public class TreeExample
{
    public static void main(String[] args)
    {
        String file = (args.length > 0) ? args[0] : "example/credit.pmml";
        ITreeModel model = ATreeModelFactory.createTreeModel(file, ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
        System.out.println("Nodes: " + model.getNodes().length + ", classification tree: " + model.isClassification());

        String[] categories = model.getMetadata().getTarget().getValidValueNames();
        GainsSettings settings = new GainsSettings();
        settings.setType(GainsType.NODE_BY_NODE);
        // With no valid values listed for the target, the category stays as the settings have it;
        // otherwise the last one is taken, so of two categories the second.
        if (categories != null)
            settings.setTargetCategory(categories[categories.length - 1]);
        GainsTable gains = new GainsTable();
        gains.create(settings, model);
        System.out.println("Node-by-node gains for target category " + settings.getTargetCategory() + ":");
        System.out.println(gains);

        // Position 0, 0 can be read only after create has filled the table.
        ITreeNode leaf = gains.getNode(0, 0);
        RulesExportOptions options = new RulesExportOptions();
        options.setWithSurrogates(false);
        options.setNumericLocale(Locale.US);
        // The builder gets a one-element array, so the rule covers just this node, without
        // surrogate conditions.
        Node rule = TreeModelRulesBuilder.generateRules(model, model.getMetadata(), new ITreeNode[] {leaf}, options);
        System.out.println("SQL rule of node " + leaf.getId() + ":");
        System.out.println(new SQLRulesGenerator(model, model.getMetadata()).generateRules(rule, options));
    }
}
