/*
 * Posts a CREATE_SIGN_TOKEN event for a transaction under the updateAfs transactions path, the
 * same path that InitPinUpdateModule uses. The body comes from the inherited event builder plus
 * the optional UNIQUE_ID, and no crypto is applied to it. A 2xx reply yields a bundle echoing the
 * unique id. Any other status goes to handleErrorResponse, with null as the result if that
 * returns.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONObject;

/**
 * Only the URL path and the event set this apart from a plain event request; the crypto context
 * supplies the server URL and is passed to error handling.
 */
public class CreateSignTokenForPinModule extends GenericNetworkModule<Bundle> {

    /**
     * Network module specific log tag.
     */
    private static final String logTag = CreateSignTokenForPinModule.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param context the request context.
     */
    public CreateSignTokenForPinModule(final Context context) {
        super(NetworkRequest.CREATE_SIGN_TOKEN, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        return buildVersionedPath("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    @Override
    public Bundle execute(final NetworkParameter networkParameter) throws CcmidException {
        final Bundle result;
    	
		try {
			final Context context = networkParameter.getContext();
			final CryptoContext cryptoContext = networkParameter.getCryptoContext();
			final Bundle bodyData = networkParameter.getBundle();
			final Transaction transaction = networkParameter.getTransaction();
			// The IllegalArgumentException thrown here is caught below and surfaces as
			// CcmidRequestValidationFailureException.
			if (transaction == null) {
			    throw new IllegalArgumentException("Transaction can't be null");
			}
			final String requestId = transaction.getId();


			final NetworkEvent requestEvent = NetworkEvent.CREATE_SIGN_TOKEN;
			final String requestUrl = this.buildRequestUrl(cryptoContext.getServerUrl(),
					this.buildBaseUrl(context, cryptoContext.getServerUrl()), requestId, "events", requestEvent,
					context);
			final JSONObject bodyContent = this.buildEventRequestBody(requestEvent, bodyData);
			if (bodyData.containsKey("UNIQUE_ID") && bodyData.getString("UNIQUE_ID") != null) {
				bodyContent.put("UNIQUE_ID",
						bodyData.getString("UNIQUE_ID"));
			}
			// Send the request and check status
			sendRequest(context, logTag, requestUrl, bodyContent);
			// On success only the status is read; the JSON body is read only on the error path.
			final int responseStatus = getResponseStatus();

			// Extract Data from received response
			if (responseStatus / 100 == 2) {
				result = new Bundle();
				// Add unique id if present
				if (bodyData.containsKey("UNIQUE_ID") && bodyData.getString("UNIQUE_ID") != null) {
					result.putString("UNIQUE_ID",
							bodyData.getString("UNIQUE_ID"));
				}

			} else {
				handleErrorResponse(cryptoContext, getResponseStatus(), getResponseBody(), getResponseJson());
				result = null;
			}
		} catch (final CcmidException exception) {
			// CcmidException passes through; anything else, including a JSONException from put,
			// becomes a request validation failure.
			throw exception;
		} catch (Exception exception) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
		}
		return result;
    }
}
