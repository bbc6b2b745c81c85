package com.talratia.tas;

/**
 * Stand-in for the risk SDK's long reference (not available here): a holder for one long.
 */
public class TAS_LONG_REF
{
    private long value;

    public long get_value() { return value; }
    public void set_value(long value) { this.value = value; }
}
