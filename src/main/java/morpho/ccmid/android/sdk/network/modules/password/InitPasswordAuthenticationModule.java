/*
 * Points the shared SRP init step of AbstractInitPasswordAuthenticationModule at authentication
 * transactions. The constructor fixes the INIT_AUTHENTICATION_PASSWORD request type, and the
 * override supplies the authentications endpoint.
 */
package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge to initialize authentication password transactions.
 *
 */
public class InitPasswordAuthenticationModule extends AbstractInitPasswordAuthenticationModule {

    /**
     * Default constructor
     *
     * @param context Context instance to use with preference manager
     */
    public InitPasswordAuthenticationModule(final Context context) {
        super(NetworkRequest.INIT_AUTHENTICATION_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // formatEndpoint fills {version} with the API version stored for the server URL.
        // initPassword passes the result to buildUrl with the transaction id, the events segment
        // and the event.
        final String sABS = "api/{version}/transactions/authentications";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

        return this.formatEndpoint(sABS, sApiVersion);
    }
}
