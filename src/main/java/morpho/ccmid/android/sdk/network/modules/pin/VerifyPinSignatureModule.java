package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/**
 * Verifies the PIN for a signature. Only the request type and the transactions/signatures service
 * path set it apart from the other verify modules.
 */
public class VerifyPinSignatureModule extends AbstractVerifyPinAuthenticationModule {

	public VerifyPinSignatureModule(Context context) {
		super(NetworkRequest.VERIFY_SIGNATURE_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());

	}

	/**
	 * Build the url to call the server service for verification signature
	 * 
	 * @param context
	 * @param serverUrl
	 *            the server url
	 * @return a String for the service
	 */
	@Override
	protected String buildUrl(Context context, String serverUrl) {
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/signatures", protocol);

		return url;
	}
}
