package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.IClsInfo;
import com.qualara.tree.treemodel.IRegInfo;
import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.ITreeNode;
import com.qualara.tree.treemodel.exceptions.TMInvalidInputException;

import java.util.ArrayList;

/**
 * An implementation of the ITreeNode interface. TreeModel is responsible for 
 * assigning unique ids to nodes. TreeModel is also responsible for setting
 * values for children nodes, siblings indices, competitors, surrogates,
 * and predicted values.  TreeNode only holds the values.
 *  
 * <p><b>Note</b>: Only the id, level and sibling index setters sanity
 * check their inputs.</p>
 * 
 * @see TreeModel
 * 
 */
public class TreeNode implements ITreeNode
{
    //** instance variables **
    private TreeNode        mParent = null;
    /**
     * Insertion order defines the sibling indices and the order of both traversals.
     */
    private ArrayList       mChildren = new ArrayList();
    /**
     * -1 marks an id that was never set, since setId rejects negative values.
     */
    private int             mId = -1;
    private int             mLevel = -1;
    /**
     * 0 is both the first child's index and the unset value. getSiblingIndex recomputes when it
     * sees 0.
     */
    private int             mSiblingIndex = 0; // start at zero - readonly
    private Double          mNodeSize = null;
    private Double          mPercentageNodeSize = null;
    private Double          mPredicted = null;
    private String          mDominantCategory = null;
    private ClsInfo         mClsInfo = null;
    private RegInfo         mRegInfo = null;
    private ArrayList       mCompetitors = new ArrayList();
    private ArrayList       mSurrogates = new ArrayList();


    //** public methods **
    /**
     * @see ITreeNode#getParent()
     */
    public ITreeNode getParent()
    {
        return mParent;
    }

    /**
     * setParent()
     * @param parent
     */
    public void setParent(TreeNode parent)
    {
        // Does not add this node to the parent's children, and addChild does not set the parent.
        // Callers must keep both links consistent, because initialize and TreeNodeIterator rely on
        // each.
        mParent = parent;
    }

    /**
     * @see ITreeNode#getLevel()
     */
    public int getLevel()
    {
        return mLevel;
    }

    /**
     * @see ITreeNode#setLevel()
     */
    void setLevel(int level)
    {
        // Levels start at 1 for the root, so 0 and negative values are rejected.
        if (level > 0)
            mLevel = level;
        else 
        {
            String fName = "setLevel()";
            throw new TMInvalidInputException(fName, null);
        }
    }

    /**
     * addChild()
     * @param childNode
     */
    public void addChild(TreeNode childNode)
    {
        String fName = "addChild()";
        // Null children are rejected, but adding the same child twice is not checked.
        if (childNode == null) throw new TMInvalidInputException(fName, null);
        mChildren.add(childNode);
    }


    /**
     * @see ITreeNode#getNumChildren()
     */
    public int getNumChildren()
    {
        return mChildren.size();
    }

    /**
     * @see ITreeNode#getChild()
     */
    public ITreeNode getChild(int i)
    {
        // An out-of-range index returns null instead of throwing.
        if ((i>=0) && (i<mChildren.size()))
            return (TreeNode)mChildren.get(i);

        return null;
    }

    /**
     * @see ITreeNode#getSiblingIndex()
     */
    public int getSiblingIndex()
    {
        // Make sure we return correct siblingIndex.
        if (mSiblingIndex == 0)
        {
            // Recomputes the indices of every child of the parent from its child list. A node
            // missing from that list keeps 0, and a root always reports 0.
            TreeNode parentNode = (TreeNode)getParent();
            if (parentNode != null)
            {
                for (int i = 0; i < parentNode.getNumChildren(); i++)
                    ((TreeNode) parentNode.getChild(i)).setSiblingIndex(i);            
            }
        }
        return mSiblingIndex;
    }

    /**
     * @see ITreeNode#setSiblingIndex()
     */
    void setSiblingIndex(int index)
    {
        if (index >= 0)
            mSiblingIndex = index;
        else
        {
            String fName = "setSiblingIndex()";
            throw new TMInvalidInputException(fName, null);
        }
    }
    
    
    /**
     * @see ITreeNode#getId()
     */
    public int getId()
    {
        return mId;
    }

    /**
     * @see ITreeNode#setId()
     */
    public void setId(int id)
    {
        if (id >= 0)
            mId = id;
        else
        {
            String fName = "setId()";
            throw new TMInvalidInputException(fName, null);
        }
    }

    /**
     * @see ITreeNode#getCompetitors()
     */
    public ISplitRule[] getCompetitors()
    {
        // Returns a copy, so later addCompetitor calls do not show in an array already returned.
        ISplitRule rules[] = new ISplitRule[mCompetitors.size()];
        for (int i = 0; i < mCompetitors.size(); i++)
        {
            rules[i] = (ISplitRule)mCompetitors.get(i);
        }
        return rules;
    }

    /**
     * addCompetitor()
     * @param rule
     */
    public void addCompetitor(ISplitRule rule)
    {
        mCompetitors.add(rule);
    }

