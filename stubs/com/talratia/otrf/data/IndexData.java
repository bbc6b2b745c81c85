package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's IndexData node value (not available here): an int value given as text.
 */
public class IndexData extends IntegerData
{
    public IndexData(String text)
    {
        super(text);
    }
}
