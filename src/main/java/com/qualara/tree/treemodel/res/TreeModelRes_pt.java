/*
 * Provides the Portuguese-locale message patterns for the tree-model error keys as a
 * ListResourceBundle. The key column matches the other locale bundles. Each value is a pattern
 * whose {0} and {1} placeholders stay unfilled until the looked-up string is formatted. All pairs
 * are read in a single pass when the base class first needs them.
 */
package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * Picked for the pt locale by the _pt suffix. Every row must hold exactly a key and a value. The
 * contents array is a String[][], so a non-String element placed in it at runtime would throw
 * ArrayStoreException.
 */
public class TreeModelRes_pt
    extends ListResourceBundle
{

  /**
   * The resource bundle's contents.
   */
  static final Object[][] contents = new String[][]
  {
      {"ERR_INVALID_INPUT_TO_METHOD",
       "Entrada inválida para o método\"{0}\"."},
      {"ERR_WRONG_MODEL_INDEX",
       "Não foi possível localizar modelo de árvore do índice {0}."},
      {"ERR_INVALID_RECORDCOUNT",
       "Entrada inválida \"{0}\" para \"recordCount\". Número >= 0 esperado."},
      {"ERR_INVALID_SCOREVALUE",
       "Entrada inválida \"{0}\" para \"score\". Número esperado."},
      {"ERR_INVALID_MININGFIELD",
       "Campo de mineração \"{0}\" ausente no dicionário de dados."},
      {"ERR_NO_PREDICTEDVARIABLE",
       "Variável prevista ausente no Esquema de Mineração."},
      {"ERR_MANY_PREDICTEDVARIABLES",
       "Pode existir apenas uma variável prevista."},
      {"ERR_MISSING_MININGSCHEMA",
       "Não foi possível localizar \"MiningSchema\" no \"TreeModel\"."},
      {"ERR_MISSING_ROOT",
       "Não foi possível localizar um \"Node\" no \"TreeModel\"."},
      {"ERR_INVALID_INPUT_FILE",
       "Arquivo de entrada inválido."},
      {"ERR_MANY_PREDICTORS",
       "Vários preditores ({0}) encontrados na divisão do nó."},
      {"ERR_CHILDREN_DIFFERENT_PREDICTORS",
       "Não é possível criar SplitRule. Todos os filhos do nó {0} devem ter o mesmo preditor."},
      {"ERR_INVALID_STORAGETYPE",
       "Tipo de armazenamento inválido \"{0}\" da variável \"{1}\"."},
      {"ERR_INVALID_MEASUREMENT_LEVEL",
       "Nível de medida inválido \"{0}\" da variável \"{1}\"."},
      {"ERR_UNDEFINED_VARIABLE",
       "Variável indefinida: \"{0}\"."},
      {"ERR_STORAGETYPE_AND_VALUES_MISMATCH",
       "Divergência entre tipo de armazenamento e o valor(\"{0}\") da variável \"{1}\"."},
      {"ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
       "Elemento SimplePredicate inconsistente."},
      {"ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
       "Não há suporte para o operador CompoundPredicate."},
      {"ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
       "CompoundPredicate deveria ter pelo menos 2 filhos."},
      {"ERR_INVALID_XDF_INTERVAL",
       "Intervalo Inválido no X-DataField."},
      {"ERR_RULESET",
       "Este é um Conjunto de Regras PMML. Não é possível prosseguir."}

  };

  // Overrides
  public Object[][] getContents()
  {
    // Returns the same static array on every call. For example, ERR_INVALID_STORAGETYPE expects
    // the storage type as {0} and the variable name as {1}.
    return contents;
  }

}
