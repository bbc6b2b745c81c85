package com.talratia.tas;

/**
 * Releases its native handle only when owned, and at most once.
 */
public class NativeObject
{
    private transient long	nativeHandle;
    protected transient boolean	owned;

    public NativeObject() {
        // The handle from TasNative.g() is marked owned, so dispose passes it to
        // TasNative.g(long).
        this(TasNative.g(), true);
    }

    protected NativeObject(long nativeHandle, boolean owned)
    {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    protected static long getHandle(NativeObject obj)
    {
        if (null == obj)
            return 0;
        else return obj.nativeHandle;
    }

    public void setLabel(String lbl)
    {
        TasNative.f(nativeHandle, this, lbl);
    }

    public String describe()
    {
        return TasNative.f(nativeHandle, this);
    }

    @Override
    protected void finalize()
    {
        dispose();
    }

    /**
     * Synchronized, and the handle is zeroed, so repeated calls, including from the finalizer,
     * release it once. An unowned handle is only cleared.
     */
    public synchronized void dispose()
    {
        if (nativeHandle != 0)
        {
            if (owned)
            {
                owned = false;
                TasNative.g(nativeHandle);
            }
            nativeHandle = 0;
        }
    }
}
