/*
 * Builds an ITreeModel from PMML XML, either from a file path, an input stream or DOM nodes the
 * caller has already parsed. Each entry point creates a new factory whose fields hold the working
 * state of that one load. create() reads the DataDictionary into a Dictionary and Metadata
 * variables. It then reads the MiningSchema to set variable states and the single target, then the
 * model statistics, and finally walks the Node elements recursively. During that walk each node's
 * children's predicates become primary and surrogate SplitRules holding expression trees. Node id
 * problems and ordinal values seen in comparisons are gathered during the walk and applied once it
 * ends.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IFactorySettings;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IValue;
import com.qualara.tree.treemodel.IVariable;
import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;
import com.qualara.tree.treemodel.exceptions.TMParseFailureException;
import com.qualara.tree.treemodel.parser.DataField;
import com.qualara.tree.treemodel.parser.Dictionary;
import com.qualara.tree.treemodel.parser.Interval;
import com.qualara.tree.treemodel.parser.MiningField;
import com.qualara.tree.treemodel.parser.MiningSchema;
import com.qualara.tree.treemodel.parser.PMMLTags;
import com.qualara.tree.treemodel.parser.TreeModelExtTags;
import com.qualara.tree.treemodel.parser.TreeModelTags;
import com.qualara.util.expression.ExpressionNodeSupport;
import com.qualara.util.expression.NumericLiteralNode;
import com.qualara.util.expression.OperatorNodeSupport;
import com.qualara.util.expression.SimpleIdentifierNode;
import com.qualara.util.expression.StringLiteralNode;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Creates a tree model from the PMML of a TreeModel and its DataDictionary.
 * 
 * @see com.qualara.tree.treemodel.ATreeModelFactory
 */
public class TreeModelFactory
{
    /** resource bundle used where none is named */
    private static final String DEFAULT_RESOURCE_NAME = "com.qualara.tree.treemodel.res.TreeModelRes";

    /** working state of this load */
    private TMFData     mData = new TMFData();
    /**
     * Bundle name handed on to the TreeModel; after the constructor it is never null.
     */
    private String      mResourceName;
    private Locale      mLocale;
    /** whether ordinal predictors without values get the values their splits use */
    private boolean     mGenerateOrdinalValues;
    /** variable name -> values its splits compare it with (ordinal value list generation) */
    private HashMap     mOrdinalValues = new HashMap();
    /**
     * Names of predictors already registered as active, so each name is added to the metadata and
     * the model only once per load.
     */
    private HashSet     mActivePredictors = new HashSet();
    /**
     * Node ids seen so far; a second add of the same id sets mDuplicateId.
     */
    private HashSet     mNodeIds = new HashSet();
    /**
     * Set by readId when a node has no id; create() checks this flag ahead of the invalid and
     * duplicate flags.
     */
    private boolean     mMissingId = false;
    /**
     * Set by readId when an id is not an integer or is negative; such a node keeps no id.
     */
    private boolean     mInvalidId = false;
    /**
     * Set by readId when a valid id repeats; the repeated id is still assigned to the node.
     */
    private boolean     mDuplicateId = false;

    /**
     * A null resource name falls back to the default bundle, which is loaded once here and used
     * for every error message of this load.
     */
    private TreeModelFactory(String resourceName, Locale locale, boolean includeDumbNodes, boolean generateOrdinalValues)
    {
        mResourceName = (resourceName == null) ? DEFAULT_RESOURCE_NAME : resourceName;
        mLocale = locale;
        mData.mResourceBundle = TMUtil.getBundle(mResourceName, mLocale);
        mData.mIncludeDumbNodes = includeDumbNodes;
        mGenerateOrdinalValues = generateOrdinalValues;
    }

    //** public methods **

