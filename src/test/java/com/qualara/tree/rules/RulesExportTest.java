/*
 * Tests rule export: node ids from the credit.pmml model are turned into one expression tree by
 * TreeModelRulesBuilder, and SQL, SPSS and generic SQL-like generators then render it as text. The
 * output is either whole, or wrapped to a character count or a pixel width. The model is loaded
 * into a field, and the options and rule helpers read it. Wrapped output is checked by joining the
 * lines back with unwrapped and comparing the result with the unwrapped rendering of the same
 * node.
 */
package com.qualara.tree.rules;

import static com.qualara.tree.TestModels.load;
import static com.qualara.tree.TestModels.stream;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.util.TextWrappingSpecs;
import com.qualara.util.expression.Node;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Locale;

import org.junit.Test;

public class RulesExportTest
{
    /**
     * JUnit 4 makes a new instance for each test method, so each test loads and works on its own
     * copy of the model.
     */
    private final ITreeModel mModel = load("credit.pmml");

    private RulesExportOptions options(boolean withSurrogates, boolean withVariableLabels)
    {
        RulesExportOptions options = new RulesExportOptions();
        options.setWithSurrogates(withSurrogates);
        options.setWithVariableLabels(withVariableLabels);
        // Pins the numeric locale so that numbers in the expected strings, such as 30 and 1, don't
        // depend on the JVM default locale.
        options.setNumericLocale(Locale.US);
        return options;
    }

    private Node rule(RulesExportOptions options, int... ids)
    {
        ITreeNode[] nodes = new ITreeNode[ids.length];
        for (int i = 0; i < ids.length; i++)
            nodes[i] = mModel.getTreeNode(ids[i]);
        // The builder combines all the given nodes into one expression, which every generator
        // below can render.
        return TreeModelRulesBuilder.generateRules(mModel, mModel.getMetadata(), nodes, options);
    }

    @Test
    public void exportsRulesOfSelectedNodes()
    {
        RulesExportOptions options = options(false, false);
        // Leaf 3 lies under node 2, so its rule joins node 2's age test and its own region test
        // with AND; SPSS writes the same rule with VALUE() and GT/EQ.
        Node leaf = rule(options, 3);
        assertEquals("(age > 30) AND (region = \"North\")",
                     new SQLRulesGenerator(mModel, mModel.getMetadata()).generateRules(leaf, options));
        assertEquals("(VALUE(age) GT 30) AND (region EQ \"North\")",
                     new SPSSRulesGenerator(mModel, mModel.getMetadata()).generateRules(leaf, options));
        // The root split sends missing age to its first child, so the rule for node 1 adds an IS
        // MISSING alternative even with surrogates off.
        assertEquals("(age <= 30) OR (age IS MISSING)",
                     new GenericSQLLikeRulesGenerator(mModel, mModel.getMetadata()).generateRules(rule(options, 1), options));

        // both leaves under node 2 select node 2's cases
        assertEquals("age > 30", new SQLRulesGenerator(mModel, mModel.getMetadata()).generateRules(rule(options, 3, 4), options));

        // With surrogates on, missing age falls through to the income surrogate, or to both being
        // missing; with labels on, age appears as its quoted label "Age" while income stays a bare
        // name.
        options = options(true, true);
        assertEquals("(\"Age\" <= 30) OR ((\"Age\" IS NULL) AND ((\"Age\" IS NULL) AND (((income IS NOT NULL) AND "
                     + "(income <= 1)) OR (income IS NULL))))",
                     new SQLRulesGenerator(mModel, mModel.getMetadata()).generateRules(rule(options, 1), options));
        assertEquals("(VALUE(\"Age\") LE 30) OR ((SYSMIS(\"Age\")) AND ((SYSMIS(\"Age\")) AND (((~SYSMIS(income)) AND "
                     + "(VALUE(income) LE 1)) OR (SYSMIS(income)))))",
                     new SPSSRulesGenerator(mModel, mModel.getMetadata()).generateRules(rule(options, 1), options));
    }

