package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Module in charge to initialize password update transactions.
 *
 */
public class InitPasswordUpdateModule extends AbstractInitPasswordAuthenticationModule {

	/**
	 * Default constructor
	 *
	 * @param context Context instance to use with preference manager
	 */
	public InitPasswordUpdateModule(final Context context) {
		// Reuses the inherited SRP init flow with the INIT_UPDATE_PASSWORD request type and the
		// shared CCMID sync HTTP client.
		super(NetworkRequest.INIT_UPDATE_PASSWORD, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	@Override
	protected String getEndpointUrl(final Context oContext, final String serverUrl) {
		// VerifyPasswordUpdateModule and UpdatePasswordModule use the same path, so the init,
		// verify and update events share one transaction collection.
		final String sABS = "api/{version}/transactions/updateAfs";
		final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);

		return this.formatEndpoint(sABS, sApiVersion);
	}

}
