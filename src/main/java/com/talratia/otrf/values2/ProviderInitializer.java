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
		registry.register(StringPool.packageProviderKey.get(), new PackageInfoProvider(context));
		registry.register(StringPool.telephonyProviderKey.get(), new TelephonyProvider(context));
		registry.register(StringPool.signatureProviderKey.get(), new SignatureProvider(context));
		registry.register(StringPool.buildProviderKey.get(), new BuildProvider(context));
		registry.register(StringPool.accessibilityProviderKey.get(), new AccessibilityProvider(context));		
	}
}
