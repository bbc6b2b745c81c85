/*
 * Obtains a delete transaction: with a session id and keyring id in the bundle,
 * GetDeleteTransactionModule fetches it from the unchanged parameters and the DeleteTransaction is
 * returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetDeleteTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.DeleteTransaction;

public class LogicRequestCreateDeleteTransaction extends AbstractLogicRequest<DeleteTransaction> {

    @Override
    public DeleteTransaction process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        // Either missing key throws IllegalArgumentException before any module is built.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        prepare(context);
        // No lock is held, so this may run alongside the locked activation and authentication
        // sequences.
        final GetDeleteTransactionModule module = new GetDeleteTransactionModule(context);
        return module.getDeleteTransaction(params);
    }
}
