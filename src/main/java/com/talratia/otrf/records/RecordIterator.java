package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;

import java.util.NoSuchElementException;

/**
 * Iterates over elements of variable byte length.
 *
 */
public abstract class RecordIterator<T> implements java.util.Iterator<T>
{
    private final BufferCursor reader;

    protected final int limit;

    private int index;

    /**
     * Yields exactly limit records from one cursor; each readElement must consume one record so
     * the next starts where it ended.
     */
    protected RecordIterator(Buffer buffer, int offset, int limit)
    {
        this.reader = buffer.readerAt(offset);
        this.limit = limit;
    }

    @Override
    public boolean hasNext()
    {
        return index < limit;
    }

    @Override
    public T next()
    {
        int i = index;

        if (i >= limit)
        {
            throw new NoSuchElementException();
        }

        BufferCursor reader = this.reader;

        index = i + 1;

        return readElement(reader, i);
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

//
//

    public int position()
    {
        return reader.getOffset();
    }

//
//

    protected RecordIterator(BufferCursor reader, int limit)
    {
        this.reader = reader;
        this.limit = limit;
    }

    protected abstract T readElement(BufferCursor reader, int index);
}
