/*
 * Reuses the SRP init step of AbstractInitPasswordAuthenticationModule for keyring deletion
 * transactions. The constructor sets the INIT_DELETE_PASSWORD request type, and getEndpointUrl
 * returns the deleteKeyrings endpoint.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge to initialize password deletion transactions.
 *
 */
public class InitPasswordDeleteModule extends AbstractInitPasswordAuthenticationModule {

    /**
     * Default constructor
     *
     * @param context Context instance to use with preference manager
     */
    public InitPasswordDeleteModule(final Context context) {
        super(NetworkRequest.INIT_DELETE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // The {version} placeholder is replaced by formatEndpoint with the API version recorded
        // for this server URL. The parent then builds the event URL from this endpoint.
        final String sABS = "api/{version}/transactions/deleteKeyrings";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

        return this.formatEndpoint(sABS, sApiVersion);
    }
}
