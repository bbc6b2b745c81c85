package com.talratia.otrf.util;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the risk SDK's list helper (not available here).
 */
public class ListUtil
{
    public static <T> List<T> emptyList()
    {
        return Collections.emptyList();
    }
}
