package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;

import java.util.AbstractSet;

public abstract class RecordSet<T> extends AbstractSet<T>
{
    private final Buffer buffer;
    private final int offset, count;

    /**
     * Set view over count stored records; no duplicate check is made, so size is the stored count.
     */
    public RecordSet(Buffer buffer, int offset, int count)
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
                return RecordSet.this.readElement(reader, i);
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
