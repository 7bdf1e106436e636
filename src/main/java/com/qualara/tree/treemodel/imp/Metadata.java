/*
 * Records a model's variables and which of them act as target, predictors, frequency weight and
 * case weight, plus two separate lists of predictor names. Variables must be registered with
 * addVariable before the role setters, which check membership with Debug._assert; checkConsistency
 * repeats those checks for every role at once. The target is either set explicitly or found lazily
 * by getTarget from the variables' states. Name lookups pass both names through
 * TreeModelFactory.rtrim before comparing.
 */
package com.qualara.tree.treemodel.imp;

import com.qualara.tree.debug.Debug;
import com.qualara.tree.treemodel.IMetadata;
import com.qualara.tree.treemodel.IVariable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Metadata.java TM Implementation
 */
public class Metadata implements IMetadata
{
    //
    // private members
    //
	
    private ArrayList mVariables = null;
	/**
	 * Null until setTarget runs or getTarget finds a variable in the PREDICTED state and caches
	 * it.
	 */
	private IVariable mTarget = null;
	private ArrayList mPredictors = null;
	private IVariable mFrequencyWeight = null;
	private IVariable mCaseWeight = null;	
	/**
	 * Stays null until addPredictorName accepts a name, and getAllPredictorsNames reads it without
	 * a null check.
	 */
	private ArrayList mAllPredictorsNames = null;
	/**
	 * Same lazy creation as the list above, filled by addActivePredictorName and read by
	 * getActivePredictorsNames.
	 */
	private ArrayList mActivePredictorsNames = null;
	
	
    //
    // constructors
    //
    
