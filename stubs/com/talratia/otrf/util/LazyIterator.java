package com.talratia.otrf.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the risk SDK's look-ahead iterator (not available here): it reads one element
 * ahead with readNext, and a null from readNext ends the iteration.
 */
public abstract class LazyIterator<T> implements Iterator<T>
{
    private T next;
    private boolean fetched = false;

    protected abstract T readNext();

    @Override
    public boolean hasNext()
    {
        if (!fetched) {
            next = readNext();
            fetched = true;
        }
        return next != null;
    }

    @Override
    public T next()
    {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        fetched = false;
        return next;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
