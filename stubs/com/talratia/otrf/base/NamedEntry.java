package com.talratia.otrf.base;

import com.talratia.otrf.model.FieldEntry;

/**
 * Stand-in for the risk SDK's base field entry (not available here); PairRow supplies the members.
 */
public abstract class NamedEntry implements FieldEntry
{
}
