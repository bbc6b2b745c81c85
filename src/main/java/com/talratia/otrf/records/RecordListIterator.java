package com.talratia.otrf.records;

import com.talratia.otrf.data.Buffer;
import com.talratia.otrf.data.BufferCursor;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Random-access iterator over variable-size data.
 *
 */
public abstract class RecordListIterator<T> implements ListIterator<T>
{
    private BufferCursor<? extends Buffer> reader;
    private final int start;
    protected final int limit;
    private int cursor;

    /**
     * start is kept so that previous can go back to the first record.
     */
    protected RecordListIterator(Buffer buffer, int start, int limit)
    {
        this.reader = buffer.readerAt(start);
        this.start = start;
        this.limit = limit;
    }

    @Override
    public void add(T e)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext()
    {
        return cursor < limit;
    }

    @Override
    public boolean hasPrevious()
    {
        return cursor > 0;
    }

    @Override
    public T next()
    {
        int i = cursor;

        if (i >= limit)
        {
            throw new NoSuchElementException();
        }

        BufferCursor<? extends Buffer> reader = this.reader;

        cursor = i + 1;

        return readElement(reader, i);
    }

    @Override
    public int nextIndex()
    {
        return cursor;
    }

    /**
     * Records cannot be read backwards, so this rewinds to start and reads forward up to the
     * target, and the cost grows with the position.
     */
    @Override
    public T previous()
    {
        int target = cursor - 1;

        // Rewind to the start and re-read up to the previous element.
        reader.setOffset(start);

        cursor = 0;

        while (cursor < target)
        {
            BufferCursor<? extends Buffer> reader = this.reader;
            int i = cursor++;

            readElement(reader, i);
        }

        BufferCursor<? extends Buffer> reader = this.reader;
        int i = cursor;
        int offset = reader.getOffset();

        T element = readElement(reader, i);
        reader.setOffset(offset);
        return element;
    }

    @Override
    public int previousIndex()
    {
        return cursor - 1;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(T e)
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

    protected abstract T readElement(BufferCursor<? extends Buffer> reader, int i);

}
