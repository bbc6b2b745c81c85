package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's TokenData node value (not available here): a text value.
 */
public class TokenData extends TextData
{
    public TokenData(String text)
    {
        super(text);
    }
}
