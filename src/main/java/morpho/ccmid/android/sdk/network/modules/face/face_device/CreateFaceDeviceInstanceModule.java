/*
 * Submits an encrypted, signed face capture to a registration transaction and returns the server's
 * enrolment result. execute builds the event URL under the registrations path, takes the body from
 * buildCreateRequestBody, adds an optional UNIQUE_ID, and posts it. A 2xx reply is parsed into
 * EnrolmentData and returned under "ENROLMENT_DATA"; other codes go to handleErrorResponse.
 */
package morpho.ccmid.android.sdk.network.modules.face.face_device;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateFaceDeviceInstanceModule extends GenericNetworkModule<Bundle>
{
    private final static String TAG = CreateFaceDeviceInstanceModule.class.getSimpleName();

    public CreateFaceDeviceInstanceModule(final Context _context)
    {
        // The request kind is fixed to CREATE_FACE_DEVICE, and the synchronous client comes from
        // the NetworkEngine instance for the context.
        super(NetworkRequest.CREATE_FACE_DEVICE, NetworkEngine.getInstance(_context).getSyncHttpClientCcmid());
    }

    public Bundle execute(NetworkParameter parameter) throws CcmidException {
        try {
            Context                 context         = parameter.getContext();
            CryptoContext cryptoContext   = parameter.getCryptoContext();
            Bundle                  bundle          = parameter.getBundle();
            NetworkEvent            event           = NetworkEvent.CREATE_FACE_DEVICE;
            // The cast requires a RegistrationTransaction; any other type raises
            // ClassCastException, which the final catch wraps as
            // CcmidRequestValidationFailureException.
            Transaction             transaction     = (RegistrationTransaction) parameter.getTransaction();
            String                  server          = cryptoContext.getServerUrl();
            String                  url             = buildEventUrl(server, getApiPath(context, server), transaction.getId(), "events", event, context);

            JSONObject jsonRequest = buildCreateRequestBody(parameter, event);
            if (bundle.containsKey("UNIQUE_ID")) {
                try {
                    jsonRequest.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            postRequest(context, TAG, url, jsonRequest);

            // Created before the status check, so a non-2xx reply that handleErrorResponse does
            // not throw for still returns an empty Bundle rather than null.
            Bundle returnBundle = new Bundle();
            int code = getStatusCode();
            JSONObject jsonResponse = getResponseBody();
            // Codes are grouped by hundreds: 201/100 is 2 and the body is parsed, while 500/100 is
            // 5 and goes to error handling.
            if (code/100 == 2){
                //a. Parse the server's response
                IEnrolmentData enrolmentData = new EnrolmentData(jsonResponse);

                // c. Affect the biometric algorithm
                if (enrolmentData.getStatusProcess() == IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED) {
                    // Only an ACCEPTED enrolment whose reply omits the algorithm inherits the
                    // transaction's; an algorithm supplied by the server is kept.
                    if (transaction.getBiometricAlgorithm() != null && enrolmentData.getBiometricAlgorithm() == null) {
                        enrolmentData.setBiometricAlgorithm(transaction.getBiometricAlgorithm());
                    }
                }

                //d. Provide result to developer
                returnBundle.putParcelable("ENROLMENT_DATA", enrolmentData);
            }
            else{
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), jsonResponse);

            }
            return returnBundle;
        } catch (IOException e) {
            // An IOException from the exchange becomes CcmidNetworkException, separate from parse
            // failures, while CcmidException subtypes pass through unwrapped.
            throw new CcmidNetworkException("Unable to get data from remote server", e);
        } catch (CcmidException e) {
            throw e;
        } catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }

    }

    @Override
    protected String getApiPath(Context context, String server)
    {
        return formatApiPath("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, server));
    }

    /**
     * Adds the encrypted image and its signature only when AUTHENTICATION_DATA is present and
     * non-null; otherwise the body holds just the base fields and any resetStore flag.
     */
    protected JSONObject buildCreateRequestBody(NetworkParameter parameter, NetworkEvent event) throws SecurityException, CcmidException {
        parameter.getCryptoContext();
        Bundle bundle = parameter.getBundle();
        JSONObject jsonBody = createRequestBody(event, bundle);
        try {
            if (bundle.containsKey("AUTHENTICATION_DATA")) {
                byte[] data = bundle.getByteArray("AUTHENTICATION_DATA");
                DeviceAuthenticator deviceAuthenticator = parameter.getDeviceAuthenticator();
                if (data!=null) {
                    // The image is encrypted under the "captureImage" label and signed alone, as a
                    // one-element list, under "capture"; the signature is sent as "hmac".
                    byte[] faceData = deviceAuthenticator.getSession().encrypt(data, "captureImage");
                    String hash = StringUtils.bytesToString(deviceAuthenticator.getSession().sign(Arrays.asList(faceData), "capture"));
                    jsonBody.put("encryptedContent", StringUtils.bytesToString(faceData));
                    jsonBody.put("hmac", hash);
                }
            }

            // resetStore is forwarded only when the caller set the key, so an absent key leaves
            // the field out rather than sending false.
            if (bundle.containsKey("PARAM_MSC_RESET_STORE"))
                jsonBody.put("resetStore", bundle.getBoolean("PARAM_MSC_RESET_STORE"));

        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (DeviceAuthenticatorException e) {
            throw new CcmidDeviceAuthenticationException("Device authentication encryption exception" ,e);
        }

        return jsonBody;
}
}
