/*
 * Creates a B2C authentication transaction: once the session and keyring keys are present,
 * CreateB2CAuthenticationTransactionModule sends the unchanged parameters and the
 * AuthenticationTransaction it returns is passed straight back.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateB2CAuthenticationTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateB2CAuthenticationTransaction extends AbstractLogicRequest<AuthenticationTransaction> {

    @Override
    public AuthenticationTransaction process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        // Presence checks only: values are not inspected, and a missing key throws
        // IllegalArgumentException with its name.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // prepare runs only after both keys pass, and no lock is taken, so concurrent calls are
        // not serialized here.
        prepare(context);
        final CreateB2CAuthenticationTransactionModule module = new CreateB2CAuthenticationTransactionModule(context);
        return module.sendRequest(params);
    }
}
