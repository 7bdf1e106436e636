package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * Resource lookup selects this class through the _ko suffix on the shared base name. It carries
 * the same key set as the Polish, Portuguese and Russian bundles, so a key absent here is looked
 * up in the parent bundle instead. A null key or value in any row would make that first load throw
 * NullPointerException. The table is built as String[][] behind an Object[][] type, so writing a
 * non-String element into it throws ArrayStoreException.
 */
public class TreeModelRes_ko
    extends ListResourceBundle
{

  /**
   * The resource bundle's contents.
   */
  static final Object[][] contents = new String[][]
  {

      {"ERR_INVALID_INPUT_TO_METHOD",
       "\uBC29\uBC95 \"{0}\"\uC5D0 \uBD80\uC801\uD569\uD55C \uC785\uB825. "},
      {"ERR_WRONG_MODEL_INDEX",
       "\uC9C0\uC218 {0}\uC758 TreeModel\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      {"ERR_INVALID_RECORDCOUNT",
       "\"recordCount\"\uC5D0 \uBD80\uC801\uD569\uD55C \uD56D\uBAA9 \"{0}\". 0\uACFC \uAC19\uAC70\uB098 \uD070 \uC22B\uC790\uB97C \uC608\uC0C1\uD569\uB2C8\uB2E4. "},
      {"ERR_INVALID_SCOREVALUE",
       "\"score\"\uC5D0 \uBD80\uC801\uD569\uD55C \uD56D\uBAA9 \"{0}\". \uC22B\uC790\uB97C \uC608\uC0C1\uD569\uB2C8\uB2E4."},
      {"ERR_INVALID_MININGFIELD",
       "\uB9C8\uC774\uB2DD \uD544\uB4DC \"{0}\"\uC744(\uB97C) \uB370\uC774\uD130 \uC0AC\uC804\uC5D0\uC11C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      {"ERR_NO_PREDICTEDVARIABLE",
       "\uC608\uC0C1 \uBCC0\uC218\uB97C \uB9C8\uC774\uB2DD \uC2A4\uD0A4\uB9C8\uC5D0\uC11C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      {"ERR_MANY_PREDICTEDVARIABLES",
       "\uD558\uB098\uC758 \uC608\uC0C1 \uBCC0\uC218\uB9CC \uC788\uC744 \uC218 \uC788\uC2B5\uB2C8\uB2E4."},
      {"ERR_MISSING_MININGSCHEMA",
       "\"TreeModel\"\uC5D0\uC11C \"MiningSchema\"\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      {"ERR_MISSING_ROOT",
       "\"TreeModel\"\uC5D0\uC11C \"Node\"\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
      {"ERR_INVALID_INPUT_FILE",
       "\uBD80\uC801\uD569\uD55C \uC785\uB825 \uD30C\uC77C."},
      {"ERR_MANY_PREDICTORS",
       "\uB178\uB4DC \uBD84\uD560\uC5D0\uC11C \uB2E4\uC911 \uC608\uC0C1\uC790({0})\uB97C \uCC3E\uC558\uC2B5\uB2C8\uB2E4."},
      {"ERR_CHILDREN_DIFFERENT_PREDICTORS",
       "\uBD84\uD560 \uADDC\uCE59\uC744 \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uB178\uB4DC {0}\uC758 \uBAA8\uB4E0 \uD558\uC704\uB294 \uB3D9\uC77C\uD55C \uC608\uC0C1\uC790\uB97C \uAC00\uC838\uC57C \uD569\uB2C8\uB2E4."},
      {"ERR_INVALID_STORAGETYPE",
       "\uBCC0\uC218 \"{1}\"\uC758 \uC800\uC7A5 \uC720\uD615 \"{0}\"\uC774(\uAC00) \uBD80\uC801\uD569\uD569\uB2C8\uB2E4."},
      {"ERR_INVALID_MEASUREMENT_LEVEL",
       "\uBCC0\uC218 \"{1}\"\uC758 \uCE21\uC815 \uC218\uC900 \"{0}\"\uC774(\uAC00) \uBD80\uC801\uD569\uD569\uB2C8\uB2E4."},
      {"ERR_UNDEFINED_VARIABLE",
       "\uC815\uC758\uB418\uC9C0 \uC54A\uC740 \uBCC0\uC218: \"{0}\"."},
      {"ERR_STORAGETYPE_AND_VALUES_MISMATCH",
       "\uBCC0\uC218 \"{1}\"\uC758 \uC800\uC7A5 \uC720\uD615 \uBC0F \uAC12(\"{0}\") \uBD88\uC77C\uCE58."},
      {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
       "\uC77C\uAD00\uB418\uC9C0 \uC54A\uB294 SimplePredicate \uC694\uC18C."},
      {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
       "\uC9C0\uC6D0\uB418\uC9C0 \uC54A\uB294 CompoundPredicate \uC5F0\uC0B0\uC790."},
      {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
       "CompoundPredicate\uC5D0\uB294 2\uAC1C \uC774\uC0C1\uC758 \uD558\uC704\uAC00 \uC788\uC5B4\uC57C \uD569\uB2C8\uB2E4."},
      {"ERR_INVALID_XDF_INTERVAL",
       "X-DataField\uC758 \uAC04\uACA9\uC774 \uBD80\uC801\uD569\uD569\uB2C8\uB2E4."},
      {"ERR_RULESET",
       "\uC774\uAC83\uC740 \uC758\uC0AC\uACB0\uC815\uADDC\uCE59 PMML\uC785\uB2C8\uB2E4. \uCC98\uB9AC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."}

  };

  // Overrides
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy. The base class copies the pairs once per
    // bundle instance, so later edits to the array do not reach a bundle that has already loaded.
    // Positional markers such as {0} and {1} come back untouched, and whoever formats the message
    // must supply arguments in that order.
    return contents;
  }

}
