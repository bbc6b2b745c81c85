package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's LabelData node value (not available here): a text value.
 */
public class LabelData extends TextData
{
    public LabelData(String text)
    {
        super(text);
    }
}
