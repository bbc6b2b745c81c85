package com.talratia.tas;

/**
 * Holds a native pointer as a long, 0 meaning none. The owned flag is ignored and nothing here
 * releases the pointer.
 */
public class NativeHandleHolder
{
    private transient long	nativeHandle;	// pointer as long

    /**
     * A null holder yields 0.
     */
    protected static long getHandle(NativeHandleHolder tch)
    {
        if (null == tch)
            return 0;
        else return tch.nativeHandle;
    }

    protected NativeHandleHolder()
    {
        nativeHandle = 0;
    }

    protected NativeHandleHolder(long handle, boolean owned)
    {
        nativeHandle = handle;
    }
}
