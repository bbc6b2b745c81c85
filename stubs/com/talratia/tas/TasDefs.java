package com.talratia.tas;

/**
 * Stand-in for the risk SDK's definitions interface, which the native SDK package holds and this
 * project does not have. The classes that implement it use none of its members.
 */
public interface TasDefs
{
}
