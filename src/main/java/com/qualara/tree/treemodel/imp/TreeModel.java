package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.ITreeStatistics;
import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;
import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * An implementation of the ITreeModel interface.
 * 
 * <p><b>Note</b>: The set methods does not sanity check inputs. </p> 

 * @see TreeNode
 *
 */
public class TreeModel implements ITreeModel
{
    //** instance variables **
    private TreeNode        mRoot = null;
    /**
     * Set by initialize, and 0 before then. The root counts as depth 1, so a lone root gives 1.
     */
    private int             mMaxTreeDepth = 0;

    // the name of the resource bundle for finding error messages, resources, etc.
    private String          mResourceBundleName; 
    // help object, taken in constructor, for internationalization purposes
    private Locale          mLocale;
    // the resource bundle object
    private ResourceBundle  mResourceBundle;
    private String          mModelName;
    /**
     * Filled only through addNewNode, separately from the parent/child links. getNodes,
     * getTreeNode and toString read this list, not the tree.
     */
    private ArrayList       mNodes;
    private byte            mNodeIdGenerationScheme;
    private ArrayList       mActivePredictors;
    private TreeStatistics  mTreeStatistics;
    
    /** meta data - enhanced data dictionary for trees */
    private IMetadata       mMetadata = null; 
    
    /** Provided for storing additional information about the dictionary */
    public String           mDictionaryInfo; 
    /** Provided for storing additional information about the mining schema */
    public String           mMiningSchemaInfo; 


    //** constructors **

    /**
     * Ctor - instantiates an instance of TreeModel with nodeIdGenerationScheme 
     * set to default value (TV_NODEID_FROM_INPUT).
     * @param metadata
     * @param resourceBundleName
     * @param locale
     * @see TreeNode
     */
    public TreeModel(IMetadata metadata, String resourceBundleName, Locale locale)
    {
        mRoot = null;
        mResourceBundleName = resourceBundleName;
        mLocale = locale;
        // Loading the bundle here means a missing bundle fails construction with
        // TreeModelException.
        mResourceBundle = TMUtil.getBundle(mResourceBundleName, mLocale);
        mModelName = "";
        mNodes = new ArrayList();
        mNodeIdGenerationScheme = TV_NODEID_FROM_INPUT;
        mActivePredictors = null;
        mMetadata = metadata;
        // metadata must be non-null, since it is dereferenced here.
        mTreeStatistics = new TreeStatistics(mMetadata.getTarget());
        mDictionaryInfo = "";
        mMiningSchemaInfo = "";
    }

    //** public methods **
    /**
     * @see ITreeModel#getRoot()
     */
    public ITreeNode getRoot()
    {
        return mRoot;
    }
    
    /**
     * @see ITreeModel#getNodeIterator()
     */
    public Iterator getNodeIterator()
    {
        return new TreeNodeIterator(mRoot);
    }

    /**
     * @see ITreeModel#getBundle()
     */
    public ResourceBundle getBundle()
    {
        return mResourceBundle;
    }
    
    /**
     * @see ITreeModel#getNodes()
     */
    public ITreeNode[] getNodes()
    {
        // Returns a new array, so changes to it do not alter the model's node list.
        return (TreeNode[])mNodes.toArray(new TreeNode[0]);
    }

    /**
     * @see ITreeModel#getTreeNode()
     */
    public ITreeNode getTreeNode(int nodeId)
    {
        // Linear scan that returns the first node with a matching id, or null. Nodes keep id -1
        // until an id is set, and duplicate ids are not rejected.
        TreeNode tn = null;
        for (int i = 0; i < mNodes.size(); i++)
        {
            if (((TreeNode)mNodes.get(i)).getId() == nodeId)
            {
                tn = (TreeNode)mNodes.get(i);
                break;
            }
        }
        return tn;
    }
    
    /**
     * @see ITreeModel#isClassification()
     */
    public boolean isClassification()
    {
        return mTreeStatistics.isClassification();
    }
    
    
    /**
     * @see ITreeModel#getBinIds()
     */
    public String[] getBinIds()
    {
        return mTreeStatistics.getBinIds();
    }    
    
