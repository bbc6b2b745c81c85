package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's RawData node value (not available here): a text value.
 */
public class RawData extends TextData
{
    public RawData(String text)
    {
        super(text);
    }
}
