/*
 * Updates an instance with the device key. Once the session, keyring and authentication data keys
 * are found, the device-only flag is dropped from the bundle. An update module then executes with
 * the parameters, and the enrolment data is taken from its result Bundle.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.UpdateDeviceOnlyModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to update instance with device key.
 * 
 * 
 */
public class LogicRequestUpdateDeviceOnly extends AbstractLogicRequest<IEnrolmentData> {

	/**
	 * Executes the update.
	 * 
	 * @param networkParameters {@link NetworkParameter} the parameters
	 * @return {@link IEnrolmentData} the enrolment data
	 */
	@Override
	public IEnrolmentData process(NetworkParameter networkParameters) throws CcmidException {
		final Context context = networkParameters.getContext();

		final BaseBundle bundle = networkParameters.getBundle();
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!bundle.containsKey("KEYRING_ID")) {
			throw new IllegalArgumentException("You must add the key: KEYRING_ID");
		}
		if (!bundle.containsKey("AUTHENTICATION_DATA")) {
			throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
		}

		// The removal happens before execute, so the module never sees a PARAM_DEVICE_ONLY value
		// left by the caller. Removing an absent key does nothing.
		networkParameters.getBundle().remove("PARAM_DEVICE_ONLY");
		final UpdateDeviceOnlyModule myOperation = new UpdateDeviceOnlyModule(context);
		final Bundle data = myOperation.execute(networkParameters);

		// A missing ENROLMENT_DATA entry yields null, since getParcelable returns null and the
		// cast passes it through.
		return (IEnrolmentData) data.getParcelable("ENROLMENT_DATA");
	}
}
