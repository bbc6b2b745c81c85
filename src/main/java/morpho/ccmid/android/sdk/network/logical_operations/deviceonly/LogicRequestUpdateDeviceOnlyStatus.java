/*
 * Updates the status of a device-only instance. It checks the session and keyring keys, then has
 * the factor status module, built with the device-only status request, apply the update with the
 * same parameters. No prepare step runs first.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.modules.UpdateFactorStatusModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to update instance status with device key.
 * 
 */
public class LogicRequestUpdateDeviceOnlyStatus extends AbstractLogicRequest<IEnrolmentData> {

    /**
     * Executes the status update of the device instance.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     * @return always null
     */
    @Override
    public IEnrolmentData process(final NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        final BaseBundle bundle = networkParameters.getBundle();
        // Only two keys are required here, whereas the device-only update also needs
        // authentication data.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!bundle.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // The module is given NetworkRequest.UPDATE_DEVICE_ONLY_STATUS along with the context. Any
        // value updateFactorStatus returns is ignored, so failures surface only as exceptions.
        final UpdateFactorStatusModule myOperation = new UpdateFactorStatusModule(
                NetworkRequest.UPDATE_DEVICE_ONLY_STATUS, context);
        myOperation.updateFactorStatus(networkParameters);

        return null;
    }
}
