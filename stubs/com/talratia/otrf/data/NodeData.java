package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's node value type (its XML tree library is not available here).
 */
public interface NodeData
{
}
