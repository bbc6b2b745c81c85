package com.talratia.otrf.values2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.talratia.otrf.device.NativeLog;
import com.talratia.otrf.strings.StringPool;

/**
 * Caches the last looked-up service for each thread.
 */
class AccessibilityProvider extends ValueProvider {
	static ThreadLocal<String> cachedKey = new ThreadLocal<String>();
	static ThreadLocal<Object> cachedValue = new ThreadLocal<Object>();

	public AccessibilityProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized Object lookup(String key) {
		// The caches are static and per thread, so all instances on one thread share them; only a
		// successful lookup is stored.
		if (key.equals(cachedKey.get()))
			return cachedValue.get();
		Object res = null;
		AccessibilityManager accManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (accManager != null) {
			try {
				res = accManager.getEnabledAccessibilityServiceList(
						AccessibilityServiceInfo.FEEDBACK_ALL_MASK).get(
						Integer.parseInt(key));
				cachedKey.set(key);
				cachedValue.set(res);
			} catch (IndexOutOfBoundsException e) {
				NativeLog.logError(String.format(
						StringPool.accessibilityLookupError.getValue(),
						key, e.getMessage()));
				// Clearing the cached key stops an earlier entry from being returned for this
				// failed position.
				cachedKey.set("");
			}
		}

		return res;
	}

}
