/*
 * Creates a roaming authentication transaction with the same checks as the B2C request; the only
 * difference is that CreateRoamingAuthenticationTransactionModule performs the call, and its
 * AuthenticationTransaction is returned unchanged.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateRoamingAuthenticationTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateB2CRoamingAuthenticationTransaction
        extends AbstractLogicRequest<AuthenticationTransaction> {

    @Override
    public AuthenticationTransaction process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        // The session id is checked before the keyring id, so a bundle lacking both reports the
        // session id.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        prepare(context);
        // The module is built from the context after prepare, and the parameters reach it exactly
        // as the caller supplied them.
        final CreateRoamingAuthenticationTransactionModule module = new CreateRoamingAuthenticationTransactionModule(
                context);
        return module.sendRequest(params);
    }
}
