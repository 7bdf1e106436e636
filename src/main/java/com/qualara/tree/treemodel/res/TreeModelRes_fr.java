package com.qualara.tree.treemodel.res;

import java.util.ListResourceBundle;

/**
 * This class defines error messages to be used by the TreeModel
 *
 * <p>Note: for each added message ID a short description is provided.
 */
public class TreeModelRes_fr extends ListResourceBundle {

    /**
     * Contents of the current resource bundle.
     */
    static final Object[][] contents = new String[][] {
        /**
         * Invalid input to method
         */
        new String[] {
            "ERR_INVALID_INPUT_TO_METHOD",
            "Entrée valide dans la méthode \"{0}\".",
        },
        /**
         * Wrong model index
         */
        new String[] {
            "ERR_WRONG_MODEL_INDEX",
            "TreeModel introuvable pour l''index {0}.",
        },
        /**
         * Invalid RecordCount value
         */
        new String[] {
            "ERR_INVALID_RECORDCOUNT",
            "Entrée \"{0}\" non valide pour \"recordCount\". Nombre >= 0 prévu.",
        },
        /**
         * Invalid score value
         */
        new String[] {
            "ERR_INVALID_SCOREVALUE",
            "Entrée \"{0}\" non valide pour \"score\". Nombre prévu.",
        },
        /**
         * MiningField is not found in data dictionary
         */
        new String[] {
            "ERR_INVALID_MININGFIELD",
            "Champ d''exploration \"{0}\" introuvable dans le dictionnaire de données.",
        },
        /**
         * Predicted variable was not found in MiningSchema
         */
        new String[] {
            "ERR_NO_PREDICTEDVARIABLE",
            "Variable prédite introuvable dans le schéma d''exploration.",
        },
        /**
         * There can be only one predicted variable in MiningSchema
         */
        new String[] {
            "ERR_MANY_PREDICTEDVARIABLES",
            "Il ne peut exister qu''une seule variable prédite.",
        },
        /**
         * Mining Schema not found in PMML.
         */
        new String[] {
            "ERR_MISSING_MININGSCHEMA",
            "\"MiningSchema\" introuvable dans \"TreeModel\".",
        },
        /**
         * Root is not defined in PMML.
         */
        new String[] {
            "ERR_MISSING_ROOT",
            "\"Node\" introuvable dans \"TreeModel\".",
        },
        /**
         * Invalid input file given.
         */
        new String[] {
            "ERR_INVALID_INPUT_FILE",
            "Fichier d''entrée non valide.",
        },
        /**
         * Multiple predictor split found in this PMML.
         * Parameter: predictor e.g. age, income etc.
         */
        new String[] {
            "ERR_MANY_PREDICTORS",
            "Plusieurs valeurs prédites ({0}) trouvées dans la division du noeud.",
        },
        /**
         * All children of node must have the same predictor in order to create splitrule rule.
         * Parameter: node-id
         */
        new String[] {
            "ERR_CHILDREN_DIFFERENT_PREDICTORS",
            "Impossible de créer SplitRule. Tous les enfants du noeud {0} doivent avoir la même valeur prédite.",
        },
        /**
         * Invalid storage type for MiningField
         * Parameter1: Model storage type
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_STORAGETYPE",
            "Type de stockage \"{0}\" non valide de la variable \"{1}\".",
        },
        /**
         * Invalid measurement level for MiningField
         * Parameter1: Model measurement level
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_INVALID_MEASUREMENT_LEVEL",
            "Niveau de mesure \"{0}\" non valide de la variable \"{1}\".",
        },
        /**
         * Undefined mining field used
         * Parameter1: MiningField
         */
        new String[] {
            "ERR_UNDEFINED_VARIABLE",
            "Variable non définie : \"{0}\".",
        },
        /**
         * Storage type and Values for MiningField mismatch
         * Parameter1: Value
         * Parameter2: MiningField
         */
        new String[] {
            "ERR_STORAGETYPE_AND_VALUES_MISMATCH",
            "Discordance de type de stockage et de valeur \"{0}\" de la variable \"{1}\".",
        },
        /**
         * SimplePredicate Element inconsistent
         */
        new String[] {
            "ERR_INCONSISTENT_SIMPLEPREDICATE_ELEMENT",
            "Elément SimplePredicate incohérent.",
        },
        /**
         * Unsupported CompoundPredicate Operator
         */
        new String[] {
            "ERR_UNSUPPORTED_COMPOUNDPREDICATE_BOOLOPERATOR",
            "Opérateur CompoundPredicate non compatible.",
        },
        /**
         * CompoundPredicate must have atleast 2 child elements
         */
        new String[] {
            "ERR_COMPOUNDPREDICATE_NEED_ATLEAST_2_CHILDREN",
            "CompoundPredicate doit avoir au moins 2 enfants.",
        },
        /**
         * Invalid Interval in DataField
         */
        new String[] {
            "ERR_INVALID_XDF_INTERVAL",
            "Intervalle non valide dans X-DataField.",
        },
		/**
         * This is a RuleSet PMML
         */
        new String[] {
            "ERR_RULESET",
            "Il s''agit d''un RuleSet PMML. Impossible de continuer.",
        },
    };

    /**
     * Returns all the key-value pairs of the messages stored in the TreeModelRes.
     *
     * @return Key-value pairs of all messages in the TreeModelRes.
     */
    public Object[][] getContents() {
        // ResourceBundle.getBundle chooses this class for French locales, and any key missing here
        // falls back to TreeModelRes. Apostrophes are written doubled, as in "l''index", because
        // java.text.MessageFormat treats a single quote as the start of quoted text. With a single
        // quote, "l'index {0}" would print the literal {0} instead of the argument. When
        // formatted, "l''index {0}" with argument 3 prints "l'index 3". Messages that are shown
        // without going through MessageFormat would show both quote marks. Placeholder numbers
        // must match the base file. In ERR_INVALID_MEASUREMENT_LEVEL, {0} is the level and {1} the
        // variable. The array is read once, on the first lookup, and copied into a map. A null
        // entry throws NullPointerException, and a repeated key keeps only the later message. The
        // accented letters are literal characters and require the matching source encoding at
        // compile time.
        return contents;
    }
}
