package com.talratia.otrf.data;

import com.talratia.otrf.errors.DataException;

/**
 * Stand-in base for the risk SDK's int-valued node data (not available here): text read as an
 * int, a DataException when it is not one.
 */
public abstract class IntegerData implements NodeData
{
    private final String text;

    protected IntegerData(String text)
    {
        this.text = text;
    }

    public int getInt() throws DataException
    {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new DataException(text, e);
        }
    }

    @Override
    public String toString()
    {
        return text;
    }
}
