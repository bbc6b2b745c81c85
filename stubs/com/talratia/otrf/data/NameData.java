package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's NameData node value (not available here): a text value.
 */
public class NameData extends TextData
{
    public NameData(String text)
    {
        super(text);
    }
}
