package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Compliant connector API task is responsible to verify the activation code.
 */
public class VerifyActivationCodeModule extends GenericNetworkModule<Bundle>
{
    /**
     * Log tag
     */
    private static final String TAG = "VerifyActivationCodeModule";

    /**
     * The constructor Instantiate the requested module.
     *
     * @param context : The current application context.
     */
	public VerifyActivationCodeModule(final Context context)
    {
        super(NetworkRequest.VERIFY_ACTIVATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

	/**
	 * This method is responsible to verify the application activation code.
	 * 
	 * @param parameter : The parameters that are needed for any Compliant connector module.
	 * @return {@link Bundle}: UNIQUE_ID {@link String} parameter, when one was given
	 * @throws CcmidException : if an error occurs.
	 */
	public Bundle verifyActivationCode(final NetworkParameter parameter) throws CcmidException
    {
		try
		{
		// Keeps the DecoderException handler below valid
		if (false)
		{
			throw (DecoderException) null;
		}

		final Bundle bundle;
		// Get the Crypto Context & Activity context
		final Context context = parameter.getContext();
		final CryptoContext cryptoContext = parameter.getCryptoContext();

		// Check the parameters
		bundle = parameter.getBundle();

        // REST call
		final NetworkEvent networkEvent = NetworkEvent.VERIFY_ACTIVATION_CODE;
		// String(byte[]) uses the platform default charset, which is UTF-8 on Android.
		final String finalUrl = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity()),
				"events", networkEvent, context);
		final JSONObject entity = buildEventRequest(parameter, networkEvent);

		if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
			// Here a JSONException from put is not swallowed. It goes to the handler below and is
			// reported as a request validation failure.
			entity.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
		}

		sendJsonRequest(context, TAG, finalUrl, entity);

        // Analyze the result
		final int httpCode = getHttpCode();
		final JSONObject content = getResponseContent();
		// Integer division keeps only the status class, so 200 to 299 succeed and anything else,
		// such as 400 / 100 = 4, is an error.
		if (httpCode / 100 != 2)
		{
			handleServerError(cryptoContext, getHttpCode(), getResponseMessage(), content);

			// Reached only if handleServerError returns without throwing; throwing null then
			// raises a NullPointerException.
			throw null;
		}
		final ChallengeResponse response = new ChallengeResponse(content);
		// The challenge is processed before the result is built, so a parsing or challenge failure
		// means no bundle is returned.
		processChallenge(response.getChallenge(), cryptoContext);

		final Bundle returnBundle = new Bundle();
		// The returned bundle carries UNIQUE_ID only when a non-null one was given; otherwise it
		// is empty.
		if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
			returnBundle.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
		}
		return returnBundle;
		}
		catch (final JSONException | DecoderException e)
		{
			throw reportException(new CcmidRequestValidationFailureException("Unable to parse server response", e)); //$NON-NLS-1$
		}
		catch (final CcmidException e)
		{
			// Ccmid errors raised in the try also go through reportException before being thrown.
			throw reportException(e);
        }
    }

	@Override
	protected String buildUrl(Context context, final String host) {
		return formatApiPath("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, host));
	}
}
