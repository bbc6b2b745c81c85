/*
 * Reuses the SRP init step of AbstractInitPasswordAuthenticationModule for signature transactions.
 * The constructor sets the INIT_SIGNATURE_PASSWORD request type, and getEndpointUrl returns the
 * signatures endpoint.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge to initialize signature password transactions.
 *
 */
public class InitPasswordSignatureModule extends AbstractInitPasswordAuthenticationModule {

    /**
     * Default constructor
     *
     * @param context Context instance to use with preference manager
     */
    public InitPasswordSignatureModule(final Context context) {
        super(NetworkRequest.INIT_SIGNATURE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // formatEndpoint substitutes {version} with the API version kept for the server URL. The
        // parent combines this endpoint with the transaction id and the event.
        final String sABS = "api/{version}/transactions/signatures";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

        return this.formatEndpoint(sABS, sApiVersion);
    }
}
