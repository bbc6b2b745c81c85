package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's table element (not available here): a position in a table.
 */
public class Element
{
    private final Table table;
    private final int offset;

    public Element(Table table, int offset)
    {
        this.table = table;
        this.offset = offset;
    }
}
