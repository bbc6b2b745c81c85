/*
 * Sends the device-only create event for a registration transaction to the server and turns a
 * successful reply into an accepted enrolment result. execute builds the event URL, asks
 * buildRequestBody for the JSON payload, adds an optional unique id, and sends it through the
 * inherited synchronous client. It then reads the status code and body that sendRequest left on
 * the module. buildRequestBody adds key material only when the request bundle carries
 * authentication data, deriving a key from the stored TK and the application instance id and
 * encrypting it with the inherited encryptionKey.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KeyDerivation;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateDeviceOnlyInstanceModule extends GenericNetworkModule<Bundle> {
    private static final String LOG_TAG = "CreateDeviceOnlyInstanceModule";

    public CreateDeviceOnlyInstanceModule(final Context context) {
        // Every request goes through the shared synchronous client taken from the NetworkEngine
        // singleton for this context.
        super(NetworkRequest.CREATE_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle execute(final NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle request = param.getBundle();
            final NetworkEvent event = NetworkEvent.CREATE_DEVICE_ONLY;
            // The cast requires a RegistrationTransaction. Any other transaction type throws
            // ClassCastException, which the last catch turns into
            // CcmidRequestValidationFailureException.
            final Transaction transaction = (RegistrationTransaction) param.getTransaction();
            // The URL joins the server URL, the registrations endpoint, the transaction id, the
            // literal events segment and the event. The server URL is also what buildEndpointPath
            // receives as its tenantId argument.
            final String url = buildUrl(cryptoContext.getServerUrl(),
                                                                    buildEndpointPath(context, cryptoContext.getServerUrl()),
                                                                    transaction.getId(),
                                                                    "events",
                                                                    event,
                                                                    context);

            final JSONObject jsonRequest = buildRequestBody(param, event);

            // The unique id is copied whenever the key exists. A failed put is only printed, and
            // the request still goes out without it.
            if (request.containsKey("UNIQUE_ID")) {
                try {
                    jsonRequest.put("UNIQUE_ID", request.getString("UNIQUE_ID"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            sendRequest(context, LOG_TAG, url, jsonRequest);

            final Bundle b = new Bundle();

            // The status code and body are read from module state set by sendRequest, so they must
            // be read after it and before another request on the same module.
            int code = getStatusCode();
            JSONObject responseBody = getResponseBody();

            // Integer division keeps only the hundreds digit. So 200 and 204 give 2 and count as
            // success, while 302 gives 3 and 404 gives 4.
            if (code / 100 == 2) {
                // Success always yields an ACCEPTED enrolment with the fixed values 0 and 1 and an
                // empty string. Nothing from the response body is used.
                EnrolmentData data = new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, "");
                b.putParcelable("ENROLMENT_DATA", data);
                return b;
            }
            else {
                // When handleErrorResponse returns without throwing, control falls through to the
                // final return and execute returns null.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), responseBody);
            }
        }
        catch (CcmidException sse) {
            // CcmidException subtypes pass through unchanged, so callers keep their specific type.
            // Every other exception is wrapped as a validation failure.
            throw sse;
        }
        catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        
        return null;
    }

    @Override
    protected String buildEndpointPath(final Context context, final String tenantId) {
        // Fills the version placeholder with the API version stored for this context and the given
        // server URL.
        return formatEndpoint(
                                                       "api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(
                                                                                                                           context,
                                                                                                                           tenantId));
    }

    protected JSONObject buildRequestBody(final NetworkParameter param, final NetworkEvent event) throws SecurityException,
    CcmidException {
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle request = param.getBundle();
        // createRequestJson builds the base body from the event and the bundle, and the fields
        // below are added on top of it.
        JSONObject jsonObject = createRequestJson(event, request);

        try {
            // Without authentication data, the base body is returned as is, with no key fields.
            if (request.containsKey("AUTHENTICATION_DATA")) {
                final Transaction transaction = param.getTransaction();
                jsonObject.put("devicePublicKey", StringUtils.encodeBytes(request.getByteArray("AUTHENTICATION_DATA")));
                String appInstanceId = transaction.getApplicationInstance().getId();
                // Derives a key from the stored TK and the application instance id, then encrypts
                // it with the inherited encryptionKey before encoding.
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
            // Any non-JSON failure, including a CcmidException from encryption, is rewrapped in a
            // new CcmidException.
            throw new CcmidException("Error building JSON request", e);
        }
    }
}
