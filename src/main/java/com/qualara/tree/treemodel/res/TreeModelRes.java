package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "Invalid input to method \"{0}\".",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "Could not find TreeModel for the index {0}.",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "Invalid entry \"{0}\" for \"recordCount\". Number >= 0 expected.",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "Invalid entry \"{0}\" for \"score\". Number expected.",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "Mining field \"{0}\" not found in data dictionary.",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "Predicted variable not found in Mining Schema.",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "There can be only one predicted variable.",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "Could not find \"MiningSchema\" in \"TreeModel\".",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "Could not find any \"Node\" in \"TreeModel\".",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "Invalid input file.",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "Multiple predictors ({0}) found in the split of node.",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "Can not create SplitRule. All children of node {0} must have the same predictor.",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "Invalid storage type \"{0}\" of variable \"{1}\".",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "Invalid measurement level \"{0}\" of variable \"{1}\".",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "Undefined variable: \"{0}\".",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "Mismatch of storage type and value(\"{0}\") of variable \"{1}\".",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "Inconsistent SimplePredicate element.",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "Unsupported CompoundPredicate operator.",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "CompoundPredicate should have atleast 2 children.",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "Invalid Interval in X-DataField.",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "This is a RuleSet PMML. Cannot proceed.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this once, on the first key lookup, and copies every pair into
        // its own map, so changing a row afterwards does not change what this bundle returns. Each
        // row must be exactly {key, message}. A null key or a null message makes that first lookup
        // throw NullPointerException, and if a key appears twice only the later message is kept.
        // The outer array is really a String[][], so storing anything other than a String[] row in
        // it throws ArrayStoreException. The locale files in this package fall back to this
        // bundle, and any key they lack is answered from here, so every key that callers use must
        // be present in this file. In the messages, {0} and {1} refer to argument positions.
        // ERR_INVALID_STORAGETYPE therefore takes the storage type first and the variable name
        // second, and ERR_STORAGETYPE_AND_VALUES_MISMATCH takes the offending value first and the
        // variable second.
        return contents;
    }
}
