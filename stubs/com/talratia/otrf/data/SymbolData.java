package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's SymbolData node value (not available here): a text value.
 */
public class SymbolData extends TextData
{
    public SymbolData(String text)
    {
        super(text);
    }
}
