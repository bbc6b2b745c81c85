package com.talratia.otrf.values2;

import android.content.Context;
import android.telephony.TelephonyManager;

class TelephonyProvider extends ValueProvider {

	public TelephonyProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized Object lookup(String key) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

}
