package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Verifies the PIN before a PIN update. It shares the updateAfs path with the update, reset and
 * synchronize modules, so only the request type tells them apart.
 */
public class VerifyPinUpdateModule extends AbstractVerifyPinAuthenticationModule {

	public VerifyPinUpdateModule( Context context) {
		super(NetworkRequest.VERIFY_UPDATE_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());
	}

	/**
	 * Build the url to call the server service for the PIN update transactions
	 * 
	 * @param context
	 * @param serverUrl
	 *            the server url
	 * @return a String for the service
	 */
	@Override
	protected String buildUrl(Context context, String serverUrl) {
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/updateAfs", protocol);

		return url;
	}
}
