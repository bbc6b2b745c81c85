/*
 * Configures the shared verify-PIN flow of AbstractVerifyPinAuthenticationModule for
 * registration-approval transactions. It binds the VERIFY_APPROVE_REGISTRATION_PIN request to the
 * synchronous HTTP client, and buildUrl points the flow at the registrations path for the server's
 * protocol version.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

public class VerifyPinApproveRegistrationModule extends AbstractVerifyPinAuthenticationModule {

				
	public VerifyPinApproveRegistrationModule(Context mContext) {
		super(NetworkRequest.VERIFY_APPROVE_REGISTRATION_PIN, NetworkEngine.getInstance( mContext).getSyncHttpClientCcmid());
	}
	
	@Override
	protected String buildUrl(Context context, String serverUrl) {
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/registrations", protocol);

		return url;
	}

}
