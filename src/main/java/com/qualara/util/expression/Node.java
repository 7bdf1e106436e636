package com.qualara.util.expression;

/**
 * The common type of every node of a boolean expression tree.
 */
public interface Node
{
}
