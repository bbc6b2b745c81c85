/*
 * Sends the init-confirmation-code event of a transaction as a synchronous POST and, on a 2xx
 * reply, moves the SRP handshake held in the shared CryptoContext forward. It does this by
 * computing the session key from the server's salt and public key, then the client challenge M1.
 * Subclasses supply only buildTransactionUrl, and execute derives the event URL from it. The
 * CryptoContext must already hold a preceding SRP context. The Bundle returned on completion is
 * new and empty, so callers read the results from the CryptoContext.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

/**
 * Module for the OTP : init-confirm-code
 */
public abstract class AbstractInitConfirmationCodeModule extends GenericNetworkModule<Bundle> {

    /** Tag. */
    private static final String TAG = AbstractInitConfirmationCodeModule.class.getSimpleName();

    /**
     * Initialize the module.
     *
     * @param aRequest            Request to perform
     * @param aNetworkClientCcmid Network client used
     */
    public AbstractInitConfirmationCodeModule(final NetworkRequest aRequest,
                                              final NetworkClient aNetworkClientCcmid) {
        super(aRequest, aNetworkClientCcmid);
    }

    /**
     * Créé l'url et le formulaire pour une demande d'OTP.
     *
     * @param networkParameter parametres reseau
     * @return response bundle
     * @throws CcmidException CcmidException if an error occurs during this step
     */
    public Bundle execute(NetworkParameter networkParameter)
            throws CcmidException {
        try {
            final Context context = networkParameter.getContext();
            final CryptoContext cryptoContext = networkParameter.getCryptoContext();
            final Bundle bundle = networkParameter.getBundle();
            final NetworkEvent networkEvent = NetworkEvent.INIT_CONFIRMATION_CODE;
            final Transaction transaction = networkParameter.getTransaction();
            // Comes from the subclass override: the versioned transaction path for registrations,
            // authentications or signatures.
            final String baseUrl = buildTransactionUrl(context, cryptoContext.getServerUrl());

            final String requestUrl = buildEventUrl(cryptoContext.getServerUrl(), baseUrl, transaction.getId(),
                    "events", networkEvent, context);

            // requires pre context
            if (cryptoContext.getPrecedentSRPContext() == null) {
                // The check runs after the URLs are built but before any request is sent. The
                // IllegalStateException is not one of the caught types, so it reaches the caller
                // as is and not as a CcmidException.
                throw new IllegalStateException("Invalid Context");
            }

            // Built from the crypto context, the event and the caller's bundle, so the session
            // state goes into the body before the optional fields below are added.
            final JSONObject requestEntity = buildSessionEventEntity(cryptoContext, networkEvent, bundle);

            // UNIQUE_ID is copied only when the caller's bundle has it. A JSON failure here is
            // only printed, and the request still goes out without the field.
            if (bundle.containsKey("UNIQUE_ID")) {
                try {
                    requestEntity.put("UNIQUE_ID",
                            bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // we send the srpKey only if different to the current srpKey in the request body
            String srpKey;

            // je recupere la clé SRP
            if (CcmidTerminalPrefs.getInstance(context).hasPendingSrpKey()) {
                // A pending key stored in the terminal preferences takes priority over the key in
                // the crypto context.
                srpKey = CcmidTerminalPrefs.getInstance(context).getPendingSrpKey();
            } else {
                srpKey = cryptoContext.getSrpKey();
            }

            // For example, if the chosen key equals the key already stored in the preferences, the
            // body carries no srpKey; any other key is added.
            if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getSrpKey())) {
                requestEntity.put("srpKey", srpKey);
            }

            sendPostRequest(context, TAG, requestUrl, requestEntity);
            final int statusCode = getStatusCode();
            final JSONObject responseJson = getResponseJson();

            // Integer division groups codes by class: 200 and 204 give 2 and count as success,
            // while 401 gives 4 and goes to error handling.
            if ((statusCode / 100) != 2) {
                handleErrorResponse(cryptoContext, getStatusCode(), getStatusMessage(), responseJson);
            } else {
                final InitConfirmationResponse response = new InitConfirmationResponse(responseJson);

                // The session key is computed before M1 because, in SRP, the client proof is
                // derived from the session key. Reversing these calls would leave M1 without its
                // input.
                cryptoContext.computeSessionKey(response.getSalt(),
                        response.getServerPublicKey());
                cryptoContext.computeClientChallengeM1();
            }
        } catch (final CryptoException e) {
            // CryptoException from the SRP steps becomes a handshake error. JSONException from
            // building the body or parsing the reply becomes a validation failure.
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", e);
        } catch (final JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return new Bundle();
    }
}
