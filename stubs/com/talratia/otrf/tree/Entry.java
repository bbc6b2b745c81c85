package com.talratia.otrf.tree;

/**
 * Stand-in for the risk SDK's tree entry (not available here): an element below the root, whose
 * children are nodes.
 */
public class Entry extends Node
{
    public Entry(String name)
    {
        super(name);
    }
}
