/*
 * Holds the Polish message text for the same error keys as the other locale bundles. The base
 * class calls getContents once to fill its key-to-string map. Lookups of these keys then return
 * the raw Polish patterns, with their {0} and {1} placeholders still in place for the caller to
 * fill.
 */
package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * Chosen for the pl locale by its class-name suffix. If a key were added elsewhere but not here,
 * lookup would fall back to the parent bundle instead of failing outright. If two rows shared a
 * key, the later row would overwrite the earlier one in the loaded map.
 */
public class TreeModelRes_pl
    extends ListResourceBundle
{

  /**
   * The resource bundle's contents.
   */
  static final Object[][] contents = new String[][]
  {
      {"ERR_INVALID_INPUT_TO_METHOD",
       "Nieprawidłowe wejście do metody \"{0}\"."},
      {"ERR_WRONG_MODEL_INDEX",
       "Nie można znaleźć modelu drzewa TreeModel dla indeksu {0}."},
      {"ERR_INVALID_RECORDCOUNT",
       "Nieprawidłowe wejście \"{0}\" dla \"recordCount\". Oczekiwano liczby >= 0."},
      {"ERR_INVALID_SCOREVALUE",
       "Nieprawidłowe wejście \"{0}\" dla \"score\". Oczekiwano liczby."},
      {"ERR_INVALID_MININGFIELD",
       "W słowniku danych nie odnaleziono eksplorowanej zmiennej \"{0}\"."},
      {"ERR_NO_PREDICTEDVARIABLE",
       "W schemacie eksploracji nie odnaleziono przewidywanej zmiennej."},
      {"ERR_MANY_PREDICTEDVARIABLES",
       "Może istnieć tylko jedna przewidywana zmienna."},
      {"ERR_MISSING_MININGSCHEMA",
       "Nie można znaleźć schematu \"MiningSchema\" w modelu \"TreeModel\"."},
      {"ERR_MISSING_ROOT",
       "Nie można odnaleźć żadnego węzła \"Node\" w \"TreeModel\"."},
      {"ERR_INVALID_INPUT_FILE",
       "Nieprawidłowy plik wejścowy."},
      {"ERR_MANY_PREDICTORS",
       "W podziale węzła odnaleziono wiele predyktorów ({0})."},
      {"ERR_CHILDREN_DIFFERENT_PREDICTORS",
       "Nie można utworzyć reguły podziału SplitRule. Wszystkie elementy podrzędne węzła {0} muszą posiadać taki sam predyktor."},
      {"ERR_INVALID_STORAGETYPE",
       "Nieprawidłowy typ przechowywania \"{0}\" zmiennej \"{1}\"."},
      {"ERR_INVALID_MEASUREMENT_LEVEL",
       "Nieprawidłowy poziom pomiaru \"{0}\" zmiennej \"{1}\"."},
      {"ERR_UNDEFINED_VARIABLE",
       "Niezdefiniowana zmienna: \"{0}\"."},
      {"ERR_STORAGETYPE_AND_VALUES_MISMATCH",
       "Niedopasowanie typu przechowywania oraz wartości (\"{0}\") zmiennej \"{1}\"."},
      {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
       "Niespójny element SimplePredicate."},
      {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
       "Nieobsługiwany operator CompoundPredicate."},
      {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
       "Obiekt CompoundPredicate powinien posiadać przynajmniej 2 elementy podrzędne."},
      {"ERR_INVALID_XDF_INTERVAL",
       "Nieprawidłowy interwał w polu X-DataField."},
      {"ERR_RULESET",
       "Istnieje zestaw reguł RuleSet PMML. Nie można kontynuować."}

  };

  // Overrides
  public Object[][] getContents()
  {
    // Gives the base class the static table directly. For ERR_STORAGETYPE_AND_VALUES_MISMATCH, the
    // first argument is the offending value and the second is the variable name.
    return contents;
  }

}
