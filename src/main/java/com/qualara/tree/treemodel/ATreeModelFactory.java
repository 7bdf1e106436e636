package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.imp.FactorySettings;
import com.qualara.tree.treemodel.imp.TreeModelFactory;

import java.io.InputStream;
import java.util.Locale;

import org.w3c.dom.Node;

/**
 * An abstract factory for creating a tree model from either an XML file, an XML
 * file in an InputStream, or DOM Node trees.
 * <p>
 * This class is the ONLY class that the client should use to get an
 * <code>ITreeModel</code>.
 */
public abstract class ATreeModelFactory {
    /**
     * Creates a tree model from an XML file.
     * 
     * @return the tree model
     */
    public static ITreeModel createTreeModel(String xmlFilePath, int nodeIdGenerationScheme, String resourceName, Locale locale) {
        // The file-path and stream overloads take a node ID generation scheme. The DOM overloads
        // do not.
        return TreeModelFactory.createTreeModel(xmlFilePath, nodeIdGenerationScheme, resourceName, locale);
    }

    /**
     * @param treeContent
     *            a <code>java.io.InputStream</code> containing the XML
     *            representation of a tree model.
     * 
     * @return a tree model object
     */
    public static ITreeModel createTreeModel(InputStream treeContent, int nodeIdGenerationScheme, String resourceName, Locale locale) {
        return TreeModelFactory.createTreeModel(treeContent, nodeIdGenerationScheme, resourceName, locale);
    }

    /**
     * @param treeModel a <code>Node</code> containing data for this tree model.
     * 
     * @param dataDictionary a <code>Node</code> containing metadata for this tree model.
     * 
     * @return a tree model object
     */
    public static ITreeModel createTreeModel(Node treeModel, Node dataDictionary, String resourceName, Locale locale) {
        // The resource name and locale are passed as separate arguments here. The overloads that
        // take IFactorySettings read them from the settings object instead.
        return TreeModelFactory.createTreeModel(treeModel, dataDictionary, resourceName, locale);
    }
    
    /**
     * @param treeModel a <code>Node</code> containing data for this tree model.
     * 
     * @param dataDictionary a <code>Node</code> containing metadata for this tree model.
     * 
     * @param factorySettings Controls how the factory will process the nodes for tree model creation.
     * 
     * @return a tree model object
     */
    public static ITreeModel createTreeModel(Node treeModel, Node dataDictionary, IFactorySettings factorySettings) {
        // The settings object also carries the dumb-node flag, which the other overloads cannot
        // pass.
        return TreeModelFactory.createTreeModel(treeModel, dataDictionary, factorySettings);
    }

    /**
     * @param treeModel a <code>Node</code> containing data for this tree model.
     * 
     * @param hmTarget a <code>Node</code> containing target data.
     * 
     * @param dataDictionary a <code>Node</code> containing metadata for this tree model.
     * 
     * @param factorySettings Controls how the factory will process the nodes for tree model creation.
     * 
     * @return a tree model object
     */
    public static ITreeModel createTreeModel(Node treeModel, Node hmTarget, Node dataDictionary, IFactorySettings factorySettings) {
        // This is the only overload that also accepts a target node alongside the tree and
        // dictionary nodes.
        return TreeModelFactory.createTreeModel(treeModel, hmTarget, dataDictionary, factorySettings);
    }
    
    /**
     * Creates the factory's settings class. The settings may be modified externally.
     * @return new factory settings
     */
    public static IFactorySettings createFactorySettings() {
    	// Each call returns a new FactorySettings instance, so changing it does not affect
    	// settings held by other callers.
    	return new FactorySettings();
    }
    
}
