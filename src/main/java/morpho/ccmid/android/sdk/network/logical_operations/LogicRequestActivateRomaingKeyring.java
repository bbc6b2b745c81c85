/*
 * Activates a roaming keyring and returns enrolment data: after the same session and keyring key
 * checks, ActivateRoamingKeyringModule performs the call, and the ENROLMENT_DATA entry of its
 * result is cast to IEnrolmentData and returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ActivateRoamingKeyringModule;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestActivateRomaingKeyring extends AbstractLogicRequest<IEnrolmentData> {

    @Override
    public IEnrolmentData process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // Validation comes first, so the prepare hook never runs for a bundle that lacks either
        // key.
        prepare(context);
        final ActivateRoamingKeyringModule module = new ActivateRoamingKeyringModule(context);
        // If getParcelable finds no ENROLMENT_DATA entry it yields null, which is returned as is;
        // an entry of another type makes the cast throw ClassCastException.
        return (IEnrolmentData) module.activateRoamingKeyring(params).getParcelable("ENROLMENT_DATA");
    }
}
