/*
 * Starts the PIN SRP handshake for a signature, with request type INIT_SIGNATURE_PIN and the
 * shared abstract init flow.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class InitPinSignatureModule extends AbstractInitPinAuthenticationModule {
    public InitPinSignatureModule(final Context context) {
        super(NetworkRequest.INIT_SIGNATURE_PIN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Targets the signatures transactions path, with the API version looked up for the given
        // server URL.
        return buildVersionedPath("api/{version}/transactions/signatures", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
