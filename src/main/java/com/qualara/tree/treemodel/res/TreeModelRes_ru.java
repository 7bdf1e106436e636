/*
 * Supplies the Russian-locale messages for the shared tree-model error keys. The base class calls
 * getContents to fill its lookup map on first access. Each string is returned unformatted, so
 * positional markers such as {0} remain in the text for later substitution.
 */
package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * Resolved for the ru locale through the _ru class-name suffix. It covers the same keys as the
 * other locale bundles, so any one of them can be looked up here directly. A key missing from the
 * table would be resolved through the parent bundle. A null key or value would stop the map from
 * loading.
 */
public class TreeModelRes_ru
    extends ListResourceBundle
{

  /**
   * The resource bundle's contents.
   */
  static final Object[][] contents = new String[][]
  {
      {"ERR_INVALID_INPUT_TO_METHOD",
       "Неверная информация на входе метода \"{0}\"."},
      {"ERR_WRONG_MODEL_INDEX",
       "Невозможно обнаружить TreeModel для индекса {0}."},
      {"ERR_INVALID_RECORDCOUNT",
       "Неверная входная информация \"{0}\" для \"recordCount\". Ожидалось значение >= 0."},
      {"ERR_INVALID_SCOREVALUE",
       "Неверная входная информация \"{0}\" для \"score\". Ожидалось значение."},
      {"ERR_INVALID_MININGFIELD",
       "Поле \"{0}\" не обнаружено в словаре данных."},
      {"ERR_NO_PREDICTEDVARIABLE",
       "Предсказываемая переменная не обнаружена в схеме анализа."},
      {"ERR_MANY_PREDICTEDVARIABLES",
       "Может быть задана только одна предсказываемая переменная."},
      {"ERR_MISSING_MININGSCHEMA",
       "Не обнаружена \"MiningSchema\" в \"TreeModel\"."},
      {"ERR_MISSING_ROOT",
       "Не обнаружено \"Node\" в \"TreeModel\"."},
      {"ERR_INVALID_INPUT_FILE",
       "Недопустимый входной файл."},
      {"ERR_MANY_PREDICTORS",
       "Для расщепления узла обнружено несколько предикторов ({0})."},
      {"ERR_CHILDREN_DIFFERENT_PREDICTORS",
       "Невозможно создать SplitRule. Все узлы-сыновья узла {0} должны иметь один и тот же предиктор."},
      {"ERR_INVALID_STORAGETYPE",
       "Недопустимый тип хранения \"{0}\" переменной \"{1}\"."},
      {"ERR_INVALID_MEASUREMENT_LEVEL",
       "Недопустимый уровень измерения \"{0}\" переменной \"{1}\"."},
      {"ERR_UNDEFINED_VARIABLE",
       "Не заданная переменная: \"{0}\"."},
      {"ERR_STORAGETYPE_AND_VALUES_MISMATCH",
       "Несоответствие типа хранения и значения(\"{0}\") переменной \"{1}\"."},
      {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
       "Несовместимый элемнент SimplePredicate."},
      {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
       "Неподдерживаемый оператор CompoundPredicate."},
      {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
       "CompoundPredicate должен иметь по крайней мере 2 узла-сына."},
      {"ERR_INVALID_XDF_INTERVAL",
       "Неверный интервал в X-DataField."},
      {"ERR_RULESET",
       "Проблема с RuleSet PMML. Работа не может быть продолжена."}

  };

  // Overrides
  public Object[][] getContents()
  {
    // Exposes the static table to the base class without copying it. ERR_INVALID_RECORDCOUNT takes
    // the rejected input as {0}, and ERR_INVALID_MEASUREMENT_LEVEL takes the level as {0} and the
    // variable name as {1}.
    return contents;
  }

}