    @Test
    public void exportsRulesForWholeTree()
    {
        String rules = new SQLRulesGenerator(mModel, mModel.getMetadata()).generateRulesForTree(mModel, mModel.getMetadata(), options(false, false));
        assertTrue(rules.startsWith("/* Node 0 */\nSELECT * FROM <TABLE>\nWHERE TRUE;\n\n/* Node 1 */\n"));
        assertTrue(rules.endsWith("/* Node 4 */\nSELECT * FROM <TABLE>\nWHERE (age > 30) AND "
                                  + "((region = \"South\") OR (region = \"West\"));\n\n"));
    }

    /**
     * Reverses the wrapped format: the first line loses only a trailing quote-space-plus, and
     * later lines also lose a two-space indent and an optional opening quote; for example {"ab\"
     * +", "  \"cd"} gives "abcd".
     */
    private static String unwrapped(String[] lines)
    {
        String text = lines[0].replaceFirst("\" \\+$", "");
        for (int i = 1; i < lines.length; i++)
            text += lines[i].replaceFirst("^  \"?", "").replaceFirst("\" \\+$", "");
        return text;
    }

    @Test
    public void wrapsRulesByLength()
    {
        RulesExportOptions options = options(true, false);
        SPSSRulesGenerator generator = new SPSSRulesGenerator(mModel, mModel.getMetadata());
        Node node = rule(options, 4);
        // The int overload caps each line at 40 characters.
        String[] lines = generator.generateRules(node, options, 40);
        assertTrue(lines.length > 3);
        for (String line : lines)
            assertTrue(line, line.length() <= 40);
        // Wrapping may only split the text and add markers, so joining the lines must give back
        // the exact unwrapped rule.
        assertEquals(generator.generateRules(node, options), unwrapped(lines));

        // a literal holding a quote leaves the last line's string open
        String pmml = "<PMML><DataDictionary><DataField name='y' optype='categorical' dataType='string'/>"
            + "<DataField name='s' optype='categorical' dataType='string'/></DataDictionary><TreeModel><MiningSchema>"
            + "<MiningField name='y' usageType='predicted'/><MiningField name='s'/></MiningSchema><Node id='0' score='a' recordCount='2'><True/>"
            + "<Node id='1' score='a' recordCount='1'><SimplePredicate field='s' operator='equal' value='a\"b'/></Node>"
            + "<Node id='2' score='b' recordCount='1'><SimplePredicate field='s' operator='notEqual' value='a\"b'/></Node></Node></TreeModel></PMML>";
        // A tiny model whose string field s compares against the literal a"b, which holds a double
        // quote.
        ITreeModel model = ATreeModelFactory.createTreeModel(stream(pmml), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
        node = TreeModelRulesBuilder.generateRules(model, model.getMetadata(), new ITreeNode[] {model.getTreeNode(1)}, options);
        // The rule is short enough to stay on one line, and the literal appears unescaped, so that
        // line holds three quotes.
        assertArrayEquals(new String[] {"s EQ \"a\"b\""}, new SPSSRulesGenerator(model, model.getMetadata()).generateRules(node, options, 40));
    }

    @Test
    public void wrapsRulesByFontWidth()
    {
        // A 1x1 image supplies the Graphics2D that provides the font metrics and the render
        // context.
        Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = new Font("Dialog", Font.PLAIN, 12);
        FontMetrics metrics = graphics.getFontMetrics(font);
        TextWrappingSpecs specs = new TextWrappingSpecs(font, 200, Locale.US, graphics.getFontRenderContext(), metrics);

        RulesExportOptions options = options(true, false);
        SPSSRulesGenerator generator = new SPSSRulesGenerator(mModel, mModel.getMetadata());
        Node node = rule(options, 4);
        // This overload measures each line's rendered width rather than counting characters.
        String[] lines = generator.generateRules(node, options, specs);
        assertTrue(lines.length > 3);
        for (String line : lines)
            assertTrue(line, metrics.stringWidth(line) <= 200);
        assertEquals(generator.generateRules(node, options), unwrapped(lines));
    }
}
