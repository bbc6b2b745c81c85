/*
 * Starts the PIN SRP handshake for an authentication, with request type INIT_AUTHENTICATION_PIN;
 * all request logic is in the abstract init module.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Initialize a SRP handshake for an authentication with PIN.
 */
public class InitPinAuthenticationModule extends AbstractInitPinAuthenticationModule {
    public InitPinAuthenticationModule(final Context context) {
        super(NetworkRequest.INIT_AUTHENTICATION_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Targets the authentications transactions path, with the API version looked up for the
        // given server URL.
        return buildVersionedPath("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
