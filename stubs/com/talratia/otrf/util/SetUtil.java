package com.talratia.otrf.util;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the risk SDK's set helper (not available here).
 */
public class SetUtil
{
    public static <T> Set<T> emptySet()
    {
        return Collections.emptySet();
    }
}
