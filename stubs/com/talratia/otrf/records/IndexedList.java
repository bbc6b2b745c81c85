package com.talratia.otrf.records;

import java.util.AbstractList;

/**
 * Stand-in for the risk SDK's read-only indexed list (not available here), the list counterpart of
 * IndexedSet: get reads the element at the index.
 */
public abstract class IndexedList<T> extends AbstractList<T>
{
    @Override
    public T get(int i)
    {
        if (i < 0 || i >= size()) {
            throw new IndexOutOfBoundsException("index " + i + ", size " + size());
        }
        return readElement(i);
    }

    public abstract T readElement(int i);
}
