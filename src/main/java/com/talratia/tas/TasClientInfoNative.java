/*
 * Holds a native client-info object by its long handle: the public constructor stores the handle
 * returned by TasNative.e() and marks it owned, and each getter and setter passes that handle plus
 * this object to a TasNative static.
 */
package com.talratia.tas;

public class TasClientInfoNative {

	private transient long nativeHandle;
	protected transient boolean owned;

	protected TasClientInfoNative(long nativeHandle, boolean owned) {
		this.owned = owned;
		this.nativeHandle = nativeHandle;
	}

	protected static long getHandle(TasClientInfoNative obj) {
		return (obj == null) ? 0 : obj.nativeHandle;
	}

	public TasClientInfoNative() {
		this(TasNative.e(), true);
	}

	protected void finalize() {
		release();
	}

	/**
	 * Zeroing the handle makes a second call, or finalize after an explicit call, do nothing;
	 * TasNative.e(nativeHandle) runs only for owned handles, and owned is cleared before it.
	 */
	public synchronized void release() {
		if (nativeHandle != 0) {
			if (owned) {
				owned = false;
				TasNative.e(nativeHandle);
			}
			nativeHandle = 0;
		}
	}

	public String getClientId() {
		return TasNative.f(nativeHandle, this);
	}

    public void setClientId(String val) {
        TasNative.f(nativeHandle, this, val);
    }

	public void setComment(String val) {
		TasNative.g(nativeHandle, this, val);
	}

	public String getComment() {
		return TasNative.g(nativeHandle, this);
	}

	public void setVendorId(String val) {
		TasNative.k(nativeHandle, this, val);
	}

	public String getVendorId() {
		return TasNative.w(nativeHandle, this);
	}

	public void addKey(int val) {
		TasNative.f(nativeHandle, this, val);
	}

	public void setClientKey(String val) {
		TasNative.e(nativeHandle, this, val);
	}

	public String getClientKey() {
		return TasNative.e(nativeHandle, this);
	}

	public int getFlags() {
		return TasNative.k(nativeHandle, this);
	}
}
