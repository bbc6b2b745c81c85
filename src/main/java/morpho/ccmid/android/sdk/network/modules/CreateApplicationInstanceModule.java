/*
 * Registers this application instance with the server as an event on a registration transaction,
 * then completes the device authenticator's registration from the reply. sendRequest builds the
 * events URL from the transaction id and calls buildRequestBody. That body carries a fresh salt,
 * an encrypted SRP verifier, an encrypted activation-code key and the fields of the device
 * authenticator's registration request. On a 2xx status, sendRequest stores the crypto context's
 * srpKey, parses the reply and passes it to finishRegistration. The bundle must already hold the
 * keygen response, and the authenticator must be a DeviceRegistrationImpl, because both are cast.
 * Failures are turned into Ccmid exceptions passed through reportException.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.ExceptionUtil;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidDeviceAuthenticationException;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KeyDerivation;
import morpho.ccmid.utils.StringUtils;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceRegistrationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateApplicationInstanceModule extends GenericNetworkModule<Bundle>
{
    private static final String logTag = CreateApplicationInstanceModule.class.getSimpleName();

    public CreateApplicationInstanceModule(Context context)
    {
        // Uses the engine's synchronous client, so sendRequest blocks the calling thread until the
        // reply arrives.
        super(NetworkRequest.CREATE_APP_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildUrl(Context context, String pServerUrl)
    {
        // The path template gets the API version that AccountSettingsDAO holds for this server
        // URL.
        return replaceVersion("api/{version}/transactions/registrations",
                AccountSettingsDAO.getInstance().getApiVersion(context, pServerUrl));
    }

    /**
     * Builds the body in a fixed order. The tid and tk are read first because the verifier and the
     * activation-code key both depend on them. The device authenticator is then asked for its
     * registration request, and the srpKey is added last.
     */
    protected JSONObject buildRequestBody(NetworkParameter parameter, NetworkEvent pNetwork)
            throws SecurityException, CcmidException
    {
        DeviceAuthenticator da = parameter.getDeviceAuthenticator();

        Context context = parameter.getContext();
        CryptoContext cryptoContext = parameter.getCryptoContext();
        Bundle bundle = parameter.getBundle();

        // All fields below are added on top of the common body for this event and bundle.
        final JSONObject body = createBaseBody(pNetwork, bundle);
        try
        {
            // The tid is looked up per server URL, while the tk is read with no argument; both are
            // turned into bytes with the platform default charset.
            final byte[] tid = TidTkHolder.getInstance(context)
                    .getTid(cryptoContext.getServerUrl()).getBytes();
            final byte[] tk = TidTkHolder.getInstance(context)
                    .getTk().getBytes();

            // We abort the process if we can't add the app id to the JSON.
            body.put("appInstanceId", new String(tid));

            // Use the srpKey from the preferences if there is one, else the one of the crypto context.
            String srpKey = null;
            // A stored srpKey takes precedence, so an instance that already has one keeps using it
            // instead of the key in the crypto context.
            if (CcmidTerminalPrefs.getInstance(context).hasSrpKey())
            {
                srpKey = CcmidTerminalPrefs.getInstance(context).getSrpKey();
            }
            else
            {
                srpKey = cryptoContext.getSrpKey();
            }
            // The digest comes from SRPUtil so that the verifier uses the same hash the SRP helper
            // expects.
            final MessageDigest sh1 = SRPUtil.getMessageDigest();

            // A new random salt is drawn on every call, so building the body twice gives a
            // different salt and a different verifier.
            final byte[] zkAppKeySalt = SP800SecureRandomHelper.generateRandomBytes();
            // The verifier combines tid, tk, the new salt and the chosen srpKey; the salt is sent
            // in clear (Base64) next to the encrypted verifier.
            final java.math.BigInteger zkAppV = SRPUtil.computeVerifier(sh1, tid, tk, zkAppKeySalt, srpKey);
            body.put("zkAppKeySalt", new String(Base64.encodeBase64(zkAppKeySalt)));

            // Encrypt and set the application verifier.
            final byte[] zkAppVE = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(zkAppV),
                    encryptionParams);
            // The verifier is encrypted as an unsigned byte array, so the BigInteger's sign is not
            // part of what is sent.
            body.put("encryptedZkAppKey", new String(Base64.encodeBase64(zkAppVE)));

            // Encrypt and set the key derived from the activation code.
            final byte[] kaaE = cryptoContext.encryptData(KeyDerivation.deriveKey(cryptoContext.getPassword(),
                    tk), encryptionParams);
            // The activation-code key is derived from the crypto context password with the tk as
            // the second input, then encrypted with the same encryption parameters as the
            // verifier.
            body.put("encryptedKdfActivationCodeAppKey", new String(Base64.encodeBase64(kaaE)));

            // Get the keygenResponse from the bundle
            DeviceRegistrationKeygenResponse keygenResponse =
                    (DeviceRegistrationKeygenResponse) bundle.getSerializable(
                            "DEVICE_REGISTRATION_KEYGEN_RESPONSE");
            // The DA lib will provide us with the final registration request based on the keygen response.
            DeviceRegistrationRequest registrationRequest =
                    ((DeviceRegistrationImpl) da).processKeygenResponse(keygenResponse);

            // Each field of the device authenticator's request is Base64-encoded and stored as a
            // string under its own key.
            byte[] encryptedMasterSecret = registrationRequest.getEncryptedMasterSecret();
            body.put("encryptedMasterSecret", new String(Base64.encodeBase64(encryptedMasterSecret)));

            byte[] signature = registrationRequest.getSignature();
            body.put("signature", new String(Base64.encodeBase64(signature)));

            byte[] encryptedDeviceStaticId = registrationRequest.getEncryptedDeviceStaticId();
            body.put("encryptedDeviceStaticId", new String(Base64.encodeBase64(encryptedDeviceStaticId)));

            byte[] encryptedDeviceEnvironmentData = registrationRequest.getEncryptedDeviceEnvironmentData();
            body.put("encryptedDeviceEnvironmentData", new String(Base64.encodeBase64(encryptedDeviceEnvironmentData)));

            // Only send the srpKey if it differs from the stored one.
            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getStoredSrpKey()))
            {
                // When the key came from the preferences and equals the stored key, this field is
                // left out of the body.
                body.put("srpKey", srpKey);
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // Each checked failure maps to a Ccmid exception type: missing algorithm and security
            // errors become service errors, and JSON errors become validation failures.
            throw reportException(new CcmidServiceException("Unable to instanciate algorithm", e));
        }
        catch (JSONException e)
        {
            throw reportException(new CcmidRequestValidationFailureException("Unable to parse server response",
                    e));
        }
        catch (GeneralSecurityException e)
        {
            throw reportException(new CcmidServiceException("Unable to secure data", e));
        }
        catch (DeviceAuthenticatorException e)
        {
            // The wrapped exception gets four info entries from the authenticator (identity,
            // secret, hashed identity, key id) before it is built and thrown.
            throw new ExceptionUtil(
                    reportException(new CcmidDeviceAuthenticationException("Unable to initialize registration", e))
                    ).addInfo("deviceauth.tid", da.getIdentity())
                    .addInfo("deviceauth.serverId", da.getSecret())
                    .addInfo("deviceauth.storageId", da.getHashedIdentity())
                    .addInfo("deviceauth.keyId", da.getKeyId())
                    .build();

        }
        return body;
    }

    /**
     * <pre>
     * {
     *     "encryptedDeviceEnvironmentDataSignature": "base64(...)",
     *     "encryptedDeviceToken": "base64(...)"
     * }
     * </pre>
     *
     * @param pJson : the JSONObject to be parsed
     *
     * @return a DeviceRegistrationResponse
     *
     * @throws CcmidException if the JSON can't be parsed
     */
    private DeviceRegistrationResponse parseRegistrationResponse(final JSONObject pJson)
            throws CcmidException
    {
        // A missing key leaves that field of the response unset and is not an error; only a
        // JSONException from getString is reported.
        DeviceRegistrationResponse response = new DeviceRegistrationResponse();

        try
        {
            if (pJson.has("encryptedDeviceEnvironmentDataSignature"))
            {
                // Turn the encrypted device environment data signature into a byte[].
                response.setEncryptedDeviceEnvironmentDataSignature(Base64.decodeBase64(
                        pJson.getString("encryptedDeviceEnvironmentDataSignature").getBytes()));
            }
            if (pJson.has("encryptedDeviceToken"))
            {
                // Turn the encrypted device token into a byte[].
                response.setEncryptedDeviceToken(Base64.decodeBase64(
                        pJson.getString("encryptedDeviceToken").getBytes()));
            }
            return response;
        }
        catch (JSONException e)
        {
            throw reportException(new CcmidRequestValidationFailureException("Unable to parse network response.",
                    e));
        }
    }

    /**
     * Returns an empty Bundle on success. It returns null only if handleErrorResponse returns
     * without throwing.
     */
    public Bundle sendRequest(NetworkParameter parameter) throws CcmidException
    {
        // The authenticator is fetched outside the try so the catch blocks can read its identity
        // fields.
        DeviceAuthenticator da = parameter.getDeviceAuthenticator();

        try
        {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle bundle = parameter.getBundle();

            String url = buildUrl(context, cryptoContext.getServerUrl());

            // The cast makes any non-registration transaction fail with a ClassCastException
            // before anything is sent.
            Transaction transaction = (RegistrationTransaction) parameter.getTransaction();

            final NetworkEvent network = NetworkEvent.CREATE_APP_INSTANCE;

            // The event URL combines the server URL, the registrations path, the transaction id
            // and the "events" segment for this event.
            url = buildEventUrl(cryptoContext.getServerUrl(), url,
                    transaction.getId(), "events", network, context);

            JSONObject body = buildRequestBody(parameter, network);

            // A JSON failure here is only printed, so the request is still sent without UNIQUE_ID.
            if(bundle.containsKey("UNIQUE_ID"))
            {
                try {
                    body.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            sendPost(context, logTag, url, body);
            // Integer division groups statuses by hundreds, for example 201 / 100 = 2 (success)
            // and 409 / 100 = 4 (error).
            if (getStatusCode() / 100 == 2)
            {
                // The srpKey saved here is the crypto context's key, not the one from the
                // preferences that may have been sent.
                if (!StringUtils.isEmpty(cryptoContext.getSrpKey()))
                {
                    CcmidTerminalPrefs.getInstance(context).saveSrpKey(context, cryptoContext.getSrpKey(), true);
                }

                // The reply is parsed before finishRegistration is called; an error from either
                // call leaves the registration unfinished.
                DeviceRegistrationResponse response = parseRegistrationResponse(getResponseJson());

                ((DeviceRegistrationImpl)da).finishRegistration(response);

                return new Bundle();
            }
            else
            {
                // No Bundle is built on failure; the error details go to handleErrorResponse.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseMessage(), getResponseJson());
            }
            return null;
        }
        catch (CcmidException ccmidException)
        {
            // Ccmid exceptions raised in this method, including those from buildRequestBody, go
            // through reportException again on their way out.
            throw reportException(ccmidException);
        }
        catch(DeviceAuthenticatorException e)
        {
            // Failures from finishRegistration are wrapped with the same four authenticator info
            // entries used when building the body.
            throw new ExceptionUtil(
                    reportException(new CcmidDeviceAuthenticationException("Unable to finish device registration", e))
            ).addInfo("deviceauth.tid", da.getIdentity())
                    .addInfo("deviceauth.serverId", da.getSecret())
                    .addInfo("deviceauth.storageId", da.getHashedIdentity())
                    .addInfo("deviceauth.keyId", da.getKeyId())
                    .build();
        }
    }
}
