package com.talratia.otrf.records;

import com.talratia.otrf.base.NamedEntry;
import com.talratia.otrf.model.FieldDescriptor;

import java.util.Set;

/**
 * getName returns the value argument and getLabel the name argument, as PairIterator passes them.
 */
class PairRow extends NamedEntry
{
    final Set fields;
    final String value;
    final String name;

    PairRow(Set nde, String value, String name)
    {
        this.fields = nde;
        this.value = value;
        this.name = name;
    }

    @Override
    public Set<? extends FieldDescriptor> getDescriptors()
    {
        return fields;
    }

    @Override
    public String getName()
    {
        return value;
    }

    @Override
    public String getLabel()
    {
        return name;
    }

}
