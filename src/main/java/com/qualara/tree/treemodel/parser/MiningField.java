/*
 * Holds one entry of a mining schema: its name, usage type, outlier handling, and low and high
 * values. The constructor sets usage to active, outliers to asIs and both values to -1.0. Each
 * string setter keeps the current value unless it is given one of its three accepted constants.
 * MiningSchema.getTargetField picks the first field whose usage type is predicted.
 */
package com.qualara.tree.treemodel.parser;

public class MiningField
{
	private String mName; // required
	private String mUsageType; // optional, default is active
								// possible value: active, predicted,
	// supplementary
	private String mOutLiers; // optional, default= asIs
								// possible value: asIs, asMissingValues,
	// asExtremeValues
	private double mLowValue; // optional, default is -1.0
	/**
	 * -1.0 is the stored default for both bounds, so the getters cannot tell an unset bound from
	 * an explicit -1.0.
	 */
	private double mHighValue; // optional, default is -1.0

	public MiningField(String name)
	{
		mName = name;
		mUsageType = PMMLTags.XML_ATT_MF_FUT_ACTIVE;
		mOutLiers = PMMLTags.XML_ATT_MF_OTM_ASIS;
		mLowValue = -1.0;
		mHighValue = -1.0;
	}

	// / getters
	public String getName()
	{
		return mName;
	}

	public String getUsageType()
	{
		return mUsageType;
	}

	public String getOutLiers()
	{
		return mOutLiers;
	}

	public double getLowValue()
	{
		return mLowValue;
	}

	public double getHighValue()
	{
		return mHighValue;

	}

	// / setters
	public void setUsageType(String usageType)
	{
		// A null or unknown string is ignored and the previous usage type stays, so
		// setUsageType("target") leaves "active" in place.
		if (usageType != null)
		{
			if (usageType.equals(PMMLTags.XML_ATT_MF_FUT_ACTIVE)
					|| usageType.equals(PMMLTags.XML_ATT_MF_FUT_PREDICTED)
					|| usageType.equals(PMMLTags.XML_ATT_MF_FUT_SUPPLEMENTARY))
			{
				mUsageType = usageType;
			}
		}
	}

	public void setOutLiers(String outLiers)
	{
		// Follows the same rule as setUsageType: only asIs, asMissingValues or asExtremeValues
		// replace the current setting.
		if (outLiers != null)
		{
			if (outLiers.equals(PMMLTags.XML_ATT_MF_OTM_ASIS)
					|| outLiers.equals(PMMLTags.XML_ATT_MF_OTM_ASMISSINGVALUES)
					|| outLiers.equals(PMMLTags.XML_ATT_MF_OTM_ASEXTREMEVALUES))
			{
				mOutLiers = outLiers;
			}
		}
	}

	/**
	 * The low and high values are stored without any check on their order.
	 */
	public void setLowValue(double lowValue)
	{
		mLowValue = lowValue;
	}

	public void setHighValue(double highValue)
	{
		mHighValue = highValue;
	}

	// debug
	@Override
	public String toString()
	{
		String mfStr = "";
		mfStr += "\n\tName: " + mName;

		mfStr += "\n\tUsageType: " + mUsageType;
		mfStr += "\n\tOutLiers: " + mOutLiers;
		mfStr += "\n\tLowValue: " + mLowValue;
		mfStr += "\n\tHighValue: " + mHighValue;

		return mfStr;
	}
}
