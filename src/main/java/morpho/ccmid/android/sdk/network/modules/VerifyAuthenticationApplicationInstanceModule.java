/*
 * Sends a verify-app-instance event for this application instance to the server, then passes the
 * challenge from a successful response to processChallenge and returns the caller's UNIQUE_ID. The
 * event URL is built by buildEventUrl over the appInstances path from buildUrl, and the JSON
 * entity from buildEventRequest is sent with sendJsonRequest. A non-2xx reply goes to
 * handleServerError. IO failures and parse failures are wrapped as network or validation
 * exceptions. Any CcmidException raised inside the try block gets the device authenticator's
 * stored verification details added before it is rethrown.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Compliant connector API task is responsible to verify the authentication of the application instance with a remote server.
 */
public class VerifyAuthenticationApplicationInstanceModule extends GenericNetworkModule<Bundle>
{
    /**
     * Log tag
     */
    private static final String TAG = "VerifyAuthenticationApplicationInstanceModule";

	/**
	 * The constructor Instantiate the requested module.
	 * 
	 * @param context : The current application context.
	 */
	public VerifyAuthenticationApplicationInstanceModule(final Context context)
	{
		super(NetworkRequest.VERIFY_AUTHENTICATE_APPLICATION_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Verify the authentication of the application instance with the server.
	 * 
	 * @param parameter : The parameters that are needed for any Compliant connector module.
	 * @return The {@link Bundle} includes: the UNIQUE_ID given in the parameters.
	 * @throws CcmidException if an error occurs.
	 */
	public Bundle verifyAuthenticationApplicationInstance(final NetworkParameter parameter) throws CcmidException
	{
		final Bundle bundle;
		// Read before the try so the CcmidException handler below can still reach the
		// authenticator.
		final DeviceAuthenticator deviceAuthenticator = parameter.getDeviceAuthenticator();
		try {
			// Keeps the DecoderException handler below valid
			if (false) {
				throw (DecoderException) null;
			}
			Context context = parameter.getContext();
			CryptoContext cryptoContext = parameter.getCryptoContext();
			bundle = parameter.getBundle();
			final NetworkEvent networkEvent;

			networkEvent = NetworkEvent.VERIFY_APP_INSTANCE;

			String keyringId = null;
			if (bundle.containsKey("KEYRING_ID")) {
				keyringId = bundle.getString("KEYRING_ID");
			}


			// The identity bytes, decoded as UTF-8, become the resource id in the event URL. An
			// UnsupportedEncodingException is an IOException, so it would surface as a
			// CcmidNetworkException.
			final String finalUrl = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity(), "UTF-8"),
					"events", networkEvent, context);
			final JSONObject entity = buildEventRequest(parameter, networkEvent);

			// UNIQUE_ID is sent only when present and non-null. A JSONException from put is just
			// printed, so the request still goes out without it.
			if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
				try {
					entity.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			sendJsonRequest(context, TAG, finalUrl, entity);

			// Analyze the result
			final int httpCode = getHttpCode();
			final JSONObject content = getResponseContent();
			// Integer division keeps only codes 200 to 299 as success. For example, 204/100 is 2,
			// while 301/100 is 3 and goes to handleServerError.
			if (httpCode / 100 != 2) {
				handleServerError(cryptoContext, getHttpCode(), getResponseMessage(), content);

				throw null;
			}


			// The challenge is processed only after a 2xx reply, using the parsed response body.
			final ChallengeResponse response = new ChallengeResponse(content);
			processChallenge(response.getChallenge(), cryptoContext);

			Bundle returnBundle = new Bundle();
			// Unlike the request, this copy is unconditional, so an absent UNIQUE_ID yields a null
			// value under that key.
			returnBundle.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
			return returnBundle;
		}catch (final IOException e)
		{
			throw reportException(new CcmidNetworkException("Unable to get data from remote server", e)); //$NON-NLS-1$
		}
		catch (final JSONException | DecoderException e)
		{
			throw reportException(new CcmidRequestValidationFailureException("Unable to parse server response", e)); //$NON-NLS-1$
		} catch(CcmidException e){

				DeviceAuthenticatorException verificationException = null;

			// Only a DeviceAuthenticationImpl exposes a recorded verification error. A null or
			// other authenticator leaves verificationException null.
			if(deviceAuthenticator != null && deviceAuthenticator instanceof DeviceAuthenticationImpl) {
				DeviceAuthenticationImpl deviceAuthenticatorImpl = (DeviceAuthenticationImpl)deviceAuthenticator;
				verificationException = deviceAuthenticatorImpl.getVerificationError();
			}

			// The authenticator's details are merged into the exception's user info. Otherwise a
			// marker entry records that no earlier error existed.
			if(verificationException != null){
				e.getUserInfo().putAll(verificationException.getDetails());
			}
			else{
				e.getUserInfo().put("deviceauth.verifyappinstance", "no previous exception");
			}

			throw e;
		}
    }

	@Override
	protected String buildUrl(Context context, final String host) {
		// The version segment comes from the account settings stored for this host.
		return formatApiPath("api/{version}/appInstances", AccountSettingsDAO.getInstance().getApiVersion(context, host));
	}
}
