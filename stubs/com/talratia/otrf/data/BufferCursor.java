package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's buffer cursor (not available here): a read position in a buffer
 * that moves forward as it reads.
 */
public class BufferCursor<T extends Buffer>
{
    private final T buffer;
    private int offset;

    public BufferCursor(T buffer, int offset)
    {
        this.buffer = buffer;
        this.offset = offset;
    }

    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }

    public int readInt()
    {
        int value = buffer.readInt(offset);
        offset += 4;
        return value;
    }
}
