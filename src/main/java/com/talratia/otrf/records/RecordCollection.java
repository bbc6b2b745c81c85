package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;

import java.util.AbstractCollection;

public abstract class RecordCollection<T> extends AbstractCollection<T>
{
    private final Buffer buffer;
    private final int offset, count;

    /**
     * Collection of count variable-size records read forward from offset; size is the stored
     * count.
     */
    public RecordCollection(Buffer buffer, int offset, int count)
    {
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public RecordIterator<T> iterator()
    {
        return new RecordIterator<T>(buffer, offset, count)
        {
            @Override
            protected T readElement(BufferCursor reader, int i)
            {
                return RecordCollection.this.readElement(reader, i);
            }
        };
    }

    @Override
    public int size()
    {
        return count;
    }

    /**
     * Must consume exactly one record from reader, leaving it at the start of the next.
     */
    protected abstract T readElement(BufferCursor reader, int i);
}
