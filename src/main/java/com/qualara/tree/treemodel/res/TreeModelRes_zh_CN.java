/*
 * Supplies Simplified Chinese texts for the tree model's error messages as a ListResourceBundle,
 * which ResourceBundle selects for the zh_CN locale by the class-name suffix. Each key maps to a
 * message pattern whose {0} and {1} slots take arguments by index. A key missing here falls back
 * to a parent bundle, if one exists.
 */
package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

public class TreeModelRes_zh_CN extends ListResourceBundle 
    {
    /**
     * Built as String[][] behind an Object[][] type, so only strings can be stored in it. In
     * ERR_INVALID_STORAGETYPE the variable {1} comes before the type {0}, because the index, not
     * the position, picks the argument.
     */
    static final Object[][] contents = new String[][] {
         {"ERR_INVALID_INPUT_TO_METHOD", "方法 \"{0}\" 的输入无效。"}, 
         {"ERR_WRONG_MODEL_INDEX", "未找到索引 {0} 的树模型。"},
         {"ERR_INVALID_RECORDCOUNT", "\"记录计数\" 的条目 \"{0}\" 无效。数值应 >= 0。"},
         {"ERR_INVALID_SCOREVALUE", "\"得分\" 的条目 \"{0}\" 无效。应为数值类型。"},
         {"ERR_INVALID_MININGFIELD", "在数据字典中未找到挖掘字段 \"{0}\"。"},
         {"ERR_NO_PREDICTEDVARIABLE", "在挖掘计划中未找到预测变量。"},
         {"ERR_MANY_PREDICTEDVARIABLES", "只能有一个预测变量。"},
         {"ERR_MISSING_MININGSCHEMA", "在 \"树模型\" 中未找到 \"挖掘计划\"。"},
         {"ERR_MISSING_ROOT", "在 \"树模型\" 中未找到任何 \"节点\"。"},
         {"ERR_INVALID_INPUT_FILE", "输入文件无效。"},
         {"ERR_MANY_PREDICTORS", "在节点的分割中发现了多个预测变量 ({0})。"},
         {"ERR_CHILDREN_DIFFERENT_PREDICTORS", "无法创建分割规则。节点 {0} 的所有子节点必须具有相同的预测变量。"},
         {"ERR_INVALID_STORAGETYPE", "变量 \"{1}\" 的存储类型 \"{0}\" 无效。"},
         {"ERR_INVALID_MEASUREMENT_LEVEL", "变量 \"{1}\" 的测量等级 \"{0}\" 无效。"},
         {"ERR_UNDEFINED_VARIABLE", "未定义的变量: \"{0}\"."},
         {"ERR_STORAGETYPE_AND_VALUES_MISMATCH", "变量 \"{1}\" 的存储类型与值 (\"{0}\") 不匹配。"},
         {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT", "简单谓词元素不一致。"},
         {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR", "不受支持的复合谓词运算符。"},
         {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN", "复合谓词至少应具有 2 个子项。"},
         {"ERR_INVALID_XDF_INTERVAL", "X 数据字段中区间无效。"},
         {"ERR_RULESET", "这是一个规则集 PMML。无法继续。"}
    };

    /**
     * ListResourceBundle calls this to build its key lookup; it returns the shared static array
     * itself, not a copy.
     */
    public Object [][] getContents()
    {
        return contents;
    }
}
