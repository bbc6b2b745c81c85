package com.talratia.otrf.model;

import java.util.Set;

/**
 * Stand-in for the risk SDK's field entry (not available here): a name, a label and descriptors.
 */
public interface FieldEntry
{
    Set<? extends FieldDescriptor> getDescriptors();

    String getName();

    String getLabel();
}
