package com.talratia.otrf.model;

/**
 * Stand-in for the risk SDK's field descriptor type (not available here); the records only name it.
 */
public interface FieldDescriptor
{
}