    /**
     * @see ITreeModel#dumpTreeAsText()
     */
    public void dumpTreeAsText(String filename)
    {
        // validate input
        String fName = "dumpTreeAsText()";
        try
        {
            // Throw always throws, so an empty name never opens a file. A null name fails at
            // equals(). Both are wrapped in TreeModelException below.
            if (filename.equals("")) TMUtil.Throw(mResourceBundle, "ERR_INVALID_INPUT_TO_METHOD", new Object[] {fName}, null);
            // An existing file is truncated. The stream is closed even if writing fails.
            try (PrintStream p = new PrintStream (new FileOutputStream(filename)))
            {
                p.println(mDictionaryInfo);
                p.println(mMiningSchemaInfo);
                p.println(this.toString());
            }
        }
        catch (Exception e)
        {
            throw new  TreeModelException(e);
        }
    }

    
    /**
     * addNewNode() Adds a new TreeNode object into internal array
     */
    public void addNewNode(TreeNode newNode)
    {
        mNodes.add(newNode);
    }
    
    /** initialize() 
     * Root node needs to be set before calling this method. Assigns ids if
     * mNodeIdGenerationsScheme is not the default.
     * 
     * @see ITreeModel#initialize(ITreeNode)
     */
    public void initialize(TreeNode root)
    {
        // Resetting the depth lets initialize run again on a new or changed tree.
        mMaxTreeDepth = 0;
        mRoot = root;
        mTreeStatistics.setRoot(mRoot);
        int id = 0;
        int level = 0;
        Double total = null;
        Double numValues = null;
        Double tempD = null;
        
        // create a queue
        ArrayList queue = new ArrayList();
        // offer root node
        queue.add(mRoot);
        // The root's size is the denominator for every node's percentage. It must be set, because
        // a null value fails when unboxed below.
        total = mRoot.getNodeSize(); // holds num records in root node

        // Breadth-first order guarantees a parent's level is set before its children read it.
        // Generated ids follow this order: the root gets 0, and its children get 1..n left to
        // right.
        while ( (queue.size() != 0) )
        {
            // get and remove the top node from the queue
            TreeNode node = (TreeNode)queue.get(0);

            // generate IDs only if the scheme is not the default one
            if (getNodeIdGenerationScheme() != TV_NODEID_FROM_INPUT)
                node.setId(id++);

            // set level
            level = 0;
            // The root has no parent, so it gets level 1. Its children get 2, and so on.
            TreeNode parentNode = (TreeNode)node.getParent();
            if (parentNode != null) // if not root node
                level = parentNode.getLevel();
            node.setLevel(level+1); // set its level to 1 greater than its parent

            if (mMaxTreeDepth < (level+1))
                mMaxTreeDepth = level+1;

            numValues = node.getNodeSize();
            // calculate the percentage of total frequency that is on this node
            // and set it on node
            if (total.doubleValue() == 0 && !numValues.isInfinite())
                tempD = new Double(Double.NaN);
            else
                tempD = new Double(numValues.doubleValue() *100/total.doubleValue());
            node.setPercentageNodeSize(tempD);

            // for each child of node, add it to queue and set its sibling index
            for (int i = 0; i < node.getNumChildren(); i++)
            {
                TreeNode tnTemp = (TreeNode)node.getChild(i);
                queue.add(tnTemp);
                // The sibling index is the child's position in its parent's child list.
                tnTemp.setSiblingIndex(i);
            }
 
            // TreeNode does not override equals, so this removes the head entry just processed.
            queue.remove(node);
        }
    }


