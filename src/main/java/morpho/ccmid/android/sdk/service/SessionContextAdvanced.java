/*
 * Holds a DeviceAuthenticator in its own field, overriding the inherited getter and setter so both
 * read and write that field; it stays null until set.
 */
package morpho.ccmid.android.sdk.service;

import morpho.ccmid.sdk.model.SessionContext;

import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

@Deprecated
public class SessionContextAdvanced extends SessionContext {

	private DeviceAuthenticator deviceAuthenticator;

	@Override
	public DeviceAuthenticator getDeviceAuthenticator() {
		return deviceAuthenticator;
	}

	@Override
	public void setDeviceAuthenticator(DeviceAuthenticator deviceAuthenticator) {
		this.deviceAuthenticator = deviceAuthenticator;
	}
}
