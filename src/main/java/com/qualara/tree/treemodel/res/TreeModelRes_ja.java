package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes_ja extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "メソッド \"{0}\" に不正な入力がありました。",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "インデックス {0} の TreeModel が見つかりません。",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "\"recordCount\" に対してエントリ \"{0}\" は不正です。数値は 0 以上でなければなりません。",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "\"score\" に対してエントリ \"{0}\" は不正です。数字を指定しなければなりません。",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "データ ディクショナリにマイニング フィールド \"{0}\" がありません。",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "マイニング スキーマ中に予測変数がありません。",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "予測変数は 1 つだけ指定できます。",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "\"TreeModel\" に \"MiningSchema\" がありません。",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "\"TreeModel\" に \"Node\" はありません。",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "不正な入力ファイル。",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "ノードの分割中に複数の予測値 ({0}) が見つかりました。",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "SplitRule を作成できません。ノード {0} のすべての子は、同じ予測値を持っていなければなりません。",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "変数 \"{1}\" に対して、不正なストレージ タイプ \"{0}\" が指定されています。",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "変数 \"{1}\" に対して、不正な測定レベル \"{0}\" が指定されています。",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "未定義の変数: \"{0}\"",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "ストレージ タイプと変数 \"{1}\" の値 (\"{0}\") が一致していません。",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "SimplePredicate 要素に矛盾があります。",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "CompoundPredicate 演算子がサポートされていません。",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "CompoundPredicate は少なくとも 2 つの子が必要です。",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "X-DataField の間隔が不正です。",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "この RuleSet PMML. を続行できません。.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ResourceBundle.getBundle chooses this class for Japanese locales, and any key missing
        // here falls back to TreeModelRes. Several messages place {1} before {0} to fit Japanese
        // word order. Because MessageFormat placeholders go by number and not by position in the
        // text, callers still pass the same arguments as for the base file. For
        // ERR_INVALID_STORAGETYPE with arguments ("double", "age"), the variable "age" is printed
        // first and "double" second. The placeholder numbers themselves must never be swapped to
        // match the text order. All the text is written as literal non-ASCII characters, so the
        // compile-time source encoding must match the file. The array is read once, on the first
        // lookup, and copied into a map. A null entry throws NullPointerException, and a repeated
        // key keeps only its later message.
        return contents;
    }
}
