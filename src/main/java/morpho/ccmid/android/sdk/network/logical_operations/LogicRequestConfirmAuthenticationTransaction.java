/*
 * Confirms an authentication transaction: the bundle must hold a session id and
 * AUTHENTICATION_DATA, then ConfirmAuthenticationTransactionModule sends the unchanged parameters
 * and the method returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ConfirmAuthenticationTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestConfirmAuthenticationTransaction extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        // Checks run in order, so a bundle missing both keys reports only the session id error.
        if (!data.containsKey("AUTHENTICATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: AUTHENTICATION_DATA");
        }

        // prepare comes after validation, so the hook never runs for a rejected bundle.
        prepare(context);
        final ConfirmAuthenticationTransactionModule module = new ConfirmAuthenticationTransactionModule(context);
        module.confirmAuthenticationTransaction(params);
        return null;
    }
}
