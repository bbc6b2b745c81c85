/*
 * Authenticates the application instance and builds a SessionContext under the shared lock: the
 * init module returns a new bundle, that bundle replaces the one in params, the verify module runs
 * on it, and the session id from that bundle plus the crypto context read at the start go into the
 * returned SessionContext.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.InitAuthenticationApplicationInstanceModule;
import morpho.ccmid.android.sdk.network.modules.VerifyAuthenticationApplicationInstanceModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.model.SessionContext;

public class LogicRequestAuthenticateTerminal extends AbstractLogicRequest<SessionContext> {

    @Override
    public SessionContext process(NetworkParameter params) throws CcmidException {
        synchronized (SYNC_LOCK) {
            final Context context = params.getContext();
            final CryptoContext ctx = params.getCryptoContext();
            // The keyring id is read before setBundle swaps in the init bundle, because after that
            // the caller's bundle is no longer reachable through params.
            final String keyringId = params.getBundle().getString("KEYRING_ID");

            prepare(context);

            final InitAuthenticationApplicationInstanceModule initModule = new InitAuthenticationApplicationInstanceModule(
                    context);

            final Bundle initData = initModule.initAuthenticationApplicationInstance(params);
            // keyring id is added to bundle
            if (keyringId != null) {
                // When the caller supplied no keyring id nothing is copied, and verification sees
                // only what the init result holds under that key.
                initData.putString("KEYRING_ID", keyringId);
            }

            params.setBundle(initData);
            final VerifyAuthenticationApplicationInstanceModule verifyModule = new VerifyAuthenticationApplicationInstanceModule(
                    context);
            verifyModule.verifyAuthenticationApplicationInstance(params);
            // The session id is taken from the init bundle after verification; if that key is
            // absent getString yields null and the SessionContext stores null.
            final String appInstanceSessionId = initData.getString("APP_INSTANCE_SESSION_ID");
            final SessionContext sessionContext = new SessionContext();
            sessionContext.setAppInstanceSessionId(appInstanceSessionId);
            sessionContext.setAuthenticationContext(ctx);
            return sessionContext;
        }
    }
}
