package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the authenticator SDK's InitActivationCodeModule (the SDK core is not served): opens
 * the SRP exchange of an activation code and returns the caller's data plus the transaction and
 * session ids of the answer.
 */
public class InitActivationCodeModule extends GenericNetworkModule<Object> {

    public InitActivationCodeModule(Context context) {
        super(NetworkRequest.VERIFY_ACTIVATION_CODE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle initActivationCode(NetworkParameter parameter) throws CcmidException {
        JSONObject extra = buildSrpRequestBody(parameter.getCryptoContext(), NetworkEvent.INIT_ACTIVATION_CODE, parameter.getBundle());
        JSONObject answer = postEvent(parameter, "api/{version}/transactions/registrations", null, NetworkEvent.INIT_ACTIVATION_CODE, extra);
        return startSrp(parameter, answer);
    }

    /** Derives the SRP session from the answer's salt and server value, and copies the ids out of it. */
    static Bundle startSrp(NetworkParameter parameter, JSONObject answer) throws CcmidException {
        try {
            InitConfirmationResponse response = new InitConfirmationResponse(answer);
            parameter.getCryptoContext().computeSessionKey(response.getSalt(), response.getServerPublicKey());
            parameter.getCryptoContext().computeClientChallengeM1();
        } catch (JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (org.spongycastle.crypto.CryptoException e) {
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", e);
        }
        Bundle result = new Bundle(parameter.getBundle());
        if (answer.has("transactionId")) result.putString("TRANSACTION_ID", answer.optString("transactionId"));
        if (answer.has("appInstanceSessionId")) result.putString("APP_INSTANCE_SESSION_ID", answer.optString("appInstanceSessionId"));
        return result;
    }
}
