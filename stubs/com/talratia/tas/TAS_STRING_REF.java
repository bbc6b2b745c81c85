package com.talratia.tas;

/**
 * Stand-in for the risk SDK's string reference (not available here): a holder for one string.
 */
public class TAS_STRING_REF
{
    private String value;

    public String get_value() { return value; }
    public void set_value(String value) { this.value = value; }
}
