/*
 * Holds one native key/value entry by its long handle; the public constructor takes an owned
 * handle from TasNative.f(), and release frees it once.
 */
package com.talratia.tas;

/**
 * Native-backed key/value entry passed to the native initialize calls.
 */
public class TasObjectListNative {

	private transient long nativeHandle;
	protected transient boolean owned;

	protected TasObjectListNative(long nativeHandle, boolean owned) {
		this.owned = owned;
		this.nativeHandle = nativeHandle;
	}

	protected static long getHandle(TasObjectListNative obj) {
		return (obj == null) ? 0 : obj.nativeHandle;
	}

	public TasObjectListNative() {
		this(TasNative.f(), true);
	}

	protected void finalize() {
		release();
	}

	public synchronized void release() {
		if (nativeHandle != 0) {
			if (owned) {
				owned = false;
				TasNative.f(nativeHandle);
			}
			nativeHandle = 0;
		}
	}

	public void addKey(int val) {
		TasNative.f(nativeHandle, this, val);
	}

	public void addValue(TAS_OBJECT val) {
		// A null TAS_OBJECT is passed on as handle 0 rather than throwing.
		TasNative.f(nativeHandle, this, val == null ? 0 : val.nativeHandle());
	}

	public int size() {
		return TasNative.f(nativeHandle, this);
	}

	public TAS_OBJECT getItem() {
		return new TAS_OBJECT(TasNative.e(nativeHandle, this));
	}
}
