package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.ITreeNode;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * TreeNodeIterator
 *
 * <p>Iterator to enumerate the nodes of a Tree in a left-to-right,
 * top-down, pre-order fashion.</p>
 * 
 */
public class TreeNodeIterator implements Iterator
{
    // Iterator sets fStart (firstTime)
    private ITreeNode fStart;
    // iterator sets fCurrent
    private ITreeNode fCurrent;

    // Package-private ctor - use TreeModel.getNodeIterator() to get one.
    TreeNodeIterator(ITreeNode start)
    {
        // save anchor points, only one iteration to a instance is legal
        fStart = start;
        // A null current node means iteration has not started, so the first next() returns the
        // start node. A null start yields no elements.
        fCurrent = null;
    }

    // Test for object at the end (right most) leaf in a tree.
    public boolean hasNext()
    {
        // Computes the next node without advancing, so calling it repeatedly is harmless.
        return prefixFindNext(fStart, fCurrent) != null;
    }

    public Object next()
    {
        ITreeNode node = prefixFindNext(fStart, fCurrent);
        if (node == null)
            throw new NoSuchElementException();
        // The position is the last node returned. A later call derives its successor from that
        // node's children and parents.
        fCurrent = node;
        return fCurrent;
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    // A pre order traversal step: returns the node following currentNode,
    // or null when the traversal is finished.
    // Note algorithm does not manage tree structure, caller must.
    private ITreeNode prefixFindNext(ITreeNode startNode,
                                     ITreeNode currentNode)
    {
        // 0. Preset return value is empty
        ITreeNode nextNode = null;

        // 1. Deal with start anchor, use prefix
        int count = 0;
        if (currentNode != null)
            count = currentNode.getNumChildren();

        if (currentNode == null)
            nextNode = startNode;

        // 2. Else middle of the tree
        else if (count > 0)
        {
            // 2a. Just pull in the first child on the node
            nextNode = currentNode.getChild(0);

        }
        // 2b. Second case, walk up the parents looking for the next sibling
        else
        {
            // The climb stops at the start node, so iteration stays within its subtree even when
            // it is not the tree root. Each visited node must appear in its parent's child list,
            // or the index search below never ends.
            for( ITreeNode node = currentNode;
                        node != startNode;  node = node.getParent())
            {
                ITreeNode parentNode = node.getParent();
                int siblings = 0;
                int maxIndex = parentNode.getNumChildren();

                // find the index of node among its parent's children
                for ( ; node != parentNode.getChild(siblings); siblings++)
                {
                }

                // The last child has no right sibling, so the climb continues to the parent.
                if (siblings != maxIndex-1)
                {
                    return parentNode.getChild(siblings+1);
                }
            }
        }
        // Reaching the start node without finding a sibling leaves this null, which ends the
        // iteration.
        return nextNode;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        String str = "";
        str += "\n\tStart: " + (fStart == null ? "Null" : ("" + fStart.getId()));
        str += "\n\tCurrent: " + (fCurrent == null ? "Null" : ("" + fCurrent.getId()));
        return str;
    }
}
