package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge of verify password for an authentication transaction.
 *
 */
public class VerifyPasswordAuthenticationModule extends AbstractVerifyPasswordAuthenticationModule {

	/**
	 * Default constructor
	 *
	 * @param context Context instance to use with preference manager
	 */
	public VerifyPasswordAuthenticationModule(final Context context) {
		// Reuses the inherited verify flow with the VERIFY_AUTHENTICATION_PASSWORD request type
		// and the shared CCMID sync HTTP client.
		super(NetworkRequest.VERIFY_AUTHENTICATION_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // Same path as InitPasswordAuthenticationModule, so the verify event reaches the
        // transaction whose SRP init was posted there.
        final String sABS = "api/{version}/transactions/authentications";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

        return this.formatEndpoint(sABS, sApiVersion);
    }
}
