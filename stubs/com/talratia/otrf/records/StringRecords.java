package com.talratia.otrf.records;

import com.talratia.otrf.data.Table;

/**
 * Stand-in for the risk SDK's string records (not available here): a source names the table whose
 * string pool the stored indices point into.
 */
class StringRecords
{
    static class Source
    {
        final Table file;

        Source(Table file)
        {
            this.file = file;
        }
    }
}
