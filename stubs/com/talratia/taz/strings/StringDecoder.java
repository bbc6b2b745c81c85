package com.talratia.taz.strings;

/**
 * Stand-in for the risk SDK's string decoding helper, which is not available. It decodes nothing:
 * the text comes back exactly as it was given.
 */
class StringDecoder
{
    static String decode(String text)
    {
        return text;
    }
}
