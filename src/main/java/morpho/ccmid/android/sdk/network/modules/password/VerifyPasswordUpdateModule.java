package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge of verify password for a update transaction.
 *
 */
public class VerifyPasswordUpdateModule extends AbstractVerifyPasswordAuthenticationModule {

    /**
     * Default constructor
     *
     * @param context Context instance to use with preference manager
     */
    public VerifyPasswordUpdateModule(final Context context) {
        // Reuses the inherited verify flow with the VERIFY_UPDATE_PASSWORD request type and the
        // shared CCMID sync HTTP client.
        super(NetworkRequest.VERIFY_UPDATE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // InitPasswordUpdateModule and UpdatePasswordModule use the same updateAfs path, so all
        // update steps address the same transaction.
        final String sABS = "api/{version}/transactions/updateAfs";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

        return this.formatEndpoint(sABS, sApiVersion);
    }
}
