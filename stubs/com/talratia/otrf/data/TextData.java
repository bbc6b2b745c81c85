package com.talratia.otrf.data;

import com.talratia.otrf.errors.DataException;

/**
 * Stand-in base for the risk SDK's text-valued node data (not available here): holds the text.
 */
public abstract class TextData implements NodeData
{
    private final String text;

    protected TextData(String text)
    {
        this.text = text;
    }

    public String getString() throws DataException
    {
        return text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
