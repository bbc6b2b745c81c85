/*
 * Obtains an OAuth2 token string. The bundle must carry the session identifier and the IDP key.
 * After the inherited prepare step, a token module returns a Bundle, and only its token entry is
 * kept.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveOauth2TokenModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request an OAuth2 token from the server.
 * 
 */
public class LogicRequestRetrieveOauth2Token extends AbstractLogicRequest<String> {

	/**
	 * Retrieves the OAuth2 token.
	 * 
	 * @param networkParameters {@link NetworkParameter} the parameters
	 * @return {@link String} the OAuth2 token
	 */
	@Override
	public String process(final NetworkParameter networkParameters) throws CcmidException {
		final Context context = networkParameters.getContext();

		final BaseBundle bundle = networkParameters.getBundle();
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!bundle.containsKey("IDP")) {
			throw new IllegalArgumentException("You must add the key: IDP");
		}

		prepare(context);

		final RetrieveOauth2TokenModule moduleOauth2Token = new RetrieveOauth2TokenModule(context);
		final Bundle data = moduleOauth2Token.fetchOauth2Token(networkParameters);
		// Bundle.getString gives null when PARAM_TOKEN is absent, so a response without that entry
		// yields a null token, not an exception.
		return data.getString("PARAM_TOKEN");
	}
}
