/*
 * Configures the shared verify-PIN flow of AbstractVerifyPinAuthenticationModule for keyring
 * deletion. It binds the VERIFY_DELETE_PIN request to the synchronous HTTP client, and buildUrl
 * points the flow at the deleteKeyrings path for the server's protocol version.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class VerifyPinDeleteModule extends AbstractVerifyPinAuthenticationModule {

	public VerifyPinDeleteModule(Context mContext) {
		super(NetworkRequest.VERIFY_DELETE_PIN, NetworkEngine.getInstance( mContext).getSyncHttpClientCcmid());
	}
	
	@Override
	protected String buildUrl(Context context, String serverUrl) {
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/deleteKeyrings", protocol);

		return url;
	}

}
