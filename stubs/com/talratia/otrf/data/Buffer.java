package com.talratia.otrf.data;

/**
 * Stand-in for the risk SDK's byte buffer (not available here): little-endian ints read from a
 * byte array, and cursors over it.
 */
public class Buffer
{
    private final byte[] data;

    public Buffer(byte[] data)
    {
        this.data = data;
    }

    public int readInt(int offset)
    {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    public BufferCursor<Buffer> readerAt(int offset)
    {
        return new BufferCursor<Buffer>(this, offset);
    }
}
