/*
 * Deletes a keyring through DeleteAccountModule: only a session id is required, and the request is
 * sent with the unchanged parameters before the method returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.DeleteAccountModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestDeleteKeyring extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final Bundle data = params.getBundle();

        // No keyring id is checked here, so the bundle may omit it without an
        // IllegalArgumentException.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        final DeleteAccountModule module = new DeleteAccountModule(context);
        module.sendRequest(params);
        return null;
    }
}
