/*
 * Starts an identity provider authentication: the bundle must hold a session id, IDP and
 * KEYRING_ID, then AuthorizeModule authorizes with the unchanged parameters and its
 * AuthenticationTransaction is returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.AuthorizeModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

public class LogicRequestCreateIdpAuthentication extends AbstractLogicRequest<AuthenticationTransaction> {

    @Override
    public AuthenticationTransaction process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        // Three keys are checked in this order, so only the first missing one is named in the
        // exception.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("IDP")) {
            throw new IllegalArgumentException("You must add the key: IDP");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        // prepare runs only once all three keys are present.
        prepare(context);
        final AuthorizeModule module = new AuthorizeModule(context);
        return module.authorize(params);
    }
}
