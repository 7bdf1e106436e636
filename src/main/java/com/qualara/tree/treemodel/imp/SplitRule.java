/*
 * Holds one split of a decision tree: the predictor variable, two integer mappings, a child count,
 * a rule type, a per-node table of value sets and nine optional statistics. The setters store
 * whatever they are given without checks, so the getters return either stored input or the field
 * defaults (-1, null or TV_SPLITRULE_AUTO). getStatistic and setStatistic pick one of the nine
 * Double fields by a byte flag. toString combines all of it into indented multi-line text, with
 * the mapped values in ascending node id order.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.ISplitRule;
import com.qualara.tree.treemodel.IValueSet;
import com.qualara.tree.treemodel.IVariable;

import java.util.Arrays;
import java.util.HashMap;

/**
 * An implementation of the ISplitRule interface.
 * 
 * <p><b>Note</b>: The set methods does not sanity check inputs. </p> 
 * 
 */
public class SplitRule implements ISplitRule
{
    //** instance variables **

    private IVariable   mPredictor = null;
    /**
     * Both mappings and the child count start at -1; their getters return that -1 until a setter
     * is called, and toString prints it as is.
     */
    private int         mMissingValueMapping = -1;
    private int         mDumbRuleMapping = -1;
    private int         mNumChildren = -1;
    private byte        mSplitRuleType = TV_SPLITRULE_AUTO;
    /**
     * Created on the first addMappedValues call and null until then, which getMappedValues and
     * toString both treat as having no entries; keys are boxed Integer node ids, values the
     * IValueSet passed in.
     */
    private HashMap     mMappedValuesMap = null;

    /**
     * Each statistic stays null until setStatistic stores it under its flag, so a caller reading
     * null from getStatistic cannot tell an unset value from one set to null.
     */
    private Double      mImprovement = null;
    private Double      mPValue = null;
    private Double      mAdjPValue = null;
    private Double      mFStats = null;
    private Double      mChiSquare = null;
    private Double      mDF1 = null;
    private Double      mDF2 = null;
    private Double      mLevenesF = null;
    private Double      mAssociation = null;
   

    //** public methods **
    
    /**
     * @see ISplitRule#getPredictor()
     */
    public IVariable getPredictor()
    {
        return mPredictor;
    }
    
    /**
     * setPredictor() - assigns the specified value to its associated attribute.
     * 
     * @param data the data field for the current object
     *
     */
    public void setPredictor(IVariable data)
    {
        mPredictor = data;
    }   

    /**
     * @see ISplitRule#getMissingValueMapping()
     */
    public int  getMissingValueMapping()
    {
        return mMissingValueMapping;
    }

    /**
     * setMissingValueMapping() - assigns the specified value to its associated attribute.
     *
     */
    public void setMissingValueMapping(int mapping)
    {
        mMissingValueMapping = mapping;
    }

    /**
     * @see ISplitRule#getDumbRuleMapping()
     */
    public int getDumbRuleMapping()
    {
        return mDumbRuleMapping;
    }

    /**
     * setDumbRuleMapping() - assigns the specified value to its associated attribute.
     *
     */
    public void setDumbRuleMapping(int mapping)
    {
        mDumbRuleMapping = mapping;
    }

    /**
     * @see ISplitRule#getMappedValues(int)
     */
    public IValueSet getMappedValues(int nodeId)
    {
        if( mMappedValuesMap == null )
            return null;
        // A node id that was never added gives null, the same as when the map does not exist yet;
        // after addMappedValues(3, s), a lookup of 3 returns s and a lookup of 4 returns null.
        return (IValueSet) mMappedValuesMap.get(new Integer(nodeId));
    }

    /* (non-Javadoc)
     * @see com.qualara.tree.treemodel.ISplitRule#addMappedValues(int, com.qualara.tree.treemodel.IValueSet)
     */
    public void addMappedValues(int nodeId, IValueSet set)
    {
        if( mMappedValuesMap == null )
            mMappedValuesMap = new HashMap();
        // HashMap.put replaces any set stored earlier for the same node id, so at most one set is
        // kept per node.
        mMappedValuesMap.put(new Integer(nodeId), set);
    }

    
    /**
     * Returns the field matching the flag; a flag outside the nine handled cases matches no branch
     * and leaves the result null.
     */
    public Double getStatistic(byte stats)
    {
        Double value = null;

        switch(stats)
        {
            case TV_STATISTICFLAG_IMPROVEMENT:
                value = mImprovement;
                break;
            case TV_STATISTICFLAG_FSTATISTIC:
                value = mFStats;
                break;
            case TV_STATISTICFLAG_CHI_SQUARE:
                value = mChiSquare;
                break;
            case TV_STATISTICFLAG_PVALUE:
                value = mPValue;
                break;
            case TV_STATISTICFLAG_ADJPVALUE:
                value = mAdjPValue;
                break;
            case TV_STATISTICFLAG_DF1:
                value = mDF1;
                break;
            case TV_STATISTICFLAG_DF2:
                value = mDF2;
                break;
            case TV_STATISTICFLAG_LEVENESF:
                value = mLevenesF;
                break;
            case TV_STATISTICFLAG_ASSOCIATION:
                value = mAssociation;
                break;
        }

        return value;
    }

    


