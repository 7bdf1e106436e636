/*
 * Tests building tree models through ATreeModelFactory from a file, an input stream, or DOM
 * elements with factory settings. The tests check the metadata, split rules, node and tree
 * statistics and the text dump. Small PMML strings are edited one piece at a time, and each edit
 * must raise a specific localized TreeModelException; the expected message is formatted from the
 * same resource bundle. Node id handling is checked last: ids are kept when usable and renumbered
 * otherwise. The helpers document, dump, assertFails and replaced carry the shared mechanics:
 * namespace-aware parsing, round-tripping the dump through a temp file, and single literal edits
 * of BASE.
 */
package com.qualara.tree.treemodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.qualara.tree.TestModels.load;
import static com.qualara.tree.TestModels.resource;
import static com.qualara.tree.TestModels.stream;

import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;
import com.qualara.tree.treemodel.exceptions.TMParseFailureException;
import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.tree.treemodel.imp.FactorySettings;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class TreeModelFactoryTest
{
    /**
     * Base name of the message bundle; assertFails reads its keys to build the exact messages it
     * expects.
     */
    static final String RES = "com.qualara.tree.treemodel.res.TreeModelRes";

    static Document document(String pmml) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // DOM_PMML declares a default namespace, and the tests look elements up with
        // getElementsByTagNameNS("*", ...); a parser without namespace awareness leaves local
        // names unset, so those lookups would find nothing.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(stream(pmml));
    }

    static String dump(ITreeModel model) throws Exception
    {
        // The dump API writes to a path, so a temp file carries the text; deleteOnExit removes the
        // file when the JVM exits.
        File dump = File.createTempFile("tree", ".txt");
        dump.deleteOnExit();
        model.dumpTreeAsText(dump.getPath());
        return new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void loadsClassificationModelFromFile() throws Exception
    {
        ITreeModel model = load("credit.pmml");

        IVariable target = model.getMetadata().getTarget();
        assertEquals("credit", target.getName());
        assertEquals(2, target.getState());
        assertArrayEquals(new String[] {"0.0", "1.0"}, target.getValidValueNames());
        // The missing value 9 of the target is reported in its double form.
        assertEquals("'credit' = 9.0(N)", target.getMissingValues().toString());
        assertTrue(model.isClassification());
        assertEquals("credit tree", model.getTreeModelName());
        assertEquals(ITreeModel.TV_NODEID_FROM_INPUT, model.getNodeIdGenerationScheme());
        assertArrayEquals(new String[] {"age", "income", "region"}, model.getActivePredictors());

        ITreeNode root = model.getRoot();
        assertEquals(0, root.getId());
        assertEquals(2, root.getNumChildren());
        assertEquals(1, root.getChild(0).getId());
        assertEquals(2, root.getChild(1).getId());
        // Node 2 holds 70 of the 100 cases, which leaves 30 for node 1.
        assertEquals(Double.valueOf(70), model.getTreeNode(2).getNodeSize());

        ITreeNode leaf = model.getTreeNode(4);
        assertEquals("1.0", leaf.getDominantCategory());
        assertEquals(Double.valueOf(40), leaf.getClsInfo().getCategoryCount("1.0"));
        // 40 of leaf 4's 45 cases, about 88.89 percent; the 0.05 tolerance absorbs the rounding.
        assertEquals(88.9, leaf.getClsInfo().getCategoryPercent("1.0"), 0.05);
        assertEquals(Double.valueOf(45), leaf.getPercentageNodeSize());

        ISplitRule split = root.getCompetitors()[0];
        assertEquals("age", split.getPredictor().getName());
        assertEquals("'age' <= 30.0(N)", split.getMappedValues(0).toString());
        assertEquals("'age' > 30.0(N)", split.getMappedValues(1).toString());
        // Missing age and the dumb rule both map to child 0, which is node 1.
        assertEquals(0, split.getMissingValueMapping());
        assertEquals(0, split.getDumbRuleMapping());
        assertEquals(0.12, split.getStatistic(ISplitRule.TV_STATISTICFLAG_IMPROVEMENT), 1e-9);
        assertEquals(1, root.getSurrogates().length);
        assertEquals("income", root.getSurrogates()[0].getPredictor().getName());
        assertEquals("'income' > 1.0(N)", root.getSurrogates()[0].getMappedValues(1).toString());

        ISplitRule regionSplit = model.getTreeNode(2).getCompetitors()[0];
        assertEquals("'region' = North(S)", regionSplit.getMappedValues(0).toString());
        assertEquals("'region' = South(S) OR 'region' = West(S)", regionSplit.getMappedValues(1).toString());
        // Unlike the root split, the region split gives -1 for its dumb rule mapping.
        assertEquals(-1, regionSplit.getDumbRuleMapping());

        ITreeStatistics stats = model.getStatistics();
        assertEquals(0.2, stats.getRisk(), 1e-9);
        assertEquals(0.6, stats.getPredictorImportance("age"), 1e-9);
        assertEquals(0.6, stats.getPriorValue("1.0"), 1e-9);

        String text = dump(model);
        // The dictionary holds credit, age, income and region.
        assertTrue(text.contains("Number of fields in dictionary: 4"));
        assertTrue(text.contains("Number of mining fields: 4"));
        assertTrue(text.contains("ModelName: credit tree"));
        assertTrue(text.contains("0 - 'age' <= 30.0(N)"));
    }

    @Test
    public void loadsRegressionModelFromStream() throws Exception
    {
        ITreeModel model;
        // Try-with-resources closes the stream once createTreeModel returns, so the model must be
        // fully read by then.
        try (InputStream in = Files.newInputStream(new File(resource("amount.pmml")).toPath()))
        {
            model = ATreeModelFactory.createTreeModel(in, ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
        }
        assertFalse(model.isClassification());
        assertArrayEquals(new String[] {"low", "high"}, model.getBinIds());
        assertEquals(900, model.getStatistics().getRisk(), 1e-9);
        assertEquals(30, model.getStatistics().getSEofRisk(), 1e-9);
        assertEquals(1, model.getMetadata().getVariableByName("region").getState());

        ITreeNode node = model.getTreeNode(2);
        assertEquals(210, node.getPredicted(), 1e-9);
        assertEquals(210, node.getRegInfo().getMean(), 1e-9);
        assertEquals(30, node.getRegInfo().getStdDev(), 1e-9);
        // 13 of node 2's 15 cases fall in the high bin.
        assertEquals(Double.valueOf(13), node.getRegInfo().getBinSize("high"));
        // A regression node carries RegInfo and no ClsInfo.
        assertNull(node.getClsInfo());
        assertEquals(12.5, model.getRoot().getCompetitors()[0].getStatistic(ISplitRule.TV_STATISTICFLAG_FSTATISTIC), 1e-9);
    }

    /**
     * The model uses a namespace, x-nodeId attributes, a surrogate compound predicate, an isNotIn
     * set predicate on an ordinal field, and an X-DataField with two intervals for y.
     */
    static final String DOM_PMML =
        "<PMML xmlns='http://www.dmg.org/PMML-3_1'><DataDictionary>"
        + "<DataField name='y' optype='continuous' dataType='double'/>"
        + "<DataField name='grade' optype='ordinal' dataType='integer'/>"
        + "</DataDictionary><TreeModel modelName='m'>"
        + "<MiningSchema><MiningField name='y' usageType='predicted'/><MiningField name='grade'/></MiningSchema>"
        + "<Node x-nodeId='0' score='5' recordCount='10'><True/>"
        + "<Node x-nodeId='1' score='3' recordCount='4'><CompoundPredicate booleanOperator='surrogate'>"
        + "<SimplePredicate field='grade' operator='lessOrEqual' value='3'/><True/></CompoundPredicate></Node>"
        + "<Node x-nodeId='2' score='6' recordCount='6'><SimpleSetPredicate field='grade' booleanOperator='isNotIn'>"
        + "<Array n='3' type='int'>1 2 3</Array></SimpleSetPredicate></Node>"
        + "</Node></TreeModel>"
        + "<X-DataField name='y'><Interval closure='closedOpen' leftMargin='0' rightMargin='5'/>"
        + "<Interval closure='closedClosed' leftMargin='5' rightMargin='10'/></X-DataField></PMML>";

    @Test
    public void loadsFromDomNodesWithSettings() throws Exception
    {
        Document doc = document(DOM_PMML);
        // The cast to FactorySettings reaches the setters that are not on the returned type.
        FactorySettings settings = (FactorySettings)ATreeModelFactory.createFactorySettings();
        settings.setIncludeDumbNodes(false);
        // Turning this on fills grade's valid values from the literals the tree uses, here 1, 2
        // and 3 from the isNotIn array.
        settings.generateOrdinalPredictorValueList(true);
        ITreeModel model = ATreeModelFactory.createTreeModel(
            doc.getElementsByTagNameNS("*", "TreeModel").item(0),
            doc.getElementsByTagNameNS("*", "X-DataField").item(0),
            doc.getElementsByTagNameNS("*", "DataDictionary").item(0), settings);

        ISplitRule split = model.getRoot().getCompetitors()[0];
        assertEquals(-1, split.getDumbRuleMapping());
        // The isNotIn set becomes one != test per array value, joined by AND.
        assertEquals("'grade' != 1.0(N) AND 'grade' != 2.0(N) AND 'grade' != 3.0(N)", split.getMappedValues(1).toString());
        assertArrayEquals(new String[] {"1.0", "2.0", "3.0"},
                          model.getMetadata().getVariableByName("grade").getValidValueNames());

        String text = dump(model);
        assertTrue(text.contains("Number of Intervals: 2"));
        assertTrue(text.contains("Closure: closedOpen"));

        // with the defaults the dumb rule is kept and no values are generated
        model = ATreeModelFactory.createTreeModel(doc.getElementsByTagNameNS("*", "TreeModel").item(0),
            doc.getElementsByTagNameNS("*", "DataDictionary").item(0), ATreeModelFactory.createFactorySettings());
        assertEquals(0, model.getRoot().getCompetitors()[0].getDumbRuleMapping());
        assertNull(model.getMetadata().getVariableByName("grade").getValidValueNames());

        // an ordinal field with a missing value, with ordinal values generated
        doc = document(DOM_PMML.replace("dataType='integer'/>", "dataType='integer'><Value value='9' property='missing'/></DataField>"));
        model = ATreeModelFactory.createTreeModel(doc.getElementsByTagNameNS("*", "TreeModel").item(0),
            doc.getElementsByTagNameNS("*", "DataDictionary").item(0), settings);
        // The missing value is still recorded when the valid values are generated.
        assertEquals("'grade' = 9.0(N)", model.getMetadata().getVariableByName("grade").getMissingValues().toString());
    }

    /**
     * A minimal valid classification model, root 0 with children 7 and 9 split on x; each error
     * case changes one piece of it.
     */
    static final String BASE =
        "<PMML><DataDictionary>"
        + "<DataField name='y' optype='categorical' dataType='double'><Value value='0'/><Value value='1'/></DataField>"
        + "<DataField name='x' optype='continuous' dataType='double'/>"
        + "<DataField name='s' optype='categorical' dataType='string'/>"
        + "</DataDictionary><TreeModel>"
        + "<MiningSchema><MiningField name='y' usageType='predicted'/><MiningField name='x'/><MiningField name='s'/></MiningSchema>"
        + "<Node id='0' score='1' recordCount='10'><True/>"
        + "<Node id='7' score='0' recordCount='4'><SimplePredicate field='x' operator='lessThan' value='5'/></Node>"
        + "<Node id='9' score='1' recordCount='6'><SimplePredicate field='x' operator='greaterOrEqual' value='5'/></Node>"
        + "</Node></TreeModel></PMML>";

    /**
     * Node 7's predicate, the first SimplePredicate in BASE, so replaced changes only that one.
     */
    static final String FIRST_PREDICATE = "<SimplePredicate field='x' operator='lessThan' value='5'/>";

    private static void assertFails(String pmml, String key, Object... arguments)
    {
        try
        {
            ATreeModelFactory.createTreeModel(stream(pmml), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
            fail("expected " + key);
        }
        catch (TreeModelException e)
        {
            // Formatting with MessageFormat checks both the order of the arguments and the
            // handling of apostrophes; the key is passed as the assertion message so a failure
            // names it.
            String expected = MessageFormat.format(ResourceBundle.getBundle(RES, Locale.US).getString(key), arguments);
            assertEquals(key, expected, e.getMessage());
        }
    }

    private static String replaced(String target, String replacement)
    {
        // The target must occur in BASE, so each case really alters the model it tests.
        assertTrue(target, BASE.contains(target));
        // Pattern.quote makes the target match literally, and replaceFirst changes only its first
        // occurrence.
        return BASE.replaceFirst(java.util.regex.Pattern.quote(target), replacement);
    }

    @Test
    public void reportsErrorsAndNodeIdSchemes() throws Exception
    {
        // The document has no TreeModel element, so the model index 0 is not found.
        assertFails("<PMML><DataDictionary/></PMML>", "ERR_WRONG_MODEL_INDEX", 0);
        assertFails(replaced("dataType='double'/>", "dataType='float'/>"), "ERR_INVALID_STORAGETYPE", "float", "x");
        assertFails(replaced("<Value value='0'/>", "<Value value='zero'/>"), "ERR_STORAGETYPE_AND_VALUES_MISMATCH", "zero", "y");
        assertFails(replaced("<MiningField name='s'/>", "<MiningField name='q'/>"), "ERR_INVALID_MININGFIELD", "q");
        assertFails(replaced("usageType='predicted'", ""), "ERR_NO_PREDICTEDVARIABLE");
        assertFails(replaced("<MiningField name='s'/>", "<MiningField name='s' usageType='predicted'/>"), "ERR_MANY_PREDICTEDVARIABLES");
        // The greedy .* removes everything from the first opening MiningSchema tag to the last
        // closing one.
        assertFails(BASE.replaceAll("<MiningSchema>.*</MiningSchema>", ""), "ERR_MISSING_MININGSCHEMA");
        // The greedy match runs from the root's opening tag to the last closing Node tag, removing
        // the whole node tree.
        assertFails(BASE.replaceAll("<Node id='0'.*</Node>", ""), "ERR_MISSING_ROOT");
        assertFails(replaced("<Node id='0'", "<Node isRuleSet='true' id='0'"), "ERR_RULESET");
        assertFails(replaced("recordCount='4'", "recordCount='-4'"), "ERR_INVALID_RECORDCOUNT", "-4");
        // Making the target continuous turns the model into regression, where the score low is not
        // a number.
        assertFails(replaced("optype='categorical' dataType='double'", "optype='continuous' dataType='double'")
                    .replace("score='0'", "score='low'"), "ERR_INVALID_SCOREVALUE", "low");
        assertFails(replaced(FIRST_PREDICATE, "<SimplePredicate field='x' operator='lessThan'/>"),
                    "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT");
        assertFails(replaced(FIRST_PREDICATE, "<SimplePredicate field='z' operator='lessThan' value='5'/>"),
                    "ERR_UNDEFINED_VARIABLE", "z");
        assertFails(replaced(FIRST_PREDICATE, "<CompoundPredicate booleanOperator='xor'>" + FIRST_PREDICATE + FIRST_PREDICATE
                    + "</CompoundPredicate>"), "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR");
        assertFails(replaced(FIRST_PREDICATE, "<CompoundPredicate booleanOperator='and'>" + FIRST_PREDICATE + "</CompoundPredicate>"),
                    "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN");
        // AND-ing a test on x with one on s puts two predictors into one node's rule; the error
        // lists both.
        assertFails(replaced(FIRST_PREDICATE, "<CompoundPredicate booleanOperator='and'>" + FIRST_PREDICATE
                    + "<SimplePredicate field='s' operator='equal' value='a'/></CompoundPredicate>"), "ERR_MANY_PREDICTORS", "s, x");
        // Node 9 now splits on s while node 7 splits on x; the argument is the parent's id, 0.
        assertFails(replaced("field='x' operator='greaterOrEqual'", "field='s' operator='equal'"),
                    "ERR_CHILDREN_DIFFERENT_PREDICTORS", "0");

        // French messages keep their apostrophes and arguments
        String[][] french = {{"<PMML><DataDictionary/></PMML>", "TreeModel introuvable pour l'index 0."},
            {replaced("<MiningField name='s'/>", "<MiningField name='q'/>"),
             "Champ d'exploration \"q\" introuvable dans le dictionnaire de donn\u00e9es."}};
        // Each case must yield the exact French text, apostrophes and argument included.
        for (String[] c : french)
        {
            try
            {
                ATreeModelFactory.createTreeModel(stream(c[0]), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.FRENCH);
                fail("expected " + c[1]);
            }
            catch (TreeModelException e)
            {
                assertEquals(c[1], e.getMessage());
            }
        }

        try
        {
            // A nonexistent file is reported as a TreeModelException with the generic
            // invalid-input-file message.
            load("no-such-file.pmml");
            fail("expected ERR_INVALID_INPUT_FILE");
        }
        catch (TreeModelException e)
        {
            assertEquals("Invalid input file.", e.getMessage());
        }
        try
        {
            // Truncated XML raises TMParseFailureException; its message is not checked.
            ATreeModelFactory.createTreeModel(stream("<PMML>"), ITreeModel.TV_NODEID_FROM_INPUT, null, Locale.US);
            fail("expected a parse failure");
        }
        catch (TMParseFailureException e)
        {
            // expected
        }
        try
        {
            // Null input is rejected with a message naming the method.
            ATreeModelFactory.createTreeModel(null, null, null, Locale.US);
            fail("expected ERR_INVALID_INPUT_TO_METHOD");
        }
        catch (TMInvalidInputException e)
        {
            assertEquals("Invalid input to method \"createTreeModel()\".", e.getMessage());
        }
        // The second interval's right margin, 1, now lies below its left margin, 5.
        Document doc = document(DOM_PMML.replace("rightMargin='10'", "rightMargin='1'"));
        try
        {
            ATreeModelFactory.createTreeModel(doc.getElementsByTagNameNS("*", "TreeModel").item(0),
                doc.getElementsByTagNameNS("*", "X-DataField").item(0),
                doc.getElementsByTagNameNS("*", "DataDictionary").item(0), ATreeModelFactory.createFactorySettings());
            fail("expected ERR_INVALID_XDF_INTERVAL");
        }
        catch (TreeModelException e)
        {
            assertEquals("Invalid Interval in X-DataField.", e.getMessage());
        }

        // node ids: kept as given, or numbered breadth first when incomplete, invalid or duplicate
        ITreeModel model = ATreeModelFactory.createTreeModel(stream(BASE), ITreeModel.TV_NODEID_FROM_INPUT, null, null);
        assertEquals(ITreeModel.TV_NODEID_FROM_INPUT, model.getNodeIdGenerationScheme());
        assertEquals(9, model.getRoot().getChild(1).getId());
        // Each row removes node 9's id, makes it non-numeric, or duplicates node 7's id, and gives
        // the scheme expected for that case.
        String[][] cases = {{"id='9'", "", "2"}, {"id='9'", "id='x'", "3"}, {"id='9'", "id='7'", "4"}};
        for (String[] c : cases)
        {
            model = ATreeModelFactory.createTreeModel(stream(replaced(c[0], c[1])), ITreeModel.TV_NODEID_FROM_INPUT, null, null);
            assertEquals(c[1], Byte.parseByte(c[2]), model.getNodeIdGenerationScheme());
            // After renumbering, node 7 becomes 1 and node 9 becomes 2.
            assertEquals(1, model.getRoot().getChild(0).getId());
            assertEquals(2, model.getRoot().getChild(1).getId());
        }
    }
}
