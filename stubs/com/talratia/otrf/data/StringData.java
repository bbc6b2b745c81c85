package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's StringData node value (not available here): a text value.
 */
public class StringData extends TextData
{
    public StringData(String text)
    {
        super(text);
    }
}
