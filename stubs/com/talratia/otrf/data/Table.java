package com.talratia.otrf.data;

import java.util.List;

/**
 * Stand-in for the risk SDK's record table (not available here): its buffer and its string pool.
 */
public class Table
{
    public static class Strings
    {
        private final List<String> values;

        Strings(List<String> values)
        {
            this.values = values;
        }

        public Object lookup(int index)
        {
            return values.get(index);
        }
    }

    private final Buffer buffer;
    private final Strings strings;

    public Table(Buffer buffer, List<String> strings)
    {
        this.buffer = buffer;
        this.strings = new Strings(strings);
    }

    public Buffer getBuffer() { return buffer; }
    public Strings getStrings() { return strings; }
}
