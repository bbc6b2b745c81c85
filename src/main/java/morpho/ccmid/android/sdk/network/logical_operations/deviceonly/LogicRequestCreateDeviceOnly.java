/*
 * Creates a device-only instance. It requires the session, keyring and authentication data keys,
 * has the creation module execute with the same parameters, and takes the enrolment data out of
 * the Bundle the module returns. No inherited prepare step runs first.
 */
package morpho.ccmid.android.sdk.network.logical_operations.deviceonly;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.logical_operations.AbstractLogicRequest;
import morpho.ccmid.android.sdk.network.modules.deviceonly.CreateDeviceOnlyInstanceModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to create a device instance.
 * 
 */
public class LogicRequestCreateDeviceOnly extends AbstractLogicRequest<IEnrolmentData> {

    /**
     * Executes the creation.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     * @return {@link IEnrolmentData} the enrolment data
     */
    @Override
    public IEnrolmentData process(final NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        final BaseBundle bundle = networkParameters.getBundle();
        // All three keys are checked up front in this order, so the module is never built when any
        // of them is missing.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!bundle.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }
        if (!bundle.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        final CreateDeviceOnlyInstanceModule module = new CreateDeviceOnlyInstanceModule(context);
        final Bundle data = module.execute(networkParameters);

        // getParcelable gives null when ENROLMENT_DATA is absent, and casting null succeeds, so
        // the result is then null. A parcelable of another type fails the cast with
        // ClassCastException.
        return (IEnrolmentData) data.getParcelable("ENROLMENT_DATA");
    }
}
