package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Iterator;

import morpho.ccmid.android.sdk.model.AndroidTerminalMetadata;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Compliant connector API task is responsible to send the metadata of the current AI-Client.
 */
public class UpdateMetadataModule extends GenericNetworkModule<Bundle>
{
	/**
	 * Log tag
	 */
	private static final String TAG = "UpdateMetadataModule";

	/**
	 * Instantiate the requested module.
	 *
	 * @param context : The current application context.
	 */
	public UpdateMetadataModule(final Context context)
	{
		super(NetworkRequest.UPDATE_METADATA, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}


	/**
	 * This method is responsible for the update metadata event.
	 *
	 * @param parameter : The parameters that are needed for any Compliant connector module.
	 * @return An empty {@link Bundle}.
	 * @throws CcmidException if an error occurs.
	 */
	public Bundle updateMetadata(final NetworkParameter parameter) throws CcmidException
	{
            // Only IOException is handled here. UnsupportedEncodingException from decoding the
            // identity is an IOException, so it is also reported as a network error.
            try{
		// Get the compliant connector parameter 
            	final Context context = parameter.getContext();
            	final CryptoContext cryptoContext = parameter.getCryptoContext();
	
				// Check the parameters
				final Bundle bundle = parameter.getBundle();
				final String appInstanceSession = bundle.getString("APP_INSTANCE_SESSION_ID");
				if (appInstanceSession == null)
				{
					throw new IllegalArgumentException("The sessionId id is null");//$NON-NLS-1$
				}
	
				// A value of another type throws ClassCastException, which is not caught by this
				// method.
				final AndroidTerminalMetadata androidTerminalMetadata = (AndroidTerminalMetadata) (bundle.getSerializable("TERMINAL_METADATA"));
				if (androidTerminalMetadata == null)
				{
					throw new IllegalArgumentException("The androidTerminalMetadata id is null");//$NON-NLS-1$
				}
	
				final NetworkEvent networkEvent = NetworkEvent.UPDATE_METADATA;
				// The identity bytes, decoded as UTF-8, are the resource id in the event URL.
				final String finalUrl = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), new String(cryptoContext.getIdentity(), "UTF-8"),
						"events", networkEvent, context);
	
				// REST call
				final JSONObject entity = buildRequestJson(parameter, networkEvent);
				// UNIQUE_ID is added after the metadata merge, so it replaces any metadata key of
				// the same name.
				if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null)
				{
					try {
						entity.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
					} catch (JSONException e) {
						// A failure here is only printed. The request is still sent, without
						// UNIQUE_ID.
						e.printStackTrace();
					}
				}
				
				sendJsonRequest(context, TAG, finalUrl, entity);
	
				// Analyze the result
				final int httpCode = getHttpCode();
				final JSONObject content = getResponseContent();
				// Integer division keeps only the status class: 201 / 100 = 2 passes, while 401 /
				// 100 = 4 fails.
				if (httpCode / 100 != 2)
				{
					handleServerError(cryptoContext, getHttpCode(), getResponseMessage(), content);
	
					// Reached only if handleServerError returns without throwing; throwing null
					// then raises a NullPointerException, which this method does not catch.
					throw null;
				}
	
				return new Bundle();
		}
		catch(IOException e){
			throw reportException(new CcmidNetworkException("Unable to get data from remote server",e));
        }
	}

	@Override
	protected String buildUrl(Context context, final String host) {
		return formatApiPath("api/{version}/appInstances", AccountSettingsDAO.getInstance().getApiVersion(context, host));
	}
	
	/**
	 * Build the <code>UpdateMetadataModule</code> request. The returned {@link JSONObject} should include the
	 * <code>Base request JSON entity</code> with associated {@link AndroidTerminalMetadata}.
	 *
	 * @param parameter : The current {@link NetworkParameter} parameter.
	 * @param networkEvent : The current {@link NetworkEvent}  parameter.
	 * @return : The current request JSON entity.
	 * @throws SecurityException If the base request JSON entity can't be built.
	 * @throws CcmidException If the base request JSON entity can't be built.
	 */
	protected JSONObject buildRequestJson(final NetworkParameter parameter, final NetworkEvent networkEvent)
			throws SecurityException, CcmidException
	{
		parameter.getCryptoContext();
		final Bundle bundle = parameter.getBundle();

		// Base request JSON entity.
		final JSONObject request = buildBaseRequest(networkEvent, bundle);
		try
		{
			// Terminal metadata part.
			final JSONObject androidTerminalMetadata = ((AndroidTerminalMetadata) (bundle.getSerializable("TERMINAL_METADATA"))).getJSONObject();

			// Each top-level metadata key is copied into the request, and put replaces any base
			// request key with the same name.
			for (Iterator<String> it = androidTerminalMetadata.keys(); it.hasNext();)
			{
				final String key = it.next();
				request.put(key, androidTerminalMetadata.get(key));
			}

			return request;
		}
		catch (final JSONException e)
		{
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);//$NON-NLS-1$
        }
	}

}
