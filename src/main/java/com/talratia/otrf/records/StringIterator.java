package com.talratia.otrf.records;

import com.talratia.otrf.data.BufferCursor;

class StringIterator extends RecordIterator<String>
{
    final StringRecords.Source owner;

    StringIterator(StringRecords.Source owner, BufferCursor reader, int limit)
    {
        super(reader, limit);
        this.owner = owner;
    }

    @Override
    protected String readElement(final BufferCursor reader, int i)
    {
        // Stored string indices are one-based, so a stored 1 reads pool entry 0.
        return (String) owner.file.getStrings().lookup(reader.readInt() - 1);
    }
}
