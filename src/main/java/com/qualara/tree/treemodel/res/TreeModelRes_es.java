package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes_es extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "Entrada no válida en el método \"{0}\".",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "No se ha podido encontrar el modelo de árbol para el índice {0}.",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "Entrada no válida \"{0}\" para \"recordCount\". Se esperaba un número >= 0.",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "Entrada no válida \"{0}\" para \"score\". Se esperaba un número.",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "No se ha encontrado el campo de análisis de datos \"{0}\" en el diccionario de datos.",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "No se ha encontrado la variable pronosticada en el esquema de análisis de datos.",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "Sólo puede haber una variable pronosticada.",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "No se ha podido encontrar \"MiningSchema\" en \"TreeModel\".",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "No se ha podido encontrar ningún \"Node\" en \"TreeModel\".",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "Archivo de entrada no válido",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "Se han encontrado varios predictores ({0}) en la división del nodo.",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "No se puede crear una regla de división. Todos los nodos filiales del nodo {0} deben tener el mismo predictor.",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "Tipo de almacenamiento \"{0}\" no válido de la variable \"{1}\".",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "Nivel de medida no válido \"{0}\" de la variable \"{1}\".",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "Variable no definida: \"{0}\".",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "Discordancia entre el tipo de almacenamiento y el valor (\"{0}\") de la variable \"{1}\".",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "Elemento SimplePredicate no coherente.",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "Operador de predicado compuesto no admitido.",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "El predicado compuesto debe tener al menos 2 nodos filiales.",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "Intervalo no válido en X-DataField.",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "Éste es un conjunto de reglas PMML. No se puede continuar.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ResourceBundle.getBundle chooses this class for Spanish locales. Any key missing here
        // falls back through the parent chain to the English text in TreeModelRes, so a gap
        // produces mixed-language output and no exception. Keys must be spelt exactly as in the
        // base file. The array is read once, on the first lookup, and copied into a map. A null
        // key or message then throws NullPointerException, and a duplicate key keeps only its
        // later message. Placeholders are positional and have to match the base file. In
        // ERR_STORAGETYPE_AND_VALUES_MISMATCH, {0} is the value and {1} the variable, because
        // every locale receives the same argument array. Accented letters such as á, é and ñ are
        // stored as literal characters. The source encoding used at compile time must therefore
        // match the file, or these messages are corrupted. None of the messages contain an
        // apostrophe, so no quote doubling is needed.
        return contents;
    }
}
