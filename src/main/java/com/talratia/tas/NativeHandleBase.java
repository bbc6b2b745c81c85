package com.talratia.tas;

/**
 * Same layout as NativeHandleHolder: a native pointer stored as a long, 0 meaning none; owned is
 * ignored and nothing here releases the pointer.
 */
public class NativeHandleBase
{
    private transient long	nativeHandle;	// pointer as long

    /**
     * A null holder yields 0.
     */
    protected static long getHandle(NativeHandleBase tch)
    {
        if (null == tch)
            return 0;
        else return tch.nativeHandle;
    }

    protected NativeHandleBase(long handle, boolean owned)
    {
        nativeHandle = handle;
    }
    protected NativeHandleBase()
    {
        nativeHandle = 0;
    }
}
