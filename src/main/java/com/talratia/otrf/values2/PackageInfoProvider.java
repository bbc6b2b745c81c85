package com.talratia.otrf.values2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talratia.otrf.device.NativeLog;
import com.talratia.otrf.strings.StringPool;

/**
 * Caches the last looked-up package for each thread.
 */
class PackageInfoProvider extends ValueProvider {
	static ThreadLocal<String> cachedKey = new ThreadLocal<String>();
	static ThreadLocal<Object> cachedValue = new ThreadLocal<Object>();
	
	public PackageInfoProvider(Context context){
		super(context);
	}
	

	@Override
	public synchronized Object lookup (String  getPkgsFrom) {
		if (getPkgsFrom.equals(cachedKey.get()))
			return cachedValue.get();
		PackageInfo res = null;
		PackageManager pm = context.getPackageManager();			
		try {

			
			res = pm.getPackageInfo (getPkgsFrom, PackageManager.GET_ACTIVITIES | PackageManager.GET_INSTRUMENTATION |
					PackageManager.GET_CONFIGURATIONS | PackageManager.GET_CONFIGURATIONS |
					PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS |
					PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_SIGNATURES|
					PackageManager.GET_GIDS);
			cachedKey.set(getPkgsFrom);
			cachedValue.set(res);
		} catch (PackageManager.NameNotFoundException iae) {
			NativeLog.logError (String.format(StringPool.packageLookupError.getValue(),getPkgsFrom, iae.getMessage()));
			cachedKey.set("");
		} catch (Exception iae) {
			// Retry with the flags split over two queries and merge the results.
			NativeLog.logError (String.format(StringPool.packageLookupError.getValue(),getPkgsFrom, iae.getMessage()));
			NativeLog.logError (StringPool.packageFallbackNotice.getValue());
			try {
				pm = context.getPackageManager();			
				PackageInfo merged = pm.getPackageInfo (getPkgsFrom, PackageManager.GET_ACTIVITIES |
						PackageManager.GET_CONFIGURATIONS | PackageManager.GET_GIDS | PackageManager.GET_PERMISSIONS);
				
				PackageInfo tmp=null;
				tmp = pm.getPackageInfo (getPkgsFrom, PackageManager.GET_INSTRUMENTATION | PackageManager.GET_SIGNATURES|
						PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES );
				// The first query supplies activities, configurations, gids and permissions; the
				// second supplies the five components copied here.
				merged.instrumentation=tmp.instrumentation;
				merged.providers=tmp.providers;
				merged.receivers=tmp.receivers;
				merged.services=tmp.services;
				merged.signatures=tmp.signatures;
				cachedKey.set(getPkgsFrom);
				cachedValue.set(merged);
				res = merged;
				
			} catch (Exception iae1) {
				NativeLog.logError (String.format(StringPool.packageLookupError.getValue(),getPkgsFrom, iae1.getMessage()));
				cachedKey.set("");
			}
		} 
		return res;
	}

}
