/*
 * Describes a range by a closure string and left and right margins, both 0.0 until the setters
 * change them; the constructor keeps the closure only if it is one of the four closure constants
 * in PMMLTags.
 */
package com.qualara.tree.treemodel.parser;

public class Interval
{
	private String mClosure; // required
	private double mLeftMargin; // default value is 0
	private double mRightMargin; // default value is 0

	// constructors
	public Interval(String closure)
	{
		// A null or unrecognized closure leaves this initial value in place instead of throwing.
		mClosure = PMMLTags.XML_VAL_OT_CATEGORICAL;

		// accept only the known closure strings
		if (closure != null)
		{
			if (closure.equals(PMMLTags.XML_VAL_CLOSURE_OPENCLOSED)
					|| closure.equals(PMMLTags.XML_VAL_CLOSURE_OPENOPEN)
					|| closure.equals(PMMLTags.XML_VAL_CLOSURE_CLOSEDOPEN)
					|| closure.equals(PMMLTags.XML_VAL_CLOSURE_CLOSEDCLOSED))
			{
				mClosure = closure;
			}
		}
		mLeftMargin = 0.0;
		mRightMargin = 0.0;
	}

	// getters
	public String getClosure()
	{
		return mClosure;
	}

	public double getLeftMargin()
	{
		return mLeftMargin;
	}
	public double getRightMargin()
	{
		return mRightMargin;
	}

	// setters
	public void setLeftMargin(double margin)
	{
		// Nothing links the two margins, so a left margin above the right one is stored as given.
		mLeftMargin = margin;
	}

	public void setRightMargin(double margin)
	{
		mRightMargin = margin;
	}

	// debug
	@Override
	public String toString()
	{
		String intervalStr = "";
		intervalStr += "\n\t\tClosure: " + mClosure;
		intervalStr += "\n\t\tLeft Margin: " + mLeftMargin;
		intervalStr += "\n\t\tRight Margin: " + mRightMargin;

		return intervalStr;
	}
}
