package com.talratia.tas;

/**
 * Stand-in for the risk SDK's version info structure (its native storage is not available): the
 * numbers are plain Java fields and the native handle stays 0, as NativeHandleHolder's no-argument
 * constructor leaves it.
 */
public class TAS_VERSION_INFO extends NativeHandleHolder
{
    private int major;
    private int minor;
    private int build;
    private int confVer;

    public int getMajor() { return major; }
    public int getMinor() { return minor; }
    public int getBuild() { return build; }
    public int getConfVer() { return confVer; }
}