    /**
     * Writes the field matching the flag, and passing null clears it; a flag outside the nine
     * handled cases matches no branch, so the call changes nothing and reports no error.
     */
    public void setStatistic(byte stats, Double value)
    {
        switch(stats)
        {
            case TV_STATISTICFLAG_IMPROVEMENT:
                mImprovement = value;
                break;
            case TV_STATISTICFLAG_FSTATISTIC:
                mFStats = value;
                break;
            case TV_STATISTICFLAG_CHI_SQUARE:
                mChiSquare = value;
                break;
            case TV_STATISTICFLAG_PVALUE:
                mPValue = value;
                break;
            case TV_STATISTICFLAG_ADJPVALUE:
                mAdjPValue = value;
                break;
            case TV_STATISTICFLAG_DF1:
                mDF1 = value;
                break;
            case TV_STATISTICFLAG_DF2:
                mDF2 = value;
                break;
            case TV_STATISTICFLAG_LEVENESF:
                mLevenesF = value;
                break;
            case TV_STATISTICFLAG_ASSOCIATION:
                mAssociation = value;
                break;
        }
    }


    /**
     * @see ISplitRule#getNumChildren()
     */
    public int getNumChildren()
    {
        return mNumChildren;
    }
    
    /**
     * setNumChildren() - assigns the specified value to its associated attribute.
     *
     */
    public void setNumChildren(int numChildren)
    {
        mNumChildren = numChildren;
    }

    /**
     * @see ISplitRule#getSplitRuleType()
     */
    public byte getSplitRuleType()
    {
        return mSplitRuleType;
    }

    /**
     * setSplitRuleType() - assigns the specified value to its associated attribute.
     *
     */
    public void setSplitRuleType(byte ruleType)
    {
        mSplitRuleType = ruleType;
    }

    /**
     * getSplitRuleTypeStr() 
     */
    private String getSplitRuleTypeStr()
    {
        // Any type byte other than AUTO or CUSTOM keeps this default, since setSplitRuleType
        // stores any byte.
        String str = "unknown!";
        switch (mSplitRuleType)
        {
            case TV_SPLITRULE_AUTO: str = "Auto split"; break;
            case TV_SPLITRULE_CUSTOM: str = "Custom split"; break;
        }
        return str;
    }
    

    /**
     * @see ISplitRule#toString()
     */
    public String toString()
    {
        String str = "";
        
        // predictor
        str += "\n\t\tPredictor: ";
        // The predictor is null until setPredictor is called, so it is checked before getName is
        // called on it.
        if (mPredictor == null) str += "null";
        else str += mPredictor.getName(); 
        
        //type   
        str += "\n\t\tType: " + getSplitRuleTypeStr();
        //num children
        str += "\n\t\tNumChildren: " + mNumChildren;
        //mapped values
        str += "\n\t\tMissingValueMapping: " + mMissingValueMapping;
        str += "\n\t\tDumbRuleMapping: " + mDumbRuleMapping;
        
        str += "\n\t\tMappedValues: ";
        if (mMappedValuesMap != null)
        {
            // Sorting the boxed Integer keys by their natural order makes the output independent
            // of HashMap ordering; keys 7, 2 and 5 print as 2, 5 and then 7.
            Object[] arr = mMappedValuesMap.keySet().toArray();
            Arrays.sort(arr);
            for (int i = 0; i < arr.length; i++)
            {
                str += "\n\t\t\t" + arr[i];
                // Each set is printed through string concatenation, so a null value stored by
                // addMappedValues shows as "null".
                str += " - " + mMappedValuesMap.get(arr[i]);
            }  
        }
        else str += "None";

        // statistics
        str += "\n\t\tBranch Statistics: ";
        // Unset statistics are concatenated as the text "null", not skipped.
        str += "\n\t\t\tImprovement: " + mImprovement;
        str += "\n\t\t\tPValue: " + mPValue;
        str += "\n\t\t\tAdjPValue: " + mAdjPValue;
        str += "\n\t\t\tFStats: " + mFStats;
        str += "\n\t\t\tChiSquare: " + mChiSquare;
        str += "\n\t\t\tDF1: " + mDF1;
        str += "\n\t\t\tDF2: " + mDF2;
        str += "\n\t\t\tLevenesF: " + mLevenesF;
        str += "\n\t\t\tAssociation: " + mAssociation;
                
        // The closing newline separates this rule from whatever text the caller appends after it.
        str += "\n";
        
        return str;
    }

}