    /**
     * @see ITreeNode#getSurrogates()
     */
    public ISplitRule[] getSurrogates()
    {
        ISplitRule rules[] = new ISplitRule[mSurrogates.size()];
        for (int i = 0; i < mSurrogates.size(); i++)
        {
            rules[i] = (ISplitRule)mSurrogates.get(i);
        }
        return rules;
    }

    /**
     * getSurrogatesAsList()
     * @return the internal list of surrogates
     */
    public ArrayList getSurrogatesAsList()
    {
        // Returns the live list. Changes made through it alter this node's surrogates.
        return mSurrogates;
    }


    /**
     * addSurrogate()
     * @param rule
     */
    public void addSurrogate(ISplitRule rule)
    {
        mSurrogates.add(rule);
    }

    /**
     * @see ITreeNode#getNodeSize()
     */
    public Double getNodeSize()
    {
        return mNodeSize;
    }

    /**
     * @see ITreeNode#setNodeSize()
     */
    public void setNodeSize(Double frequency)
    {
        mNodeSize = frequency;
    }

    /**
     * @see ITreeNode#getPercentageNodeSize()
     */
    public Double getPercentageNodeSize()
    {
        return mPercentageNodeSize;
    }

    /**
     * @see ITreeNode#setPercentageNodeSize()
     */
    void setPercentageNodeSize(Double percent)
    {
        mPercentageNodeSize = percent;
    }

    /**
     * @see ITreeNode#getPredicted()
     */
    public Double getPredicted()
    {
        return mPredicted;
    }

    /**
     * 
     * @param pValue
     */
    public void setPredicted(Double pValue)
    {
        mPredicted = pValue;
    }
    
    /**
     * @see ITreeNode#getDominantCategory()
     */
    public String getDominantCategory()
    {
        return mDominantCategory;
    }

    /**
     * setDominantCategory()
     * @param category
     */
    public void setDominantCategory(String category)
    {
        mDominantCategory = category;
    }
    


    /**
     * createClsInfo()
     * @return the ClsInfo object. If it does
     * not exists, it is created.
     */
    public ClsInfo createClsInfo()
    {
        // Repeated calls return the same instance. Only the first call creates one.
        if (mClsInfo == null)
            mClsInfo = new ClsInfo();
        return mClsInfo;
    }
    
    /**
     * @return the classification info of this node.
     */
    public IClsInfo getClsInfo()
    {
        return mClsInfo;
    }

    /**
     * setClsInfo()
     * @param clsInfo
     */
    public void setClsInfo(ClsInfo clsInfo)
    {
        mClsInfo = clsInfo;
    }


    /**
     * createRegInfo()
     * @return the RegInfo object. If it does
     * not exists, it is created.
     */
    public RegInfo createRegInfo()
    {
        if (mRegInfo == null)
            mRegInfo = new RegInfo();
        return mRegInfo;
    }
    
    /**
     * @see ITreeNode#getRegInfo()
     */
    public IRegInfo getRegInfo()
    {
        return mRegInfo;
    }

    /**
     * setRegInfo()
     * @param regInfo
     */
    public void setRegInfo(RegInfo regInfo)
    {
        mRegInfo = regInfo;
    }    

    /**
     * @see ITreeNode#toString()
     */
    public String toString()
    {
        String str = "";
        
        str += "\nNode id: " + mId;
        str += "\n\tNodeSize: " + mNodeSize;
        str += "\n\tPercentageNodeSize: " + mPercentageNodeSize;
        
        if (mClsInfo != null) str += mClsInfo;
        if (mRegInfo != null) str += mRegInfo;
        
        str += "\n\tPredicted: " + mPredicted;
        str += "\n\tDominantCategory: " + mDominantCategory;

        str += "\n\tLevel: " + mLevel;
        // Prints the stored field without the recompute done by getSiblingIndex, so it may show 0
        // for a node that is not a first child.
        str += "\n\tSibling Index: " + mSiblingIndex;
        
        if (mParent != null)
            str += "\n\tParent: " + mParent.getId();
        else
            str += "\n\tRoot node"; 

        // display children of this node
        str += "\n\tChildren: ";
        if (mChildren.size() == 0) str += "None";
        for (int i = 0; i < mChildren.size(); i++)
        {
            if (i != 0) str += ", ";
            str += ((TreeNode)mChildren.get(i)).getId();
        }
        
        // display competitors
        str += "\n\tCompetitors: ";
        if (mCompetitors.size() > 0 )
            for (int i = 0; i < mCompetitors.size(); i++)
            {
                if (i != 0) str += ", ";
                str += "\t\t" + mCompetitors.get(i);
            }
        else str += "None";

        // display surrogates
        str += "\n\tSurrogates: ";
        if (mSurrogates.size() > 0)
            for (int i = 0; i < mSurrogates.size(); i++)
                str += "\t\t" + mSurrogates.get(i);
        else str += "None";

        return str;
    }


}
