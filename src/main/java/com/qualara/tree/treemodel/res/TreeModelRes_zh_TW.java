/*
 * Supplies Traditional Chinese texts for the zh_TW locale, with the same 21 keys as
 * TreeModelRes_zh_CN, so any error key resolves in either locale. Callers load it through
 * ResourceBundle, never by name.
 */
package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

public class TreeModelRes_zh_TW extends ListResourceBundle 
    {
    /**
     * Several patterns place {1} before {0}, as in the storage-type and mismatch entries. Callers
     * must still pass the value as argument 0 and the variable as argument 1, since the index, not
     * the word order, selects the argument.
     */
    static final Object[][] contents = new String[][] {
         {"ERR_INVALID_INPUT_TO_METHOD", "方法「{0}」的輸入無效。"}, 
         {"ERR_WRONG_MODEL_INDEX", "找不到索引 {0} 的 TreeModel。"},
         {"ERR_INVALID_RECORDCOUNT", "用於「recordCount」的輸入項目「{0}」無效。預期數目 >= 0。"},
         {"ERR_INVALID_SCOREVALUE", "用於「score」的輸入項目「{0}」無效。預期的數目。"},
         {"ERR_INVALID_MININGFIELD", "資料字典中找不到探勘欄位「{0}」。"},
         {"ERR_NO_PREDICTEDVARIABLE", "「探勘綱要」中找不到預測變數。"},
         {"ERR_MANY_PREDICTEDVARIABLES", "只能有一個預測變數。"},
         {"ERR_MISSING_MININGSCHEMA", "「TreeModel」中找不到「MiningSchema」。"},
         {"ERR_MISSING_ROOT", "「TreeModel」中找不到任何「節點」。"},
         {"ERR_INVALID_INPUT_FILE", "無效的輸入檔案。"},
         {"ERR_MANY_PREDICTORS", "在節點分割中找到多個預測器 ({0})。"},
         {"ERR_CHILDREN_DIFFERENT_PREDICTORS", "無法建立 SplitRule。節點 {0} 的所有子項都必須具有相同的預測器。"},
         {"ERR_INVALID_STORAGETYPE", "變數「{1}」無效的儲存類型「{0}」。"},
         {"ERR_INVALID_MEASUREMENT_LEVEL", "變數「{1}」的度量層級「{0}」無效。"},
         {"ERR_UNDEFINED_VARIABLE", "未定義的變數: 「{0}」。"},
         {"ERR_STORAGETYPE_AND_VALUES_MISMATCH", "變數「{1}」的儲存體類型與值 (「{0}」) 不相符。"},
         {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT", "不一致的 SimplePredicate 元素。"},
         {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR", "未支援的 CompoundPredicate 運算子。"},
         {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN", "CompoundPredicate 至少必須具有 2 個子系。"},
         {"ERR_INVALID_XDF_INTERVAL", "X-DataField 中的間隔無效。"},
         {"ERR_RULESET", "這是 RuleSet PMML。無法處理。"}
    };

    /**
     * The returned array is the static field itself, shared by every instance of this bundle.
     */
    public Object [][] getContents()
    {
        return contents;
    }
}
