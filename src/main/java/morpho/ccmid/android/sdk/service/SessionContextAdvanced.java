package morpho.ccmid.android.sdk.service;

import morpho.ccmid.sdk.model.SessionContext;

import unnamed.to1;

@Deprecated
public class SessionContextAdvanced extends SessionContext {

	/**
	 * Kept in this subclass; null until setDeviceAuthenticator is called.
	 */
	private to1 deviceAuthenticator;

	@Override
	public to1 getDeviceAuthenticator() {
		return deviceAuthenticator;
	}

	@Override
	public void setDeviceAuthenticator(to1 deviceAuthenticator) {
		this.deviceAuthenticator = deviceAuthenticator;
	}
}
