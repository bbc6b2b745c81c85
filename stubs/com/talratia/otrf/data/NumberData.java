package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's NumberData node value (not available here): an int value given as text.
 */
public class NumberData extends IntegerData
{
    public NumberData(String text)
    {
        super(text);
    }
}
