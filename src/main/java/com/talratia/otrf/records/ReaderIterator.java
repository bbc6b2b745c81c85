package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;
import com.talratia.otrf.util.LazyIterator;

import java.util.Iterator;

public abstract class ReaderIterator<T> extends LazyIterator<T> implements Iterator<T>
{
    private final BufferCursor reader;

    /**
     * A single cursor at offset is shared by all reads, so each readValue must advance it past
     * exactly one value.
     */
    protected ReaderIterator(Buffer buffer, int offset)
    {
        this.reader = buffer.readerAt(offset);
    }

    /**
     * Offset of the next unread value.
     */
    public final int position()
    {
        return reader.getOffset();
    }

    @Override
    protected T readNext()
    {
        return readValue(reader);
    }

    protected abstract T readValue(BufferCursor reader);
}