    /**
     * traverseBFS()  uses BreadthFirstSearch algorithm to print the tree.  
     * @param root
     * @return A string
     */
    private String traverseBFS(TreeNode root)
    {
        String fName = "traverseBFS()";
        // toString passes mRoot here, so it needs initialize to have set the root.
        if (root == null) throw new TMInvalidInputException(fName, null);
        TreeNode node = null;
        String out = "";

        // create a queue
        ArrayList queue = new ArrayList();
        // offer root
        queue.add(root);

        while ( (queue.size() != 0) )
        {
            // get and remove the top node from the queue
            node = (TreeNode)queue.get(0);

            out += "\n" + node.toString();

            // add each child of node to the queue
            for (int i = 0; i < node.getNumChildren(); i++)
                queue.add(node.getChild(i));
 
            queue.remove(node);
        }
        return out;
    }


    /**
     *  @see ITreeModel#getTreeModelName()
     */
    public String getTreeModelName()
    {
        return mModelName;
    }

    /**
     * setTreeModelName()
     * @param modelName
     */
    public void setTreeModelName(String modelName)
    {
        mModelName = modelName;
    }

    /**
     * @see ITreeModel#getNodeIdGenerationScheme()
     */
    public byte getNodeIdGenerationScheme()
    {
        return mNodeIdGenerationScheme;
    }

    /**
     * setNodeIdGenerationScheme()
     * @param idGenerationScheme
     */
    void setNodeIdGenerationScheme(byte idGenerationScheme)
    {
        // Must be called before initialize, because only initialize reads the scheme to decide
        // whether to overwrite ids.
        mNodeIdGenerationScheme = idGenerationScheme;
    }

    
    /**
     * @see ITreeModel#getActivePredictors()
     */
    public String[] getActivePredictors()
    {
        // Returns null, not an empty array, when no name has been added.
        String predictors[] = null;
        if (mActivePredictors != null)
        {
            predictors = new String[mActivePredictors.size()];
            for (int i = 0; i < mActivePredictors.size(); i++)
                predictors[i] = (String)mActivePredictors.get(i);
        }
        return predictors;
    }


    /**
     * addActivePredictorName() 
     * creates the internal list when the first valid data is added
     * @param predictorName
     */
    public void addActivePredictorName(String predictorName)
    {
        // Null and empty names are ignored, so the list stays null until a real name arrives.
        // Duplicates are kept.
        if ((predictorName == null) || predictorName.equals(""))
            return;
        if (mActivePredictors == null)
            mActivePredictors = new ArrayList();
        mActivePredictors.add(predictorName);
    }


    /**
     * @see ITreeModel#getStatistics()
     */
    public ITreeStatistics getStatistics()
    {
        return mTreeStatistics;
    }


    /**
     * @see ITreeModel#getMetadata()
     */
    public IMetadata getMetadata()
    {
        return mMetadata;
    }
    
    
    /**
     * @see ITreeModel#toString()
     */
    public String toString()
    {
        String str = "\n\n";
        str += "---------- Tree Model ----------";

        // The name is appended right after the heading, with no newline between them.
        if (mModelName != null && mModelName.length() > 0)
            str += "ModelName: " + mModelName + "\n";
        
        str += mTreeStatistics + "\n";
        str += mMetadata;

        // node id generation scheme
        str += "\nNode id generation scheme: " + mNodeIdGenerationScheme;

        // depth of tree
        str += "\nDepth of tree: " + mMaxTreeDepth; 

        str += "\nResource file name: " + mResourceBundleName; 
        str += "\nLocale: " + mLocale; 
        
        str += "\nActive predictors:";
        if (mActivePredictors != null)
        {
            for (int i = 0; i < mActivePredictors.size(); i++)
                str += "\n\t" + mActivePredictors.get(i);
        }
        else
            str += "\n\t----- none";
        
        // display all the nodes in flat structure
        str += "\nThe following are the nodes:\n\t";
        for (int i = 0; i < mNodes.size(); i++)
            str += ((TreeNode)mNodes.get(i)).getId() + "; ";

        // Fails with NullPointerException if no root has been set through initialize.
        str += "\nRoot node: " + mRoot.getId();

        // display tree in a readable format
        // start traversal of the tree from the root node
        str += "\n\n----------Nodes Info----------";
        str += traverseBFS(mRoot);
        return str;
    }


}
