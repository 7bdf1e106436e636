package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes_de extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "Ungültige Eingabe für Methode \"{0}\".",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "TreeModel für Index {0} nicht gefunden.",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "Ungültiger Eintrag \"{0}\" für \"recordCount\". Zahl >= 0 erwartet.",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "Ungültiger Eintrag \"{0}\" für \"score\". Zahl erwartet.",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "Mining-Feld \"{0}\" nicht im Datenwörterbuch gefunden.",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "Vorhergesagte Variable nicht im Mining-Schema gefunden.",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "Es kann nur eine einzige vorhergesagte Variable geben.",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "\"MiningSchema\" in \"TreeModel\" nicht gefunden.",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "Kein \"Node\" in \"TreeModel\" gefunden.",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "Ungültige Eingabedatei",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "Mehrere Prädiktoren ({0}) im Split des Knotens gefunden.",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "SplitRule kann nicht erstellt werden. Alle untergeordneten Elemente von Knoten {0} müssen denselben Prädiktor aufweisen.",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "Ungültiger Speichertyp \"{0}\" von Variable \"{1}\".",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "Ungültiges Messniveau \"{0}\" von Variable \"{1}\".",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "Nicht definierte Variable: \"{0}\".",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "Fehlende Übereinstimmung zwischen Speichertyp und Wert(\"{0}\") von Variable \"{1}\".",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "Inkonsistentes SimplePredicate-Element.",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "Nicht unterstützter CompoundPredicate-Operator.",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "CompoundPredicate sollte mindestens 2 untergeordnete Elemente aufweisen.",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "Ungültiges Intervall in X-DataField.",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "Dies ist eine RuleSet PMML. Fortfahren nicht möglich.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ResourceBundle.getBundle picks this class for German locales. A key that is not listed
        // here resolves through the parent chain to the message in TreeModelRes, so a key dropped
        // here shows up as English text, not as an error. Keys must match the base file exactly,
        // because a misspelt key is simply a second, unused entry. ListResourceBundle reads this
        // array once, on the first lookup, and builds its own map from it. A null key or message
        // throws NullPointerException at that point, and a repeated key keeps only the later
        // message. Placeholder numbers must agree with the base file, since callers pass the same
        // arguments whatever the locale. In ERR_INVALID_STORAGETYPE, for example, {0} is the
        // storage type and {1} is the variable. The umlauts are written as literal characters, so
        // this file has to be compiled with the encoding it was saved in, or the messages come out
        // garbled.
        return contents;
    }
}
