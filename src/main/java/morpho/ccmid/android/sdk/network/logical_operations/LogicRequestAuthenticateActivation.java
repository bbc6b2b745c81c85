/*
 * Runs the activation code exchange as one locked sequence: terminal metadata is added to the
 * caller's bundle, InitActivationCodeModule returns a new bundle, the caller's entries are merged
 * into it, and the merged bundle replaces the one in params before verification and the
 * registration transaction lookup run, in that order.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetRegistrationTransactionModule;
import morpho.ccmid.android.sdk.network.modules.InitActivationCodeModule;
import morpho.ccmid.android.sdk.network.modules.VerifyActivationCodeModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.RegistrationTransaction;

public class LogicRequestAuthenticateActivation extends AbstractLogicRequest<RegistrationTransaction> {

    @Override
    public RegistrationTransaction process(NetworkParameter params) throws CcmidException {
        // SYNC_LOCK is static, so this sequence never overlaps terminal authentication or
        // application instance creation, which take the same lock, from any instance.
        synchronized (SYNC_LOCK) {
            final Context context = params.getContext();
            final Bundle data = params.getBundle();
            prepare(context);
            // This writes into the caller's own bundle, so the metadata entry remains there after
            // the call.
            data.putSerializable("TERMINAL_METADATA", new AndroidTerminalMetadata(context, null));
            final InitActivationCodeModule initModule = new InitActivationCodeModule(context);
            final Bundle initData = initModule.initActivationCode(params);
            // putAll lets the caller's entries overwrite any init entry with the same key.
            initData.putAll(data);
            // params keeps the merged bundle after this method returns, so later users of params
            // see it.
            params.setBundle(initData);
            final VerifyActivationCodeModule verifyModule = new VerifyActivationCodeModule(context);
            verifyModule.verifyActivationCode(params);
            final GetRegistrationTransactionModule registrationModule = new GetRegistrationTransactionModule(context);
            return registrationModule.getRegistrationTransaction(params);
        }
    }
}
