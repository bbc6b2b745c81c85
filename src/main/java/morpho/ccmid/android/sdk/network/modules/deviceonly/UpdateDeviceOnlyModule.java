/*
 * Sends the device-only update event for a transaction to the updateAfs endpoint and, on success,
 * returns a bundle that echoes the caller's unique id. execute builds the event URL, gets the JSON
 * body from buildRequestBody, and sends it with the inherited synchronous client. It then reads
 * the status code and body that sendRequest stores on the module. When authentication data is
 * present, buildRequestBody adds the device public key and an encrypted key derived from the
 * stored TK and the application instance id.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KeyDerivation;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDeviceOnlyModule extends GenericNetworkModule<Bundle> {
    private static final String LOG_TAG = "UpdateDeviceOnlyModule";

    public UpdateDeviceOnlyModule(final Context context) {
        // Uses the shared synchronous client from the NetworkEngine singleton for this context.
        super(NetworkRequest.UPDATE_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Any Transaction type is accepted here. A null transaction fails with NullPointerException at
     * getId, which the last catch wraps as a validation failure.
     */
    public Bundle execute(final NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle request = param.getBundle();

            // Get the event
            final NetworkEvent event = NetworkEvent.UPDATE_DEVICE_ONLY;

            // Get the current transaction
            final Transaction transaction = param.getTransaction();

            // Build the URL depending on the event
            final String url = buildUrl(cryptoContext.getServerUrl(), buildEndpointPath(
                                                                                                          context,
                                                                                                          cryptoContext
                                                                                                          .getServerUrl()),
                                                                    transaction.getId(), "events", event,
                                                                    context);

            // Create the JSON from the bundle
            final JSONObject jsonRequest = buildRequestBody(param, event);

            // The unique id is added only when the key exists and holds a non-null value. A failed
            // put is only printed, and the request is still sent.
            if (request.containsKey("UNIQUE_ID") && request.getString("UNIQUE_ID") != null) {
                try {
                    jsonRequest.put("UNIQUE_ID", request.getString("UNIQUE_ID"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            sendRequest(context, LOG_TAG, url, jsonRequest);

            final Bundle b = new Bundle();

            // These reads depend on state left by sendRequest, so they must follow it.
            int code = getStatusCode();

            JSONObject responseBody = getResponseBody();

            // Dividing by 100 keeps the hundreds digit. So 200 or 204 give 2 and succeed, while
            // 401 gives 4 and goes to error handling.
            if (code / 100 == 2) {
                // This is the same non-null check used for the request, so the result carries the
                // id under the same condition that added it to the request.
                if (request.containsKey("UNIQUE_ID") && request.getString("UNIQUE_ID") != null) {
                    b.putString("UNIQUE_ID", request.getString("UNIQUE_ID"));
                }
                // The response body is not used on success. Without a unique id, the returned
                // bundle is empty.
                return b;
            }
            else {

                // If handleErrorResponse returns rather than throws, execute falls through and
                // returns null.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), responseBody);

            }
        }
        catch (CcmidException sse) {
            // CcmidException keeps its own type, and any other failure becomes a validation
            // failure.
            throw sse;
        }
        catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return null;
    }

    @Override
    protected String buildEndpointPath(final Context context, final String tenantId) {
        // The version placeholder is filled from the API version stored for this context and
        // server URL.
        return formatEndpoint(
                                                       "api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(
                                                                                                                     context,
                                                                                                                     tenantId));
    }

    protected JSONObject buildRequestBody(final NetworkParameter param, final NetworkEvent event) throws SecurityException,
    CcmidException {
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle request = param.getBundle();
        JSONObject jsonObject = createRequestJson(event, request);

        try {
            // Key fields are added only when authentication data is present. Otherwise the base
            // body from createRequestJson is returned.
            if (request.containsKey("AUTHENTICATION_DATA")) {
                final Transaction transaction = param.getTransaction();
                jsonObject.put("devicePublicKey", StringUtils.encodeBytes(request.getByteArray("AUTHENTICATION_DATA")));
                String appInstanceId = transaction.getApplicationInstance().getId();
                // Derives a key from the stored TK and the application instance id, then encrypts
                // it with the inherited encryptionKey.
                byte[] encKdfTans = KeyDerivation.deriveKey(TidTkHolder.getInstance(context).getTk().getBytes(), appInstanceId.getBytes());
                encKdfTans = cryptoContext.encryptData(encKdfTans, this.encryptionKey);
                jsonObject.put("encryptedKdfAppKey", StringUtils.encodeBytes(encKdfTans));
            }

            return jsonObject;
        }
        catch (JSONException jsonExcp) {
            throw new CcmidRequestValidationFailureException("Error building JSON request", jsonExcp);
        }
        catch (Exception e) {
            // Other failures, including a CcmidException from encryption, are rewrapped as a plain
            // CcmidException.
            throw new CcmidException("Error building JSON request", e);
        }
    }
}