    /**
     * Creates a tree model from the first TreeModel of a PMML file.
     */
    public static ITreeModel createTreeModel(String xmlFilePath, int nodeIdGenerationScheme, String resourceName, Locale locale)
    {
        // Like the stream overload, this path always includes dumb nodes and never generates
        // ordinal values.
        TreeModelFactory factory = new TreeModelFactory(resourceName, locale, true, false);
        // A null path is rejected before any attempt to open it.
        if (xmlFilePath == null) factory.invalidInput();
        InputStream in = null;
        try
        {
            in = new FileInputStream(xmlFilePath);
        }
        catch (IOException e)
        {
            // An open failure is reported under ERR_INVALID_INPUT_FILE, with the IOException
            // passed along as the cause.
            TMUtil.Throw(factory.mData.mResourceBundle, "ERR_INVALID_INPUT_FILE", null, e);
        }
        try
        {
            // Delegates to the stream overload, which builds its own factory with the same
            // resource name and locale.
            return createTreeModel(in, nodeIdGenerationScheme, resourceName, locale);
        }
        finally
        {
            // Closing in finally releases the file whether the model is built or creation throws;
            // a failing close is ignored because nothing more is read.
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // nothing left to read
            }
        }
    }

    /**
     * Creates a tree model from the first TreeModel of a PMML document.
     */
    public static ITreeModel createTreeModel(InputStream treeContent, int nodeIdGenerationScheme, String resourceName, Locale locale)
    {
        // This factory's bundle formats parse errors as well as the errors raised later in
        // create().
        TreeModelFactory factory = new TreeModelFactory(resourceName, locale, true, false);
        if (treeContent == null) factory.invalidInput();
        Document doc = null;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Namespace awareness gives elements a local name, which every DOM helper below
            // compares against, whatever prefix the document uses.
            dbf.setNamespaceAware(true);
            dbf.setValidating(false);
            dbf.setIgnoringComments(true);
            try
            {
                // Turns off external general and parameter entities and the loading of an external
                // DTD, so parsing reads only the given stream.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            catch (ParserConfigurationException e)
            {
                // parser does not support these features; keep its defaults
            }
            // Parses the whole stream into memory; the DOM nodes are only looked up after the
            // document is complete.
            doc = dbf.newDocumentBuilder().parse(treeContent);
        }
        catch (SAXException e)
        {
            // SAX errors keep their message and are wrapped as TMParseFailureException.
            throw new TMParseFailureException(e.getMessage(), e);
        }
        catch (ParserConfigurationException e)
        {
            // Parser configuration errors are wrapped the same way as SAX errors.
            throw new TMParseFailureException(e.getMessage(), e);
        }
        catch (IOException e)
        {
            // A read failure of the stream gets the same resource key as a file that cannot be
            // opened.
            TMUtil.Throw(factory.mData.mResourceBundle, "ERR_INVALID_INPUT_FILE", null, e);
        }
        // The "*" namespace matches any namespace, so the first TreeModel element in document
        // order is used and any later ones are ignored.
        Node treeModel = doc.getElementsByTagNameNS("*", TreeModelTags.XML_ELE_TREEMODEL).item(0);
        // A document without a TreeModel is reported with index 0, the index this overload always
        // reads.
        if (treeModel == null) factory.fail("ERR_WRONG_MODEL_INDEX", Integer.valueOf(0));
        // The DataDictionary may be absent here; create() rejects a null dictionary through
        // invalidInput.
        Node dataDictionary = doc.getElementsByTagNameNS("*", PMMLTags.XML_ELE_DATADICTIONARY).item(0);
        // No histogram X-DataField can be supplied through a stream, so hmTarget is null.
        return factory.create(treeModel, null, dataDictionary, nodeIdGenerationScheme);
    }

    /**
     * Creates a tree model from the DOM nodes of a TreeModel and a DataDictionary.
     */
    public static ITreeModel createTreeModel(Node treeModel, Node dataDictionary, String resourceName, Locale locale)
    {
        // Uses node ids from the input; create() may still switch this scheme if any ids are
        // missing, invalid or duplicated.
        return new TreeModelFactory(resourceName, locale, true, false).create(treeModel, null, dataDictionary, ITreeModel.TV_NODEID_FROM_INPUT);
    }

    /**
     * Creates a tree model from the DOM nodes of a TreeModel and a DataDictionary.
     */
    public static ITreeModel createTreeModel(Node treeModel, Node dataDictionary, IFactorySettings factorySettings)
    {
        // Same as the four-argument settings overload, but without target histogram bins.
        return createTreeModel(treeModel, null, dataDictionary, factorySettings);
    }

    /**
     * Creates a tree model from the DOM nodes of a TreeModel, an X-DataField holding
     * the target's histogram bins (may be null) and a DataDictionary.
     */
    public static ITreeModel createTreeModel(Node treeModel, Node hmTarget, Node dataDictionary, IFactorySettings factorySettings)
    {
        // Settings are needed for the bundle name, so a default-bundle factory reports a null
        // settings object.
        if (factorySettings == null) new TreeModelFactory(null, null, true, false).invalidInput();
        // Ordinal value list generation is only read from the concrete FactorySettings; any other
        // IFactorySettings leaves it off.
        boolean generateOrdinalValues = (factorySettings instanceof FactorySettings)
            && ((FactorySettings)factorySettings).getOrdinalPredictorValueListGenerationFlag();
        TreeModelFactory factory = new TreeModelFactory(factorySettings.getResourceName(), factorySettings.getLocale(),
                                                        factorySettings.getIncludeDumbNodes(), generateOrdinalValues);
        // Settings-driven loads always start from input node ids.
        return factory.create(treeModel, hmTarget, dataDictionary, ITreeModel.TV_NODEID_FROM_INPUT);
    }

    /**
     * @return the string without trailing white space; null stays null
     */
    public static String rtrim(String str)
    {
        // Only trailing whitespace goes, and leading whitespace stays: "ab \t" stops at end 2 and
        // gives "ab", while "   " gives "".
        if (str == null) return null;
        int end = str.length();
        // Character.isWhitespace is used, so tabs and line breaks count as well as spaces.
        while (end > 0 && Character.isWhitespace(str.charAt(end - 1)))
            end--;
        return str.substring(0, end);
    }

    //** private methods **

    private ITreeModel create(Node treeModel, Node hmTarget, Node dataDictionary, int nodeIdGenerationScheme)
    {
        // Both nodes are required; the histogram node is optional.
        if (treeModel == null || dataDictionary == null) invalidInput();
        // The dictionary must be read first, because the mining schema looks up the Variables
        // built from it.
        parseDictionary(dataDictionary);
        Element schema = firstChild(treeModel, PMMLTags.XML_ELE_MININGSCHEMA);
        if (schema == null) fail("ERR_MISSING_MININGSCHEMA");
        parseMiningSchema(schema);
        // parseMiningSchema has set this target.
        IVariable target = mData.mMetadata.getTarget();
        // Histogram bins go onto the target's DataField with strict checking, so both margins must
        // be numbers and in order.
        if (hmTarget != null)
            addIntervals(hmTarget, mData.mDictionary.getDataField(target.getName()), true);

        // The model is stored in the shared data before statistics and nodes are parsed, since
        // both read it through mData.mTreeModel.
        TreeModel model = new TreeModel(mData.mMetadata, mResourceName, mLocale);
        mData.mTreeModel = model;
        model.setTreeModelName(((Element)treeModel).getAttribute(TreeModelTags.XML_ATT_TM_MODELNAME));
        // The string forms of the dictionary and schema are kept on the model.
        model.mDictionaryInfo = mData.mDictionary.toString();
        model.mMiningSchemaInfo = mData.mMiningSchema.toString();
        // Statistics come before the nodes so that isClassification() already reflects a
        // continuous target when each node reads its score.
        parseStatistics((Element)treeModel, target);

        // Only the first Node child of the TreeModel is taken as the root.
        Element rootElement = firstChild(treeModel, TreeModelTags.XML_ELE_NODE);
        if (rootElement == null) fail("ERR_MISSING_ROOT");
        // Parses the whole tree; each node registers itself with the model before its children do.
        TreeNode root = parseNode(rootElement, null);
        // Runs after the whole tree is walked, because ordinal values are collected from the
        // comparisons of every split.
        addOrdinalValues();

        // The id flags only matter when the caller asked for ids from the input; any other
        // requested scheme passes through unchanged.
        if (nodeIdGenerationScheme == ITreeModel.TV_NODEID_FROM_INPUT)
        {
            if (mMissingId) nodeIdGenerationScheme = ITreeModel.TV_NODEID_INCOMPLETE_ID;
            else if (mInvalidId) nodeIdGenerationScheme = ITreeModel.TV_NODEID_INVALID_ID;
            else if (mDuplicateId) nodeIdGenerationScheme = ITreeModel.TV_NODEID_DUPLICATE_ID;
        }
        // The scheme is stored as a byte.
        model.setNodeIdGenerationScheme((byte)nodeIdGenerationScheme);
        // Initialization comes last, once every node, split and active predictor has been added.
        model.initialize(root);
        return model;
    }

    /**
     * Reads the DataDictionary into the Dictionary and the Metadata's variables.
     */
    private void parseDictionary(Node dataDictionary)
    {
        // Each call starts a new Dictionary and a new Metadata, so nothing is carried over between
        // loads.
        mData.mDictionary = new Dictionary();
        mData.mMetadata = new Metadata();
        // Each DataField element yields both a parser DataField and a Variable that share the
        // right-trimmed name.
        for (Iterator it = children(dataDictionary, PMMLTags.XML_ELE_DATAFIELD).iterator(); it.hasNext(); )
        {
            Element e = (Element)it.next();
            String name = rtrim(e.getAttribute(PMMLTags.XML_ATT_DATAFIELD_NAME));
            DataField field = new DataField(name, attr(e, PMMLTags.XML_ATT_DATAFIELD_OPTYPE));
            field.setDisplayName(attr(e, PMMLTags.XML_ATT_DATAFIELD_DISPLAYNAME));
            // Cyclic only when the attribute equals the cyclic-true value; an absent attribute
            // means not cyclic.
            field.setCyclic(PMMLTags.XML_VAL_CYCLIC_TRUE.equals(attr(e, PMMLTags.XML_ATT_DATAFIELD_ISCYCLIC)));
            mData.mDictionary.addDataField(field);

            Variable variable = new Variable(name);
            if (e.hasAttribute(PMMLTags.XML_ATT_DATAFIELD_DISPLAYNAME))
                variable.setLabel(e.getAttribute(PMMLTags.XML_ATT_DATAFIELD_DISPLAYNAME));
            // Ordinal and continuous op types map to their measurement levels, and any other op
            // type becomes nominal.
            if (field.getOpType().equals(PMMLTags.XML_VAL_OT_ORDINAL))
                variable.setMeasurementLevel(IVariable.ORDINAL);
            else if (field.getOpType().equals(PMMLTags.XML_VAL_OT_CONTINUOUS))
                variable.setMeasurementLevel(IVariable.CONTINUOUS);
            else
                variable.setMeasurementLevel(IVariable.NOMINAL);
            // storageType reports an unknown storage or data type along with the field name.
            variable.setStorageType(storageType(e, name));

            // Missing values build up into one expression: each value marked missing adds an
            // equality comparison, joined by the code expression() uses for OR. Values -1 and 99
            // thus give (v = -1) OR (v = 99).
            com.qualara.util.expression.Node missingValues = null;
            for (Iterator vit = children(e, PMMLTags.XML_ELE_VALUE).iterator(); vit.hasNext(); )
            {
                Element ve = (Element)vit.next();
                com.qualara.tree.treemodel.parser.Value pmmlValue =
                    new com.qualara.tree.treemodel.parser.Value(rtrim(ve.getAttribute(PMMLTags.XML_ATT_VALUE_VALUE)));
                pmmlValue.setDisplayValue(attr(ve, PMMLTags.XML_ATT_VALUE_DISPLAYVALUE));
                pmmlValue.setProperty(attr(ve, PMMLTags.XML_ATT_VALUE_PROPERTY));
                field.addValue(pmmlValue);

                // Numeric variables need every listed value to parse as a number; number() reports
                // a mismatch naming the value and the variable.
                Value value = (variable.getStorageType() == IVariable.NUMERIC)
                    ? new Value(number(pmmlValue.getValue(), name)) : new Value(pmmlValue.getValue());
                if (ve.hasAttribute(PMMLTags.XML_ATT_VALUE_DISPLAYVALUE))
                    value.setLabel(ve.getAttribute(PMMLTags.XML_ATT_VALUE_DISPLAYVALUE));
                // Missing values both get the property and join the missing-value expression;
                // invalid values are only flagged.
                if (pmmlValue.getProperty().equals(PMMLTags.XML_VAL_PROP_MISSING))
                {
                    value.setProperty(IValue.PROPERTY_MISSING);
                    missingValues = join(missingValues, (short)201, comparison(variable, (short)305, pmmlValue.getValue()));
                }
                else if (pmmlValue.getProperty().equals(PMMLTags.XML_VAL_PROP_INVALID))
                    value.setProperty(IValue.PROPERTY_INVALID);
                variable.addValue(value);
            }
            // A variable gets a missing-value set only when at least one value is marked missing.
            if (missingValues != null)
                variable.setMissingValues(new ValueSet(missingValues));
            // Dictionary intervals are added without the margin checks used for an X-DataField.
            addIntervals(e, field, false);

            // The variable is added once all its values and missing values are set.
            mData.mMetadata.addVariable(variable);
        }
    }

    /**
     * A storageType attribute, when present, decides alone and accepts only numeric or string.
     * Without one, the dataType decides: absent or string means STRING, and double, integer or
     * date mean NUMERIC. Any other value reaches the failure with the type and field name.
     */
    private short storageType(Element dataField, String name)
    {
        String type = attr(dataField, PMMLTags.XML_ATT_DATAFIELD_STORAGETYPE);
        if (type != null)
        {
            if (type.equals(PMMLTags.XML_VAL_STORAGETYPE_NUMERIC)) return IVariable.NUMERIC;
            if (type.equals(PMMLTags.XML_VAL_DATATYPE_STRING)) return IVariable.STRING;
        }
        else
        {
            type = attr(dataField, PMMLTags.XML_ATT_DATAFIELD_DATATYPE);
            if (type == null || type.equals(PMMLTags.XML_VAL_DATATYPE_STRING)) return IVariable.STRING;
            if (type.equals(PMMLTags.XML_VAL_DATATYPE_DOUBLE) || type.equals(PMMLTags.XML_VAL_DATATYPE_INTEGER)
                || type.equals(PMMLTags.XML_VAL_DATATYPE_DATE)) return IVariable.NUMERIC;
        }
        fail("ERR_INVALID_STORAGETYPE", type, name);
        return IVariable.STRING;
    }

    /**
     * Adds the Interval children of an element to a DataField; those of an
     * X-DataField must have numeric margins in order.
     */
    private void addIntervals(Node parent, DataField field, boolean xDataField)
    {
        // Each Interval child becomes one Interval on the field, in document order.
        for (Iterator it = children(parent, PMMLTags.XML_ELE_INTERVAL).iterator(); it.hasNext(); )
        {
            Element e = (Element)it.next();
            Interval interval = new Interval(attr(e, PMMLTags.XML_ATT_INTERVAL_CLOSURE));
            Double left = toDouble(attr(e, PMMLTags.XML_ATT_INTERVAL_LEFTMARGIN));
            Double right = toDouble(attr(e, PMMLTags.XML_ATT_INTERVAL_RIGHTMARGIN));
            // For an X-DataField both margins must parse and left must not exceed right. Left 5
            // and right 2 fail, and so does a missing margin. For dictionary intervals a missing
            // margin simply stays unset.
            if (xDataField && (left == null || right == null || left > right))
                fail("ERR_INVALID_XDF_INTERVAL");
            if (left != null) interval.setLeftMargin(left);
            if (right != null) interval.setRightMargin(right);
            field.addInterval(interval);
        }
    }

    /**
     * Reads the MiningSchema and sets the variables' states, outlier treatments,
     * the target and the predictors.
     */
    private void parseMiningSchema(Element schema)
    {
        // A new MiningSchema is built each call, alongside the variables it updates.
        mData.mMiningSchema = new MiningSchema();
        // Every predicted field is collected so that exactly one target can be required after the
        // loop.
        ArrayList predicted = new ArrayList();
        for (Iterator it = children(schema, PMMLTags.XML_ELE_MININGFIELD).iterator(); it.hasNext(); )
        {
            Element e = (Element)it.next();
            MiningField mf = new MiningField(rtrim(e.getAttribute(PMMLTags.XML_ATT_MININGFIELD_NAME)));
            mf.setUsageType(attr(e, PMMLTags.XML_ATT_MININGFIELD_USAGETYPE));
            mf.setOutLiers(attr(e, PMMLTags.XML_ATT_MININGFIELD_OUTLIERS));
            Double low = toDouble(attr(e, PMMLTags.XML_ATT_MININGFIELD_LOWVALUE));
            Double high = toDouble(attr(e, PMMLTags.XML_ATT_MININGFIELD_HIGHVALUE));
            if (low != null) mf.setLowValue(low);
            if (high != null) mf.setHighValue(high);
            mData.mMiningSchema.addMiningField(mf);
            // Each mining field must name a DataField. parseDictionary made a Variable under the
            // same name for every DataField, so the lookup below finds one.
            if (mData.mDictionary.getDataField(mf.getName()) == null)
                fail("ERR_INVALID_MININGFIELD", mf.getName());

            Variable variable = (Variable)mData.mMetadata.getVariableByName(mf.getName());
            // A predicted field becomes a target candidate and a supplementary one is only marked.
            // Every other usage type becomes an active predictor and is added to the metadata's
            // predictor list and names.
            if (mf.getUsageType().equals(PMMLTags.XML_ATT_MF_FUT_PREDICTED))
            {
                variable.setState(IVariable.PREDICTED);
                predicted.add(variable);
            }
            else if (mf.getUsageType().equals(PMMLTags.XML_ATT_MF_FUT_SUPPLEMENTARY))
                variable.setState(IVariable.SUPPLEMENTARY);
            else
            {
                variable.setState(IVariable.ACTIVE);
                mData.mMetadata.addPredictor(variable);
                mData.mMetadata.addPredictorName(variable.getName());
            }
            // Outliers treated as missing or as extreme values are mapped; any other setting
            // leaves the values as they are.
            if (mf.getOutLiers().equals(PMMLTags.XML_ATT_MF_OTM_ASMISSINGVALUES))
                variable.setOutlierTreatment(IVariable.OUTLIER_ASMISSING);
            else if (mf.getOutLiers().equals(PMMLTags.XML_ATT_MF_OTM_ASEXTREMEVALUES))
                variable.setOutlierTreatment(IVariable.OUTLIER_ASEXTREME);
            else
                variable.setOutlierTreatment(IVariable.OUTLIER_ASIS);
        }
        // Zero predicted fields and more than one are both errors, so the target set below is the
        // only predicted variable.
        if (predicted.size() == 0) fail("ERR_NO_PREDICTEDVARIABLE");
        if (predicted.size() > 1) fail("ERR_MANY_PREDICTEDVARIABLES");
        mData.mMetadata.setTarget((IVariable)predicted.get(0));
    }

    /**
     * Reads risk, predictor importance and priors into the TreeStatistics.
     */
    private void parseStatistics(Element treeModel, IVariable target)
    {
        // The model's own statistics object is filled in place.
        TreeStatistics stats = (TreeStatistics)mData.mTreeModel.getStatistics();
        // Only a continuous target switches classification off; other measurement levels keep the
        // statistics' own setting.
        if (target.getMeasurementLevel() == IVariable.CONTINUOUS)
            stats.setClassification(false);
        Element xTreeModel = extension(treeModel, TreeModelExtTags.XML_ELE_X_TREEMODEL);

        // Risk attributes on the TreeModel element come first, and the extension's child elements
        // are used only when an attribute is absent.
        String risk = attr(treeModel, TreeModelExtTags.XML_ATT_TM_X_RISK);
        String seOfRisk = attr(treeModel, TreeModelExtTags.XML_ATT_TM_X_SEOFRISK);
        if (xTreeModel != null)
        {
            Element e = firstChild(xTreeModel, TreeModelExtTags.XML_ELE_TM_X_RISK);
            if (risk == null && e != null) risk = attr(e, PMMLTags.XML_ATT_EXT_VALUE);
            e = firstChild(xTreeModel, TreeModelExtTags.XML_ELE_TM_X_SEOFRISK);
            if (seOfRisk == null && e != null) seOfRisk = attr(e, PMMLTags.XML_ATT_EXT_VALUE);

            Element list = firstChild(xTreeModel, TreeModelExtTags.XML_ELE_X_PREDICTOR_IMP_LIST);
            if (list != null)
            {
                // Predictor names are right-trimmed to match variable names; an importance that
                // does not parse is passed as null.
                for (Iterator it = children(list, TreeModelExtTags.XML_ELE_X_PREDICTOR_IMP).iterator(); it.hasNext(); )
                {
                    e = (Element)it.next();
                    stats.setPredictorImportance(rtrim(attr(e, TreeModelExtTags.XML_ATT_XPI_PREDICTORNAME)),
                                                 toDouble(attr(e, TreeModelExtTags.XML_ATT_XPI_IMPORTANCE)));
                }
            }
            Element priors = firstChild(xTreeModel, TreeModelExtTags.XML_ELE_X_PRIORS);
            if (priors != null)
            {
                for (Iterator it = children(priors, TreeModelExtTags.XML_ELE_X_PRIOR_VALUE).iterator(); it.hasNext(); )
                {
                    e = (Element)it.next();
                    // Prior keys go through categoryKey so they match the category keys of the
                    // node distributions.
                    stats.setPriorValue(categoryKey(attr(e, TreeModelExtTags.XML_ATT_XPV_TARGETCATEGORY)),
                                        toDouble(attr(e, TreeModelExtTags.XML_ATT_XPV_VALUE)));
                }
            }
        }
        // An unparsable risk value is passed on as null.
        if (risk != null) stats.setRisk(toDouble(risk));
        if (seOfRisk != null) stats.setSEofRisk(toDouble(seOfRisk));
    }

    /**
     * Creates the TreeNode of a Node element, its split and, recursively, its children.
     */
    private TreeNode parseNode(Element e, TreeNode parent)
    {
        // Nodes flagged as rule sets are rejected.
        if (TreeModelExtTags.XML_ATT_NODE_ISRULESET_TRUE.equals(attr(e, TreeModelExtTags.XML_ATT_NODE_ISRULESET)))
            fail("ERR_RULESET");
        TreeNode node = new TreeNode();
        // The extension id attribute takes precedence over the standard id attribute.
        String id = attr(e, TreeModelExtTags.XML_ATT_NODE_X_ID);
        if (id == null) id = attr(e, TreeModelTags.XML_ATT_NODE_ID);
        // Id problems only set flags here; create() later turns them into a node id scheme.
        readId(node, id);
        // The record count must parse and be at least zero; it is the base for the category
        // percentages.
        double size = count(attr(e, TreeModelTags.XML_ATT_NODE_RECORDCOUNT)).doubleValue();
        node.setNodeSize(Double.valueOf(size));

        String score = attr(e, TreeModelTags.XML_ATT_NODE_SCORE);
        Element xNode = extension(e, TreeModelExtTags.XML_ELE_X_NODE);
        ArrayList distributions = children(e, TreeModelTags.XML_ELE_SCOREDIST);
        // For classification the score is optional. It gives the dominant category key, and its
        // numeric value when it parses (null for a string category).
        if (mData.mTreeModel.isClassification())
        {
            if (score != null)
            {
                node.setDominantCategory(categoryKey(score));
                node.setPredicted(toDouble(score));
            }
            for (Iterator it = distributions.iterator(); it.hasNext(); )
            {
                Element sd = (Element)it.next();
                Double count = count(attr(sd, TreeModelTags.XML_ATT_SD_RECORDCOUNT));
                CategoryData data = new CategoryData(count);
                // Percent is count times 100 over the node size, so 30 of 120 gives 25; a node of
                // size 0 gets 0 rather than a division by zero.
                data.setPercent(Double.valueOf(size > 0 ? count.doubleValue() * 100 / size : 0));
                node.createClsInfo().addCategoryData(categoryKey(attr(sd, TreeModelTags.XML_ATT_SD_VALUE)), data);
            }
        }
        else
        {
            // Regression needs a numeric score on every node; an absent or non-numeric score is
            // reported.
            Double predicted = toDouble(score);
            if (predicted == null) fail("ERR_INVALID_SCOREVALUE", score);
            node.setPredicted(predicted);
            // Mean and standard deviation come only from an X-RegInfo inside an X-Node extension.
            Element regInfo = (xNode == null) ? null : firstChild(xNode, TreeModelExtTags.XML_ELE_X_REGINFO);
            if (regInfo != null)
            {
                node.createRegInfo().setMean(toDouble(attr(regInfo, TreeModelExtTags.XML_ATT_XREGINFO_MEAN)));
                node.createRegInfo().setStdDev(toDouble(attr(regInfo, TreeModelExtTags.XML_ATT_XREGINFO_STDDEV)));
            }
            for (Iterator it = distributions.iterator(); it.hasNext(); )
            {
                Element sd = (Element)it.next();
                String bin = attr(sd, TreeModelTags.XML_ATT_SD_VALUE);
                // Each bin size is stored on the node, and its bin id is also registered in the
                // model statistics.
                node.createRegInfo().addBinSize(bin, count(attr(sd, TreeModelTags.XML_ATT_SD_RECORDCOUNT)));
                ((TreeStatistics)mData.mTreeModel.getStatistics()).addBinId(bin);
            }
        }

        // The node is linked to its parent before addNewNode, so the model receives nodes in
        // preorder, each parent before its children.
        if (parent != null)
        {
            node.setParent(parent);
            parent.addChild(node);
        }
        mData.mTreeModel.addNewNode(node);

        // Every child's predicate is needed at once to build this node's split, so the split is
        // parsed before recursing into the children.
        ArrayList children = children(e, TreeModelTags.XML_ELE_NODE);
        if (children.size() > 0)
        {
            SplitRule primary = parseSplit(node, children, id);
            Element nodeStats = (xNode == null) ? null : firstChild(xNode, TreeModelExtTags.XML_ELE_X_NODE_STATS);
            // Node statistics attach only to the primary split, and only when a split exists and
            // the X-Node carries statistics.
            if (primary != null && nodeStats != null)
            {
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_IMPROVEMENT, ISplitRule.TV_STATISTICFLAG_IMPROVEMENT);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_FSTATS, ISplitRule.TV_STATISTICFLAG_FSTATISTIC);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_CHISQUARE, ISplitRule.TV_STATISTICFLAG_CHI_SQUARE);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_PVALUE, ISplitRule.TV_STATISTICFLAG_PVALUE);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_ADJPVALUE, ISplitRule.TV_STATISTICFLAG_ADJPVALUE);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_DF1, ISplitRule.TV_STATISTICFLAG_DF1);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_DF2, ISplitRule.TV_STATISTICFLAG_DF2);
                setStatistic(primary, nodeStats, TreeModelExtTags.XML_ATT_XNODESTATS_LEVENESF, ISplitRule.TV_STATISTICFLAG_LEVENESF);
            }
            // Recursion depth equals the depth of the tree.
            for (Iterator it = children.iterator(); it.hasNext(); )
                parseNode((Element)it.next(), node);
        }
        return node;
    }

    /**
     * Absent or unparsable statistics are skipped rather than stored.
     */
    private void setStatistic(SplitRule rule, Element nodeStats, String attribute, byte flag)
    {
        Double value = toDouble(attr(nodeStats, attribute));
        if (value != null) rule.setStatistic(flag, value);
    }

    /**
     * Builds the primary split and the surrogate splits of a node from its children's predicates.
     * 
     * @return the primary split, or null where no child names a predictor
     */
    private SplitRule parseSplit(TreeNode parent, ArrayList children, String parentId)
    {
        // Each child Node holds the predicate of one branch. Index i of these arrays follows child
        // i, and that index becomes the child number in every SplitRule.
        int numChildren = children.size();
        SplitInfo[] infos = new SplitInfo[numChildren];
        Element[] primaries = new Element[numChildren];
        ArrayList[] surrogates = new ArrayList[numChildren];
        String predictorName = null;
        int numSurrogates = 0;
        for (int i = 0; i < numChildren; i++)
        {
            // Only the first predicate element of each child is read.
            Element predicate = firstChild((Element)children.get(i), null, true);
            infos[i] = new SplitInfo(predicate != null && isTrue(predicate));
            surrogates[i] = new ArrayList();
            // A child whose predicate is True, or who has none, takes no part in the primary
            // split. For a surrogate compound predicate, the first part becomes the primary and
            // the remaining parts become surrogates in order. A trailing True part marks the dumb
            // rule instead of being a surrogate, so surrogate(A, B, C, True) gives primary A,
            // surrogates B and C, and a dumb rule.
            if (predicate != null && !isTrue(predicate))
            {
                primaries[i] = predicate;
                if (TreeModelTags.XML_VAL_BOOLOPER_SURROGATE.equals(attr(predicate, TreeModelTags.XML_ATT_COMPPRED_BOOLOPER)))
                {
                    ArrayList parts = predicates(predicate);
                    primaries[i] = (Element)parts.get(0);
                    for (int j = 1; j < parts.size(); j++)
                    {
                        Element part = (Element)parts.get(j);
                        if (j == parts.size() - 1 && isTrue(part))
                            infos[i].hasDumbRule = true;
                        else
                        {
                            surrogates[i].add(part);
                            infos[i].mSurrogateVariables.add(variable(singleField(part)));
                        }
                    }
                }
                // The primary predicate must name at most one field; null when it names none.
                infos[i].mCompetitorVariable = singleField(primaries[i]);
            }
            // Every child that names a field must name the same one, otherwise the parent id is
            // reported.
            if (infos[i].mCompetitorVariable != null)
            {
                if (predictorName != null && !predictorName.equals(infos[i].mCompetitorVariable))
                    fail("ERR_CHILDREN_DIFFERENT_PREDICTORS", parentId);
                predictorName = infos[i].mCompetitorVariable;
            }
            // The number of surrogate rules equals the longest surrogate list among the children.
            numSurrogates = Math.max(numSurrogates, surrogates[i].size());
        }
        // When no child names a field there is no split, and parseNode skips the node statistics.
        if (predictorName == null) return null;

        SplitRule primary = newSplitRule(numChildren, variable(predictorName));
        for (int i = 0; i < numChildren; i++)
        {
            // Children with a True predicate or no predicate get no mapped values in the primary
            // rule.
            if (primaries[i] != null)
                addMappedValues(primary, i, expression(primaries[i], primary, i));
            // The dumb rule mapping is kept only when the factory includes dumb nodes.
            if (infos[i].hasDumbRule && mData.mIncludeDumbNodes)
                primary.setDumbRuleMapping(i);
        }
        parent.addCompetitor(primary);

        // Surrogate rule j gathers the j-th surrogate predicate of each child that has one, and
        // takes its predictor from the first such child. If child 0 has two surrogates and child 1
        // has one, rule 0 maps both children and rule 1 maps only child 0.
        for (int j = 0; j < numSurrogates; j++)
        {
            SplitRule surrogate = null;
            for (int i = 0; i < numChildren; i++)
            {
                if (j >= surrogates[i].size()) continue;
                if (surrogate == null)
                    surrogate = newSplitRule(numChildren, (IVariable)infos[i].mSurrogateVariables.get(j));
                addMappedValues(surrogate, i, expression((Element)surrogates[i].get(j), surrogate, i));
            }
            parent.addSurrogate(surrogate);
        }
        return primary;
    }

    /**
     * Every rule sets the child count and predictor. The predictor's name is registered as active
     * in both the metadata and the model on its first use in this load only.
     */
    private SplitRule newSplitRule(int numChildren, IVariable predictor)
    {
        SplitRule rule = new SplitRule();
        rule.setNumChildren(numChildren);
        rule.setPredictor(predictor);
        if (mActivePredictors.add(predictor.getName()))
        {
            mData.mMetadata.addActivePredictorName(predictor.getName());
            mData.mTreeModel.addActivePredictorName(predictor.getName());
        }
        return rule;
    }

    /**
     * A null expression, from isMissing, isNotMissing or an empty value set, adds no mapped
     * values.
     */
    private static void addMappedValues(SplitRule rule, int child, com.qualara.util.expression.Node expression)
    {
        if (expression != null) rule.addMappedValues(child, new ValueSet(expression));
    }

    /**
     * @return the one field that a predicate names, or null if it names none
     */
    private String singleField(Element predicate)
    {
        // A TreeSet removes duplicate names and sorts them. Fields b and a are reported as "a, b"
        // once the brackets of toString are cut off.
        TreeSet fields = new TreeSet();
        collectFields(predicate, fields);
        if (fields.size() > 1)
        {
            String names = fields.toString();
            fail("ERR_MANY_PREDICTORS", names.substring(1, names.length() - 1));
        }
        // Returns the variable's own name; variable() reports a field that no variable defines.
        return fields.isEmpty() ? null : variable((String)fields.first()).getName();
    }

    /**
     * Collects the field attribute of this predicate and of every nested predicate, at any depth.
     */
    private static void collectFields(Element predicate, TreeSet fields)
    {
        String field = attr(predicate, TreeModelTags.XML_ATT_PREDICATE_FIELD);
        if (field != null) fields.add(rtrim(field));
        for (Iterator it = predicates(predicate).iterator(); it.hasNext(); )
            collectFields((Element)it.next(), fields);
    }

    /**
     * Builds the expression tree of a predicate; an isMissing predicate maps the
     * missing values to the child instead.
     * 
     * @return the expression, or null where the predicate has none
     */
    private com.qualara.util.expression.Node expression(Element predicate, SplitRule rule, int child)
    {
        // Elements are matched on their local name.
        String name = localName(predicate);
        if (name.equals(TreeModelTags.XML_ELE_SIMPLEPREDICATE))
        {
            String field = attr(predicate, TreeModelTags.XML_ATT_PREDICATE_FIELD);
            String operator = attr(predicate, TreeModelTags.XML_ATT_PREDICATE_OPERATOR);
            if (field == null || operator == null) fail("ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT");
            Variable variable = variable(field);
            // isMissing maps missing values to this child and adds no expression; isNotMissing
            // adds nothing either.
            if (operator.equals(TreeModelTags.XML_VAL_OPER_ISMISSING))
            {
                rule.setMissingValueMapping(child);
                return null;
            }
            if (operator.equals(TreeModelTags.XML_VAL_OPER_ISNOTMISSING)) return null;
            // Code 0 marks an operator none of these names matches, and is reported together with
            // a missing value.
            short code = 0;
            if (operator.equals(TreeModelTags.XML_VAL_OPER_EQUAL)) code = 305;
            else if (operator.equals(TreeModelTags.XML_VAL_OPER_NOTEQUAL)) code = 306;
            else if (operator.equals(TreeModelTags.XML_VAL_OPER_GREATERTHAN)) code = 301;
            else if (operator.equals(TreeModelTags.XML_VAL_OPER_GREATEROREQUAL)) code = 302;
            else if (operator.equals(TreeModelTags.XML_VAL_OPER_LESSTHAN)) code = 303;
            else if (operator.equals(TreeModelTags.XML_VAL_OPER_LESSOREQUAL)) code = 304;
            String value = attr(predicate, TreeModelTags.XML_ATT_PREDICATE_VALUE);
            if (code == 0 || value == null) fail("ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT");
            return comparison(variable, code, value);
        }
        // A set predicate is "is in" unless its booleanOperator equals the isNotIn value. "Is in"
        // joins the EQUAL comparisons with the OR code and "is not in" joins the NOTEQUAL
        // comparisons with the AND code. The array a b therefore gives (v = a) OR (v = b).
        if (name.equals(TreeModelTags.XML_ELE_SIMPLESETPREDICATE))
        {
            Variable variable = variable(attr(predicate, TreeModelTags.XML_ATT_PREDICATE_FIELD));
            boolean isIn = !TreeModelTags.XML_VAL_BOOLOPER_ISNOTIN.equals(attr(predicate, TreeModelTags.XML_ATT_COMPPRED_BOOLOPER));
            Element array = firstChild(predicate, PMMLTags.XML_ELE_ARRAY);
            com.qualara.util.expression.Node root = null;
            // A set predicate without an Array child gets no values and yields null.
            for (Iterator it = arrayValues(array == null ? "" : array.getTextContent()).iterator(); it.hasNext(); )
                root = join(root, (short)(isIn ? 201 : 202), comparison(variable, (short)(isIn ? 305 : 306), (String)it.next()));
            return root;
        }
        if (name.equals(TreeModelTags.XML_ELE_COMPOUNDPREDICATE))
        {
            // Only and and or are accepted here, so a nested surrogate compound is reported as
            // unsupported.
            String operator = attr(predicate, TreeModelTags.XML_ATT_COMPPRED_BOOLOPER);
            short code = 0;
            if (TreeModelTags.XML_VAL_BOOLOPER_AND.equals(operator)) code = 202;
            else if (TreeModelTags.XML_VAL_BOOLOPER_OR.equals(operator)) code = 201;
            else fail("ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR");
            ArrayList parts = predicates(predicate);
            // A compound predicate needs at least two nested predicates.
            if (parts.size() < 2) fail("ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN");
            com.qualara.util.expression.Node root = null;
            for (Iterator it = parts.iterator(); it.hasNext(); )
                root = join(root, code, expression((Element)it.next(), rule, child));
            return root;
        }
        // True, False and any other element yield no expression.
        return null;
    }

    /**
     * @return the comparison of a variable with a value, typed by the variable's storage type
     */
    private com.qualara.util.expression.Node comparison(Variable variable, short operator, String value)
    {
        // Both the literal and the collected ordinal value come from the same parsed or trimmed
        // text.
        com.qualara.util.expression.Node literal;
        Comparable ordinalValue;
        // A numeric variable needs a numeric value, reported as a storage type mismatch otherwise;
        // a string value is right-trimmed.
        if (variable.getStorageType() == IVariable.NUMERIC)
        {
            double d = number(value, variable.getName());
            literal = new NumericLiteralNode(d);
            ordinalValue = Double.valueOf(d);
        }
        else
        {
            literal = new StringLiteralNode(rtrim(value));
            ordinalValue = rtrim(value);
        }
        // Values are collected only when generation is on, the variable is ordinal and its
        // DataField lists no values. Because storage type is fixed per variable, each TreeSet
        // holds only Doubles or only Strings, sorted without duplicates.
        if (mGenerateOrdinalValues && variable.getMeasurementLevel() == IVariable.ORDINAL
            && mData.mDictionary.getDataField(variable.getName()).getValues().length == 0)
        {
            if (!mOrdinalValues.containsKey(variable.getName()))
                mOrdinalValues.put(variable.getName(), new TreeSet());
            ((TreeSet)mOrdinalValues.get(variable.getName())).add(ordinalValue);
        }
        // Builds variable, operator and literal as one expression node; the identifier carries the
        // variable's label.
        return new ExpressionNodeSupport(new SimpleIdentifierNode(variable.getName(), variable.getLabel()),
                                         new OperatorNodeSupport(operator), literal);
    }

    /**
     * A null side is dropped, so callers can fold from null. Folding a, b and c gives the
     * left-deep tree ((a op b) op c).
     */
    private static com.qualara.util.expression.Node join(com.qualara.util.expression.Node left, short operator,
                                                         com.qualara.util.expression.Node right)
    {
        if (left == null) return right;
        if (right == null) return left;
        return new ExpressionNodeSupport(left, new OperatorNodeSupport(operator), right);
    }

    /**
     * Gives ordinal predictors without values one valid category per value their splits use.
     */
    private void addOrdinalValues()
    {
        // Values are added in TreeSet order, so uses of 5, 1 and 2 give the values 1.0, 2.0 and
        // 5.0.
        for (Iterator it = mData.mMetadata.getVariables().iterator(); it.hasNext(); )
        {
            Variable variable = (Variable)it.next();
            TreeSet values = (TreeSet)mOrdinalValues.get(variable.getName());
            if (values == null) continue;
            for (Iterator vit = values.iterator(); vit.hasNext(); )
            {
                Object value = vit.next();
                variable.addValue((value instanceof Double) ? new Value(((Double)value).doubleValue()) : new Value((String)value));
            }
        }
    }

    /**
     * Splits the content of an Array into its values; double-quoted values lose their quotes.
     */
    private static ArrayList arrayValues(String text)
    {
        // Values are separated by whitespace, and a double-quoted value may contain spaces. `a "b
        // c" d` gives a, b c and d. An unclosed quote takes the rest of the text, and empty text
        // gives an empty list.
        ArrayList values = new ArrayList();
        int i = 0;
        while (i < text.length())
        {
            if (Character.isWhitespace(text.charAt(i)))
            {
                i++;
                continue;
            }
            int end;
            if (text.charAt(i) == '"')
            {
                end = text.indexOf('"', i + 1);
                if (end < 0) end = text.length();
                values.add(text.substring(i + 1, end));
                i = end + 1;
            }
            else
            {
                end = i;
                while (end < text.length() && !Character.isWhitespace(text.charAt(end)))
                    end++;
                values.add(text.substring(i, end));
                i = end;
            }
        }
        return values;
    }

    /**
     * The id is trimmed before parsing, so " 7 " gives 7. A missing, non-integer or negative id
     * sets its flag and leaves the node without an id.
     */
    private void readId(TreeNode node, String id)
    {
        if (id == null)
        {
            mMissingId = true;
            return;
        }
        int value = -1;
        try
        {
            value = Integer.parseInt(id.trim());
        }
        catch (NumberFormatException e)
        {
            value = -1;
        }
        if (value < 0)
        {
            mInvalidId = true;
            return;
        }
        if (!mNodeIds.add(Integer.valueOf(value)))
            mDuplicateId = true;
        node.setId(value);
    }

    /**
     * @return the key of a target category: the value itself for a string target,
     * the string of its numeric value for a numeric one
     */
    private String categoryKey(String value)
    {
        // For a numeric target the key is the formatted double, so "1" and "1.00" both become
        // "1.0". A string target, or a numeric value that does not parse, keeps the right-trimmed
        // text.
        Double d = toDouble(value);
        if (mData.mMetadata.getTarget().getStorageType() == IVariable.NUMERIC && d != null)
            return String.valueOf(d.doubleValue());
        return rtrim(value);
    }

    private Variable variable(String field)
    {
        // The field is right-trimmed before lookup, like the variable names; a null field is
        // reported as undefined.
        Variable variable = (field == null) ? null : (Variable)mData.mMetadata.getVariableByName(rtrim(field));
        if (variable == null) fail("ERR_UNDEFINED_VARIABLE", field);
        return variable;
    }

    private Double count(String value)
    {
        Double d = toDouble(value);
        // The negated comparison also rejects NaN, which fails every comparison.
        if (d == null || !(d.doubleValue() >= 0)) fail("ERR_INVALID_RECORDCOUNT", value);
        return d;
    }

    private double number(String value, String variableName)
    {
        // The variable name is included in the error so the mismatched field can be found.
        Double d = toDouble(value);
        if (d == null) fail("ERR_STORAGETYPE_AND_VALUES_MISMATCH", value, variableName);
        return d.doubleValue();
    }

    private static Double toDouble(String value)
    {
        try
        {
            // A null value makes trim throw, and that is caught like a NumberFormatException, so
            // an absent attribute yields null just as bad text does.
            return Double.valueOf(value.trim());
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    private void fail(String key, Object... arguments)
    {
        // The arguments are handed on as the message arguments of the resource key, with no cause.
        TMUtil.Throw(mData.mResourceBundle, key, arguments, null);
    }

    private void invalidInput()
    {
        // Unlike fail, this throws TMInvalidInputException directly, naming createTreeModel() in
        // the message.
        throw new TMInvalidInputException(TMUtil.formatResourceString(mData.mResourceBundle,
            "ERR_INVALID_INPUT_TO_METHOD", new Object[] {"createTreeModel()"}), null);
    }

    //** DOM helpers; elements are compared on their local name **

    private static String localName(Node node)
    {
        // Nodes built without namespace awareness have no local name, so their node name is used
        // instead.
        return (node.getLocalName() != null) ? node.getLocalName() : node.getNodeName();
    }

    private static String attr(Element element, String name)
    {
        // Gives null for an absent attribute, where getAttribute alone would give an empty string.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /**
     * True and False count as predicates together with the three predicate kinds.
     */
    private static boolean isPredicate(Node node)
    {
        String name = localName(node);
        return name.equals(TreeModelTags.XML_ELE_SIMPLEPREDICATE) || name.equals(TreeModelTags.XML_ELE_COMPOUNDPREDICATE)
            || name.equals(TreeModelTags.XML_ELE_SIMPLESETPREDICATE) || name.equals(TreeModelTags.XML_ELE_TRUE)
            || name.equals(TreeModelTags.XML_ELE_FALSE);
    }

    private static boolean isTrue(Element predicate)
    {
        return localName(predicate).equals(TreeModelTags.XML_ELE_TRUE);
    }

    /**
     * @return the child elements with the given local name (any name if null), or the predicates
     */
    private static ArrayList children(Node parent, String name, boolean predicates)
    {
        // Only direct element children are scanned, in document order; when predicates is true the
        // name is ignored.
        ArrayList list = new ArrayList();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE
                && (predicates ? isPredicate(child) : (name == null || name.equals(localName(child)))))
                list.add(child);
        }
        return list;
    }

    private static ArrayList children(Node parent, String name)
    {
        return children(parent, name, false);
    }

    private static ArrayList predicates(Node parent)
    {
        return children(parent, null, true);
    }

    /**
     * The first match in document order, or null when none matches.
     */
    private static Element firstChild(Node parent, String name, boolean predicate)
    {
        ArrayList list = children(parent, name, predicate);
        return list.isEmpty() ? null : (Element)list.get(0);
    }

    private static Element firstChild(Node parent, String name)
    {
        return firstChild(parent, name, false);
    }

    /**
     * @return the element of the given name inside one of the Extension children of parent
     */
    private static Element extension(Node parent, String name)
    {
        // Searches each Extension child in document order and returns the first element of that
        // name found.
        for (Iterator it = children(parent, PMMLTags.XML_ELE_EXTENSION).iterator(); it.hasNext(); )
        {
            Element element = firstChild((Element)it.next(), name);
            if (element != null) return element;
        }
        return null;
    }
}
