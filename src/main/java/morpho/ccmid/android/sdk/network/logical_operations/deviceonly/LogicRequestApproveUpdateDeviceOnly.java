/*
 * Approves an update with the device-only factor. It checks the session and authentication data
 * keys, runs the inherited prepare step, and then runs a device-only update verification module on
 * the same parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.VerifyDeviceOnlyUpdateModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Starts a update instance.
 * 
 */
public class LogicRequestApproveUpdateDeviceOnly extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        final BaseBundle bundle = networkParameters.getBundle();
        // A missing key throws IllegalArgumentException before prepare runs, and the session
        // identifier is checked first.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!bundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        prepare(context);

        final VerifyDeviceOnlyUpdateModule myOperation = new VerifyDeviceOnlyUpdateModule(context);
        // Any result of execute is discarded. The request reports success by returning null and
        // failure through the module's exception.
        myOperation.execute(networkParameters);
        return null;
    }
}
