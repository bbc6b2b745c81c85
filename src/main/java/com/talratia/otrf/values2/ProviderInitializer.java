package com.talratia.otrf.values2;

import android.content.Context;

import com.talratia.otrf.strings.StringPool;

class ProviderInitializer {
	/**
	 * Runs from getInstance while its lock is held, so the call below returns the instance being
	 * built rather than creating another.
	 */
	static void registerAll(Context context){
		ProviderRegistry registry = ProviderRegistry.getInstance(context);
		registry.register(StringPool.packageProviderKey.getValue(), new PackageInfoProvider(context));
		registry.register(StringPool.telephonyProviderKey.getValue(), new TelephonyProvider(context));
		registry.register(StringPool.signatureProviderKey.getValue(), new SignatureProvider(context));
		registry.register(StringPool.buildProviderKey.getValue(), new BuildProvider(context));
		registry.register(StringPool.accessibilityProviderKey.getValue(), new AccessibilityProvider(context));		
	}
}
