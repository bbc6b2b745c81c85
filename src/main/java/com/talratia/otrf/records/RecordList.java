package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;

import java.util.AbstractSequentialList;

/**
 *
 * View for variable-size records.
 *
 */
public abstract class RecordList<T> extends AbstractSequentialList<T>
{
    private final Buffer buffer;
    private final int offset, count;
    /**
     * Records have variable size, so they can only be reached by reading forward from offset;
     * count is the number of records.
     */
    public RecordList(Buffer buffer, int offset, int count)
    {
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public RecordListIterator<T> listIterator()
    {
        return listIterator(0);
    }

    @Override
    public int size()
    {
        return count;
    }

    @Override
    public RecordListIterator<T> listIterator(int i)
    {
        RecordListIterator<T> res = new RecordListIterator<T>(buffer, offset, count)
        {
            @Override
            protected T readElement(BufferCursor<? extends Buffer> reader, int index)
            {
                return RecordList.this.readElement(reader, index);
            }
        };

        for (; i > 0; --i)
        {
            res.next();
        }

        return res;
    }

    /**
     * Must consume exactly one record from reader, leaving it at the start of the next.
     */
    protected abstract T readElement(BufferCursor<? extends Buffer> reader, int i);
}