	public Metadata()
	{
		mVariables = new ArrayList();			
		mPredictors = new ArrayList();
		mTarget = null;
		mFrequencyWeight = null;
		mCaseWeight = null;
		mAllPredictorsNames = null;
		mActivePredictorsNames = null;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////
	//
	//  IMetaData interface methods
	//

	public List getVariables()
	{
		return mVariables;
	}

	/**
	 * An explicitly set target wins; otherwise the first registered variable whose state equals
	 * IVariable.PREDICTED is cached, so later calls skip the scan. When none matches, the result
	 * stays null and the scan repeats on every call.
	 */
	public IVariable getTarget()
	{
		if(mTarget == null) {
			for(Iterator it = mVariables.iterator(); it.hasNext();) {
				IVariable v = (IVariable)it.next();
				//state 2 marks the target variable
				if(v.getState() == IVariable.PREDICTED) {
					mTarget = v;
					break;
				}
			}
		}
		return mTarget;
	}

	/**
	 * A target cached earlier by getTarget counts as already set here, so the first assertion
	 * reports it.
	 */
	public void setTarget(IVariable variable)
	{
		Debug._assert(mTarget == null, "Warning: trying to modify the target");
		Debug._assert(mVariables.contains(variable), "Unknown target variable: " + variable);
		mTarget = variable;
	}

	/**
	 * Returns the live list, so changes by the caller affect this metadata.
	 */
	public List getPredictors()
	{
		Debug._assert(!mPredictors.isEmpty(), "Empty predictors list");
		return mPredictors;
	}

	public void addPredictor(IVariable predictor)
	{		
		Debug._assert(mVariables.contains(predictor), "Unknown predictor variable: " + predictor);
		mPredictors.add(predictor);
	}

	public IVariable getFrequencyWeight()
	{
		return mFrequencyWeight;
	}

	public void setFrequencyWeight(IVariable variable)
	{
		Debug._assert(mVariables.contains(variable), "Unknown FW variable: " + variable);
		mFrequencyWeight = variable;
	}

	public IVariable getCaseWeight()
	{
		return mCaseWeight;
	}

	public void setCaseWeight(IVariable variable)
	{
		Debug._assert(mVariables.contains(variable), "Unknown CW variable: " + variable);
		mCaseWeight = variable;
	}

	/**
	 * The first match in registration order is returned; each element is cast to Variable, so a
	 * registered IVariable of another class makes this throw ClassCastException. When nothing
	 * matches, the assertion reports the name and null is returned.
	 */
	public IVariable getVariableByName(String name)
	{
		IVariable rv = null;

		Debug._assert(name != null, "getVariableByName called with null argument");

		for(Iterator iter = mVariables.iterator(); iter.hasNext(); )
		{
			rv = (Variable)iter.next();
		
			if(TreeModelFactory.rtrim(rv.getName()).equals(TreeModelFactory.rtrim(name)))
				return rv;
		}
		Debug._assert(false, "getVariableByName didn't find variable: [" + name + "]");
		return null;
	}

	/**
	 * No checks: duplicates and null are stored as given, and later role checks use contains on
	 * this list.
	 */
	public void addVariable(IVariable v) {
            mVariables.add(v);
	}

	public String[] getActivePredictorsNames()
	{
		return (String[])mActivePredictorsNames.toArray(new String[mActivePredictorsNames.size()]);
	}
	
	/**
	 * Null or empty names are skipped; duplicates are kept in call order.
	 */
	void addActivePredictorName(String name)
	{
		if (name == null || name.equals(""))
			return;
		
		if (mActivePredictorsNames == null)
			mActivePredictorsNames = new ArrayList();
		
		mActivePredictorsNames.add(name);
	}
	
	public String[] getAllPredictorsNames()
	{
		return (String[])mAllPredictorsNames.toArray(new String[mAllPredictorsNames.size()]);
	}
	
	/**
	 * Same rules as addActivePredictorName, but feeds the list of all predictor names.
	 */
	void addPredictorName(String name)
	{
		if (name == null || name.equals(""))
			return;

		if (mAllPredictorsNames == null)
			mAllPredictorsNames = new ArrayList();
		
		mAllPredictorsNames.add(name);
	}
	
	/**
	 * Reads mTarget directly instead of calling getTarget, so a target that could only be found by
	 * its state fails this check until getTarget has run. The weights are checked only when set,
	 * and each predictor must be registered.
	 */
	public boolean checkConsistency()
	{
		if(!mVariables.contains(mTarget))
			return false;
		if(mFrequencyWeight != null && !mVariables.contains(mFrequencyWeight))
			return false;
		if(mCaseWeight != null && !mVariables.contains(mCaseWeight))
			return false;

		for(Iterator it = mPredictors.iterator(); it.hasNext();) {
			if(!mVariables.contains(it.next()))
				return false;
		}
		return true;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////
	//
	//  Debug methods
	//
	
	public String toString() // just for debugging
	{
            StringBuffer sb = new StringBuffer("Metadata:");
            sb.append("\nVariables:");
            for (int j = 0; j < mVariables.size(); j ++) {
                sb.append(mVariables.get(j));
            }

            // Like checkConsistency, this reads mTarget directly, so a target not yet cached by
            // getTarget prints as not specified.
            if (mTarget!= null)
                sb.append("\nTarget: " + mTarget.getName());
            else
                sb.append("\nTarget variable not specified in Mining Schema.");
                
            sb.append("\nPredictors: ");
            for(int j = 0; j < mPredictors.size(); j++)
            {
                IVariable var = (IVariable) mPredictors.get(j);
                sb.append("\n\t" + var.getName());
            }

            sb.append("\nAllPredictorsNames: ");
            if(mAllPredictorsNames != null && mAllPredictorsNames.size() > 0)
            {
                for(int j = 0; j < mAllPredictorsNames.size(); j++)
                {
                    // The separator comes before each newline, so names "a" and "b" print as
                    // "\n\ta, \n\tb".
                    if (j != 0)
                        sb.append(", ");

                    sb.append("\n\t" + mAllPredictorsNames.get(j));
                }
            }
            else
                sb.append("None");

            sb.append("\nActivePredictorsNames: ");
            if(mActivePredictorsNames != null && mActivePredictorsNames.size() > 0)
            {
            	for(int j = 0; j < mActivePredictorsNames.size(); j++)
                {
                    if (j != 0)
                        sb.append(", ");

                    sb.append("\n\t" + mActivePredictorsNames.get(j));
                }
            }
            else
            	sb.append("None");

            if (mFrequencyWeight!=null)
                sb.append("\nFrequencyWeight: " + mFrequencyWeight.getName());
            else
                sb.append("\nNO FrequencyWeight");

            if (mCaseWeight!=null)
                sb.append("\nCaseWeight: " + mCaseWeight.getName());
            else
                sb.append("\nNO CaseWeight");
            
            return sb.toString();
	}
}
