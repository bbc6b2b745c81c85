/*
 * Cancels a signature transaction: it requires a session id, then sends the unchanged parameters
 * through a CancelTransactionModule set up for CANCEL_SIGNATURE on the NetworkEngine synchronous
 * client, returning null.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CancelTransactionModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestCancelSignature extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final Bundle data = params.getBundle();

        // No keyring or transaction key is checked here; only the session id must be present, even
        // if mapped to null.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        // The same shared client serves every cancel request; only the request constant changes
        // per class.
        final CancelTransactionModule module = new CancelTransactionModule(NetworkRequest.CANCEL_SIGNATURE,
                NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
        module.cancelTransaction(params);
        return null;
    }
}
