/*
 * Sends a face capture for server-side verification within an existing transaction and applies the
 * server's reply to local state. execute builds the event URL from the request kind chosen at
 * construction, takes the body from buildVerifyRequestBody (an encrypted image, an encrypted
 * liveness flag and a session signature over both), adds optional fields, and posts it. On a 2xx
 * reply it stores any returned device token in the session and copies any returned template onto
 * the transaction's face factor. It then installs a fresh random roaming key pair on the shared
 * CryptoContext, so later users of that object see the new keys.
 */
package morpho.ccmid.android.sdk.network.modules.face;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.utils.KeyDerivationUtils;
import fr.lantabex.pulsar.R;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyFaceDeviceModule extends GenericNetworkModule<Bundle>{
    private final static String TAG = VerifyFaceDeviceModule.class.getSimpleName();
    /**
     * Kept because getApiPath switches on it to pick the transaction collection for the URL.
     */
    private NetworkRequest request;

    public VerifyFaceDeviceModule(NetworkRequest request, NetworkClient networkClient) {
        super(request, networkClient);
        this.request = request;
    }

    public Bundle execute(NetworkParameter parameter) throws CcmidException {
        try {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle bundle = parameter.getBundle();
            Transaction transaction = parameter.getTransaction();
            // A missing transaction becomes an IllegalArgumentException here, which the outer
            // catch wraps as CcmidRequestValidationFailureException.
            if (transaction == null) throw new IllegalArgumentException("Transaction can't be null");
            String transactionId = transaction.getId();
            String server = cryptoContext.getServerUrl();
            NetworkEvent event = NetworkEvent.VERIFY_FACE_DEVICE;
            String url = buildEventUrl(server, getApiPath(context, server), transactionId, "events", event, context);
            // The body uses getNetworkEvent rather than the local event, so a subclass overriding
            // it changes the body's event while the URL keeps VERIFY_FACE_DEVICE.
            JSONObject jsonBody = buildVerifyRequestBody(parameter, getNetworkEvent());
            if (bundle.containsKey("UNIQUE_ID")) {
                try {
                    jsonBody.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The algorithm check runs only when the server supports algorithm change and the
            // transaction is not a registration; otherwise the bundle's algorithm is never read.
            boolean isSupportChangeAlgo = VersionUtils.serverSupportsFunctionality(context, server, VersionUtils.ServerFunctionality.FACIAL_ALGORITHM_ALGO_CHANGE);
            if (isSupportChangeAlgo && !(transaction instanceof RegistrationTransaction)) {
                String algoUsed = bundle.getString("PARAM_FACE_BIOMETRIC_ALGORITHM");
                // The algorithm must always be provided
                if (algoUsed == null) {
                    throw new CcmidException(context.getString(R.string.error_biometric_algorithm_missing), new Throwable());
                }
                // Indicate new algo is present
                if (transaction.getBiometricAlgorithm() != null && !algoUsed.equalsIgnoreCase(transaction.getBiometricAlgorithm())) {
                    // Example: bundle "A2" against transaction "a2" matches ignoring case, so
                    // nothing is added. Bundle "A2" against "B1" logs and attaches the photo.
                    Log.d(TAG, "Biometric algorithm change requested. Current: " + algoUsed
                            + ", expected: " + transaction.getBiometricAlgorithm());
                    try {
                        // The photo is attached only when the bundle carries it; a JSON failure is
                        // logged and the request goes out without it.
                        if (bundle.containsKey("PARAM_FACE_DEVICE_PHOTO"))
                            jsonBody.put("encryptedPhoto", bundle.getString("PARAM_FACE_DEVICE_PHOTO"));
                    } catch (JSONException e) {
                        LogUtil.log(Log.ERROR, TAG, "Unable to create JSON message", e);
                    }
                }
            }

            postRequest(context, TAG, url, jsonBody);
            //1. Check the response Status Code
            int statusCode = getStatusCode();
            JSONObject responseBody = getResponseBody();
            // Integer division groups codes by hundreds: 200 and 204 give 2 and take the success
            // path, while 404 gives 4 and goes to handleErrorResponse.
            if (statusCode/100 == 2) {
                //2. Decipher the server response
                try {
                    if (responseBody.has("encryptedDeviceToken")) {
                        // The token arrives as Base64 text, and its decoded bytes are what the
                        // session stores.
                        byte[] encryptedDeviceTokenBytes = Base64.decodeBase64(responseBody.getString("encryptedDeviceToken").getBytes());

                        // Only IllegalStateException and DeviceAuthenticatorException are absorbed
                        // here, so a failed store does not fail verification; a ClassCastException
                        // from the cast reaches the outer catch instead.
                        try {
                            ((DeviceAuthenticationImpl) parameter.getDeviceAuthenticator()).getSession().storeDeviceToken(encryptedDeviceTokenBytes);
                        }
                        catch (IllegalStateException | DeviceAuthenticatorException e) {
                            LogUtil.log(Log.ERROR, TAG, "Unable to update device token", e);
                        }
                    }
                    //4. update template
                    if (responseBody.has("encryptedTemplate")) {
                        String template = responseBody.getString("encryptedTemplate");
                        try {
                            //5. update the transaction
                            IAuthenticatorFactor factor = transaction.getAuthenticatorFactor(IAuthenticatorFactor.TYPE.FACE_DEVICE);
                            // The new template is paired with the transaction's algorithm. Any
                            // exception here, including a missing face factor, is logged and the
                            // rest of the success path still runs.
                            factor.setTemplate(template);
                            factor.setBiometricAlgorithm(transaction.getBiometricAlgorithm());
                        } catch (Exception e) {
                            LogUtil.log(Log.ERROR, TAG, "Unable to update template", e);
                        }
                    }
                    // 32 random bytes form the transcipher key, and a second key is derived from
                    // it with a fixed literal as input, so the pair changes on every successful
                    // verification.
                    byte[] transKey = SP800SecureRandomHelper.generateRandomBytes(32);
                    byte[] context_kdfTrans = KeyDerivationUtils.deriveKey(transKey, "12345678".getBytes());
                    RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
                    roamingCryptoContext.setTranscipherKey(transKey);
                    roamingCryptoContext.setKdfTrans(context_kdfTrans);
                    // Replaces the roaming context on the caller's CryptoContext, which makes the
                    // new keys visible to later operations that share that object.
                    cryptoContext.setRoamingCryptoContext(roamingCryptoContext);
                    return new Bundle();
                } catch (CcmidException e) { throw e; }
                catch (Exception  e) { throw new CcmidRequestValidationFailureException("Unable to parse server response", e); }
            } else {
                // If handleErrorResponse returns without throwing, control falls through to the
                // final return null.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), responseBody);
            }
        } catch (CcmidException e) {
            // CcmidException subtypes pass through unchanged so callers can tell
            // device-authentication and server errors apart; all other exceptions are wrapped.
            throw e;
        }
        catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return null;
    }

    /**
     * Starts from createRequestBody and adds the cryptographic fields only when the bundle holds
     * AUTHENTICATION_DATA; without it, only the base fields and any template are sent.
     */
    protected JSONObject buildVerifyRequestBody(NetworkParameter parameter, NetworkEvent event) throws SecurityException, CcmidException
    {
        parameter.getCryptoContext();
        Bundle bundle = parameter.getBundle();
        JSONObject jsonBody;
        jsonBody = createRequestBody(event, bundle);
        try {
            DeviceAuthenticator deviceAuthenticator = parameter.getDeviceAuthenticator();
            if (bundle.containsKey("AUTHENTICATION_DATA")) {
                byte[] data = bundle.getByteArray("AUTHENTICATION_DATA");
                // Each payload is encrypted under its own label: "verificationImage" for the image
                // and "verificationLiveness" for the liveness flag.
                byte[] faceData = deviceAuthenticator.getSession().encrypt(data, "verificationImage");

                // A missing liveness key defaults to 0, which encodes as four zero bytes before
                // encryption.
                byte[] livenessStatus = intToBytes(bundle.getInt("PARAM_MSC_LIVENESS_IS_ALIVE", 0x00));
                byte[] livenessStatusEncrypted = deviceAuthenticator.getSession().encrypt(livenessStatus, "verificationLiveness");

                // The signature covers the encrypted liveness bytes followed by the encrypted
                // image, in that list order, under the "verification" label.
                String hash = StringUtils.bytesToString(deviceAuthenticator.getSession().sign(Arrays.asList(livenessStatusEncrypted, faceData), "verification"));

                jsonBody.put("hmac", hash);
                jsonBody.put("encryptedLivenessData", StringUtils.bytesToString(livenessStatusEncrypted));
                jsonBody.put("encryptedContent", StringUtils.bytesToString(faceData));
            }
            if (bundle.containsKey("PARAM_FACE_DEVICE_TEMPLATE")) {
                jsonBody.put("encryptedTemplate", bundle.getString("PARAM_FACE_DEVICE_TEMPLATE"));
            }
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (DeviceAuthenticatorException e) {
            throw new CcmidDeviceAuthenticationException("Device authentication encryption exception" ,e);
        }
        return jsonBody;
    }

    protected NetworkEvent getNetworkEvent() {
        return NetworkEvent.VERIFY_FACE_DEVICE;
    }

    @Override
    protected String getApiPath(Context context, String server)
    {
        // Maps the request kind to its transaction collection, with this server's API version
        // filled into {version}; for example, VERIFY_SIGNATURE_FACE_DEVICE selects the signatures
        // collection.
        switch (request)
        {
            case VERIFY_REGISTRATION_VERIFY_FACE_DEVICE:
                return formatApiPath("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, server));
            case VERIFY_AUTHENTICATION_FACE_DEVICE:
                return formatApiPath("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context, server));
            case VERIFY_SIGNATURE_FACE_DEVICE:
                return formatApiPath("api/{version}/transactions/signatures", AccountSettingsDAO.getInstance().getApiVersion(context, server));
            case VERIFY_UPDATE_FACE_DEVICE:
                return formatApiPath("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, server));
            case VERIFY_DELETE_FACE_DEVICE:
                return formatApiPath("api/{version}/transactions/deleteKeyrings", AccountSettingsDAO.getInstance().getApiVersion(context, server));
            // Any other request kind yields null, which is then passed on to buildEventUrl.
            default:
                return null;
        }
    }

    // Big-endian encoding of an int
    private static byte[] intToBytes (int data) {
        // Example: 1 becomes {0,0,0,1} and 256 becomes {0,0,1,0}. Each shift moves the wanted byte
        // into the low eight bits, and the mask keeps only those bits.
        return new byte[] {
                (byte)((data >> 24) & 0xff),
                (byte)((data >> 16) & 0xff),
                (byte)((data >> 8) & 0xff),
                (byte)(data & 0xff)
        };
    }


}
