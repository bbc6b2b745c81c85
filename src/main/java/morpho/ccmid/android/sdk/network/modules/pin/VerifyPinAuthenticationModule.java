/*
 * Configures the shared verify-PIN flow of AbstractVerifyPinAuthenticationModule for
 * authentication transactions. It binds the VERIFY_AUTHENTICATION_PIN request to the synchronous
 * HTTP client, and buildUrl points the flow at the authentications path for the server's protocol
 * version.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class VerifyPinAuthenticationModule extends AbstractVerifyPinAuthenticationModule {

	public VerifyPinAuthenticationModule(Context context) {
		super(NetworkRequest.VERIFY_AUTHENTICATION_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());
	}

	@Override
	protected String buildUrl(Context context, String serverUrl) {
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/authentications", protocol);

		return url;
	}
}
