package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes_it extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "Input non valido per il metodo \"{0}\".",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "Impossibile trovare TreeModel per l''indice {0}.",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "Immissione non valida \"{0}\" per \"recordCount\". Previsto numero >= 0.",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "Immissione non valida \"{0}\" per \"score\". Previsto numero.",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "Campo per il data mining \"{0}\" non trovato nel dizionario dei dati.",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "Variabile prevista non trovata nello schema di data mining.",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "Può essere presente una sola variabile prevista.",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "Impossibile trovare \"MiningSchema\" in \"TreeModel\".",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "Impossibile trovare \"Node\" in \"TreeModel\".",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "File di input non valido.",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "Trovati più predittori ({0}) nella suddivisione del nodo.",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "Impossibile creare SplitRule. Tutti i figli del nodo {0} devono avere lo stesso predittore.",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "Tipo di archiviazione \"{0}\" non valido per la variabile \"{1}\".",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "Livello di misurazione \"{0}\" non valido per la variabile \"{1}\".",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "Variabile non definita: \"{0}\".",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "Discordanza tra tipo di archiviazione e valore (\"{0}\") della variabile \"{1}\".",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "Elemento SimplePredicate non coerente.",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "Operatore CompoundPredicate non supportato.",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "CompoundPredicate deve avere almeno 2 figli.",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "Intervallo non valido in X-DataField.",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "Questo è un insieme di regole in PMML. Impossibile continuare.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ResourceBundle.getBundle chooses this class for Italian locales. Any key missing here is
        // answered from TreeModelRes, so keys must be spelt exactly as in the base file. In
        // "l''indice {0}" the apostrophe is doubled because java.text.MessageFormat reads a single
        // quote as the start of quoted text. A single quote would hide the placeholder, while the
        // doubled form with argument 2 prints "l'indice 2". Other messages that gain an apostrophe
        // need the same doubling. Placeholders are positional and must follow the base file. In
        // ERR_STORAGETYPE_AND_VALUES_MISMATCH, {0} is the value and {1} the variable.
        // ListResourceBundle reads the array once, on the first lookup, and builds a map from it.
        // A null key or message throws NullPointerException, and a duplicate key keeps only its
        // later message. Letters such as è and ù are literal characters, so the file has to be
        // compiled with its own encoding.
        return contents;
    }
}
