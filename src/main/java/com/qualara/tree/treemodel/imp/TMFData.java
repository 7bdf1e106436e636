package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.parser.Dictionary;
import com.qualara.tree.treemodel.parser.MiningSchema;

import java.util.ResourceBundle;

/**
 * Basic information used in various routines as an input to the model
 * loading process. 
 * 
 *
 */
class TMFData
{
    /** ResourceBundle to be used for error messages, etc */
    public ResourceBundle   mResourceBundle     = null;

    /** Data Dictionary information for this model */
    public Dictionary       mDictionary         = null;

    /** Mining Schema information for this model */
    public MiningSchema     mMiningSchema       = null;

    /** Tree Model to be filled as file is processed */
    public TreeModel        mTreeModel          = null;

    /** Meta data - enhanced data dictionary for trees */
    public Metadata         mMetadata           = null;

    /** include dumb nodes based on "InvalidValueTreatment" attribute */
    public boolean          mIncludeDumbNodes   = true;

    /** if the file is a PMML/TreeModel 3.1 file; default is true */
    public boolean          mIsAnswerTree31     = true; 
}
