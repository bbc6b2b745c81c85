package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's IntData node value (not available here): an int value given as text.
 */
public class IntData extends IntegerData
{
    public IntData(String text)
    {
        super(text);
    }
}
