package com.talratia.otrf.records;

import com.talratia.otrf.model.FieldDescriptor;
import com.talratia.otrf.model.FieldEntry;
import com.talratia.otrf.util.SetUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Pairs each name with the set and value at the same position. The names list sets the length;
 * missing sets become empty and missing values null.
 */
public class PairIterator implements Iterator<FieldEntry>
{
    private final Iterator<? extends CharSequence> names;
    private final Iterator<? extends Set<? extends FieldDescriptor>> sets;
    private final Iterator<String> values;

    public PairIterator(List<? extends CharSequence> names, List<? extends Set<? extends FieldDescriptor>> sets,
                        Iterator<String> values)
    {
        this.names = names.iterator();
        this.sets = sets.iterator();
        this.values = values;
    }

    @Override
    public boolean hasNext()
    {
        return names.hasNext();
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public FieldEntry next()
    {
        String name = names.next().toString();
        final Set nde = sets.hasNext() ? sets.next() : SetUtil.emptySet();
        String value = values.hasNext() ? values.next() : null;

        return new PairRow(nde, value, name);
    }
}
