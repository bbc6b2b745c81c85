package com.talratia.otrf.records;

import com.talratia.otrf.data.Element;
import com.talratia.otrf.data.Table;
import com.talratia.otrf.util.ListUtil;
import com.talratia.otrf.util.SetUtil;

import java.util.List;
import java.util.Set;

/**
 *
 * View of a table entry: a header of four ints followed by three cursor sections.
 *
 */
public abstract class ObjectView
{
    public abstract int count();

    public abstract EntryCursor keyCursor();

    public abstract EntryCursor indexCursor();

    public abstract EntryCursor firstCursor();

    public abstract Set<? extends Element> values();

//
//

    public static List<Set<? extends Element>> readChildren(final Table table, final int offset)
    {
        if (offset <= 0)
        {
            return ListUtil.emptyList();
        }

        final int count = table.getBuffer().readInt(offset);

        return new IndexedList<Set<? extends Element>>()
        {
            @Override
            public Set<? extends Element> readElement(int i)
            {
                // Slot i lies at offset + 4 + 4i, for example i = 2 reads offset + 12.
                final int off1 = table.getBuffer().readInt(offset + 4 + i * 4);
                return ObjectView.readSet(table, off1);
            }

            @Override
            public int size()
            {
                return count;
            }
        };
    }

    /**
     * Same layout as readChildren, but with Element offsets; only an offset of exactly zero means
     * empty. Elements are built anew on each read.
     */
    public static Set<? extends Element> readSet(final Table table, final int offset)
    {
        if (offset == 0)
        {
            return SetUtil.emptySet();
        }

        final int count = table.getBuffer().readInt(offset);

        return new IndexedSet<Element>()
        {
            @Override
            public Element readElement(int i)
            {
                final int off1 = table.getBuffer().readInt(offset + 4 + i * 4);
                return new Element(table, off1);
            }

            @Override
            public int size()
            {
                return count;
            }
        };
    }

    /**
     * Offset zero stands for no entry and maps to EMPTY.
     */
    public static ObjectView of(Table table, int offset)
    {
        if (offset == 0)
        {
            return EMPTY;
        }

        return new MappedView(table, offset);
    }

//
//

    public static final ObjectView EMPTY = new ObjectView()
    {
        @Override
        public int count()
        {
            return 0;
        }

        @Override
        public EntryCursor keyCursor()
        {
            return EntryCursor.EMPTY;
        }

        @Override
        public EntryCursor indexCursor()
        {
            return EntryCursor.EMPTY;
        }

        @Override
        public EntryCursor firstCursor()
        {
            return EntryCursor.EMPTY;
        }

        @Override
        public Set<? extends Element> values()
        {
            return SetUtil.emptySet();
        }
    };

//

    public interface EntryCursor
    {
        /**
         * Has no entries: every seek returns 0.
         */
        public static final EntryCursor EMPTY = new EntryCursor()
        {
            @Override
            public int seek(int startOffset)
            {
                return 0;
            }

            @Override
            public void rewind()
            {
            }
        };

        /**
         * Moves forward to the entry whose key equals startOffset and returns its value, or 0 if
         * there is none.
         */
        int seek(int startOffset);

        void rewind();
    }

//
//

    private static class MappedView extends ObjectView
    {
        public final Table table;
        private final int offset;

        public MappedView(Table table, int offset)
        {
            this.table = table;
            this.offset = offset;
        }

        @Override
        public int count()
        {
            return table.getBuffer().readInt(offset + 4);
        }

        @Override
        public ObjectView.EntryCursor keyCursor()
        {
            int count = count();

            if (count == 0)
            {
                return EntryCursor.EMPTY;
            }

            int keyOffset = offset + 16;

            return new SliceCursor(keyOffset, count);
        }

        @Override
        public ObjectView.EntryCursor indexCursor()
        {
            int indexCount = table.getBuffer().readInt(offset + 12);

            if (indexCount == 0)
            {
                return EntryCursor.EMPTY;
            }

            int firstCount = table.getBuffer().readInt(offset + 8);
            // Skips the key and first sections; with 2 keys and 1 first entry this is offset + 16
            // + 16 + 8 = offset + 40.
            int indexOffset = offset + 16 + count() * 8 + firstCount * 8;

            return new SliceCursor(indexOffset, indexCount);
        }

        @Override
        public ObjectView.EntryCursor firstCursor()
        {
            int firstCount = table.getBuffer().readInt(offset + 8);

            if (firstCount == 0)
            {
                return EntryCursor.EMPTY;
            }

            int firstOffset = offset + 16 + count() * 8;

            return new SliceCursor(firstOffset, firstCount);
        }

        @Override
        public Set<? extends Element> values()
        {
            return ObjectView.readSet(table, table.getBuffer().readInt(offset));
        }

        /**
         * Cursor over length (key, value) pairs. It only moves forward, so keys must be ascending
         * and seeks made in ascending order; call rewind before seeking a smaller key. A length of
         * zero is never built, because callers return EMPTY instead.
         */
        private class SliceCursor implements EntryCursor
        {
            private final int startOffset, length;

            private int current, index;

            public SliceCursor(int startOffset, int length)
            {
                this.startOffset = startOffset;
                this.length = length;

                current = table.getBuffer().readInt(startOffset);
                index = 0;
            }

            @Override
            public int seek(int startOffset)
            {
                // Stops at the first key not below the target, or at the last pair.
                while (current < startOffset && index + 1 < length)
                {
                    ++index;
                    current = table.getBuffer().readInt(this.startOffset + index * 8);
                }

                // A value of 0 cannot be told apart from a missing key.
                if (current != startOffset)
                {
                    return 0;
                }

                return table.getBuffer().readInt(this.startOffset + index * 8 + 4);
            }

            @Override
            public void rewind()
            {
                current = table.getBuffer().readInt(startOffset);
                index = 0;
            }
        }
    }
}
