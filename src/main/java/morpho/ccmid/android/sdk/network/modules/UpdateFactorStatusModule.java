package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Compliant connector API task is responsible to send information about the authentication factor status.
 */
public class UpdateFactorStatusModule extends GenericNetworkModule<Bundle>
{
	/**
	 * Log tag
	 */
	private static final String TAG = "UpdateFactorStatusModule";

	/**
	 * This constructor Instantiate the requested module.
	 *
	 * @param request : The requested network
	 * @param context : The current application context.
	 */
	public UpdateFactorStatusModule(final NetworkRequest request, final Context context)
	{
		super(request, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * This method is a central method: it executes the request and returns the result.
	 *
	 * @param parameter : The parameters that are needed for any Compliant connector module.
	 * @return It doesn't return any data.
	 * @throws CcmidException Throws a compliant connector exception if an error occurs
	 */
	public Bundle updateFactorStatus(final NetworkParameter parameter) throws CcmidException
	{
		// Every failure in this block leaves as a CcmidException: Ccmid errors pass through
		// unchanged and all others are wrapped.
		try
		{
			// Get the compliant connector parameter 
			final Context context = parameter.getContext();
			final CryptoContext cryptoContext = parameter.getCryptoContext();

			// Check the parameters
			final Bundle bundle = parameter.getBundle();
			final Transaction transaction = parameter.getTransaction();
			if (transaction == null)
			{
				throw new IllegalArgumentException("Transaction can't be null");//$NON-NLS-1$
			}
			// Only the presence of the key is checked. A key mapped to null or "" passes here, and
			// buildRequestJson then leaves that field out of the request.
			if (! bundle.containsKey("AUTHENTICATION_FACTOR_TYPE"))
			{
				// Like the other argument checks here, this IllegalArgumentException is caught
				// below and reaches the caller as a CcmidServiceException.
				throw new IllegalArgumentException("Authentication factor type is required");//$NON-NLS-1$
			}
			if (! bundle.containsKey("AUTHENTICATION_FACTOR_NEW_STATUS"))
			{
				throw new IllegalArgumentException("Authentication factor new status is required");//$NON-NLS-1$
			}

			final String transactionId = transaction.getId();
			final NetworkEvent networkEvent = NetworkEvent.UPDATE_AF_STATUS;
			final String finalUrl = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()),
			                                   transactionId, "events", networkEvent, context);

			// REST call
			final JSONObject entity = buildRequestJson(parameter, networkEvent);
			sendJsonRequest(context, TAG, finalUrl, entity);

			// Analyze the result
			final int httpCode = getHttpCode();
			// Integer division keeps only the status class, so any 2xx code (200 / 100 = 2, 204 /
			// 100 = 2) counts as success.
			if (httpCode / 100 == 2)
			{
				// The keyring is refreshed only after the server accepted the new status, and
				// always for the transaction's own keyring.
				updateKeyring(context, cryptoContext, transaction.getKeyring().getId());

				return new Bundle();
			}
			handleServerError(cryptoContext, getHttpCode(), getResponseMessage(), getResponseContent());
        }
		catch(CcmidException e) {
			// Rethrown as is, so errors from handleServerError keep their own type instead of
			// being wrapped below.
			throw e;
		}
		catch (final Exception e)
		{
			throw new CcmidServiceException("Error trying to call server endpoint", e);//$NON-NLS-1$
		}
		// Reached only if handleServerError returns without throwing; throwing null then raises a
		// NullPointerException, outside the wrapping try.
		throw null;
	}

	@Override
	protected String buildUrl(Context context, final String host) {
		return formatApiPath("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, host));
	}

	/**
	 * Build the request for <code>UpdateFactorStatusModule</code>. The returned {@link JSONObject} should include the
	 * <code>Base request JSON entity</code> with <code>authFactorType</code> and
	 * <code>authFactorStatus</code> keys respectively with the specific value.
	 *
	 * @param parameter : The current {@link NetworkParameter} parameter.
	 * @param networkEvent : The current {@link NetworkEvent} parameter.
	 * @return : The current request JSON entity.
	 * @throws SecurityException If the base request JSON entity can't be built.
	 * @throws CcmidException If the base request JSON entity can't be built.
	 */
	protected JSONObject buildRequestJson(final NetworkParameter parameter, final NetworkEvent networkEvent)
			throws SecurityException, CcmidException
	{
		parameter.getContext();
		parameter.getCryptoContext();
		final Bundle bundle = parameter.getBundle();

		// Base request JSON entity.
		final JSONObject request = buildBaseRequest(networkEvent, bundle);
		try
		{
			// Authentication factor type.
			final String type = bundle.getString("AUTHENTICATION_FACTOR_TYPE");
			// StringUtils.isEmpty is true for both null and "", so neither value is ever sent as
			// authFactorType.
			if (! StringUtils.isEmpty(type))
			{
				request.put("authFactorType", type);
			}

			// Authentication factor status.
			final String status = bundle.getString("AUTHENTICATION_FACTOR_NEW_STATUS");
			if (! StringUtils.isEmpty(status))
			{
				request.put("authFactorStatus", status);
			}

			return request;
		}
		catch (final JSONException e)
		{
			// JSONObject.put declares JSONException; if it is thrown, it is reported as a request
			// validation failure.
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);//$NON-NLS-1$
		}
	}
}
