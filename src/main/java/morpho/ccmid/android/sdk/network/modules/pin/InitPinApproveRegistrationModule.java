/*
 * Starts the PIN SRP handshake for approving a registration, reusing the abstract init flow with
 * the INIT_APPROVE_REGISTRATION_PIN request type.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Initialize a SRP handshake for a registration approval with PIN.
 */
public class InitPinApproveRegistrationModule extends AbstractInitPinAuthenticationModule {
    public InitPinApproveRegistrationModule(final Context context) {
        super(NetworkRequest.INIT_APPROVE_REGISTRATION_PIN, NetworkEngine
                .getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Registration approvals use the registrations path, which CreatePinInstanceModule also
        // uses, with the API version looked up for the server URL.
        return buildVersionedPath("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }
}
