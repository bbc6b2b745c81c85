package com.talratia.otrf.references;

/**
 * Stand-in for the risk SDK's TypedReference type (not available here); the value holders only name it.
 */
public interface TypedReference
{
}
