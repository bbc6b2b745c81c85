package com.talratia.otrf.tree;

import com.talratia.otrf.data.NodeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the risk SDK's XML tree node (not available here): an element with its tag, text,
 * child elements and the value the resolver gives it.
 */
public class Node
{
    private final Tag tag;
    private final List<Entry> children = new ArrayList<>();
    private String text = "";
    private NodeData value;

    public Node(String name)
    {
        this.tag = new Tag(name);
    }

    public Tag getTag() { return tag; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public NodeData getValue() { return value; }
    public void setValue(NodeData value) { this.value = value; }
    public List<Entry> getChildren() { return children; }

    /** The child elements, as entries. */
    public List<Entry> getEntries() { return children; }
}
