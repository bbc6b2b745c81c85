package com.talratia.otrf.records;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only set whose elements come from readElement on each iteration; duplicates are not removed
 * and size is checked again on every hasNext.
 */
public abstract class IndexedSet<T> extends AbstractSet<T>
{
    @Override
    public Iterator<T> iterator()
    {
        return new Iterator<T>()
        {
            int index = 0;

            @Override
            public boolean hasNext()
            {
                return index < size();
            }

            @Override
            public T next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }

                return readElement(index++);
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * @param i the index of the desired element
     * @return the element at the given index
     */
    public abstract T readElement(int i);
}
