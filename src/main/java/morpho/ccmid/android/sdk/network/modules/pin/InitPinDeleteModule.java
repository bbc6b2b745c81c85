/*
 * Starts the PIN SRP handshake for a keyring deletion, with request type INIT_DELETE_PIN and the
 * shared abstract init flow.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class InitPinDeleteModule extends AbstractInitPinAuthenticationModule {
    public InitPinDeleteModule(final Context context) {
        super(NetworkRequest.INIT_DELETE_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Targets the deleteKeyrings transactions path, with the API version looked up for the
        // given server URL.
        return buildVersionedPath("api/{version}/transactions/deleteKeyrings", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
