/*
 * Starts the PIN SRP handshake for an update, with request type INIT_UPDATE_PIN and the shared
 * abstract init flow.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class InitPinUpdateModule extends AbstractInitPinAuthenticationModule {
    public InitPinUpdateModule(final Context context) {
        super(NetworkRequest.INIT_UPDATE_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Uses the updateAfs path, which CreateSignTokenForPinModule also uses, with the API
        // version looked up for the server URL.
        return buildVersionedPath("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
