/*
 * Approves an authentication with the device-only factor. It checks the session and authentication
 * data keys, runs the inherited prepare step, and has a verification module execute with the same
 * parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.VerifyDeviceOnlyAuthenticationModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * The return type is Void, so process always yields null, and success is signalled only by not
 * throwing.
 */
public class LogicRequestApproveAuthenticationDeviceOnly  extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter networkParameters) throws CcmidException {

        final Context context = networkParameters.getContext();

        final BaseBundle bundle = networkParameters.getBundle();
        // The key checks come before prepare, so an incomplete bundle fails before any setup.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!bundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        prepare(context);

        final VerifyDeviceOnlyAuthenticationModule module = new VerifyDeviceOnlyAuthenticationModule(context);
        module.execute(networkParameters);
        return null;
    }
}
