package com.talratia.tas;

/**
 * Stand-in for the risk SDK's object reference, which the native library fills (not available
 * here). It has no native storage, so its handle is 0 and its value stays as the SDK left it.
 */
public class TAS_OBJECT_REF extends NativeHandleHolder
{
    private TAS_OBJECT value;

    public long nativeHandle()
    {
        return getHandle(this);
    }

    public TAS_OBJECT get_value()
    {
        return value;
    }
}
