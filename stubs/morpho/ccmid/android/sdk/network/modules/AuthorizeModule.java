package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.android.sdk.model.Idp;
import morpho.ccmid.sdk.data.AuthenticationTransaction;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's AuthorizeModule (the SDK core is not served): opens an authentication transaction for an identity provider's client. */
public class AuthorizeModule extends GenericNetworkModule<Object> {

    public AuthorizeModule(Context context) {
        super(NetworkRequest.CREATE_B2C_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public AuthenticationTransaction authorize(NetworkParameter parameter) throws CcmidException {
        Bundle bundle = parameter.getBundle();
        Idp idp = (Idp) bundle.getSerializable("IDP");
        JSONObject extra = fields("keyringId", bundle.getString("KEYRING_ID"));
        try {
            extra.put("clientId", idp.getClientId()).put("idpUrl", idp.getIdpUrl());
        } catch (org.json.JSONException e) {
            throw new CcmidException("Error building JSON request", e);
        }
        JSONObject answer = postEvent(parameter, "api/{version}/transactions/authentications", null, NetworkEvent.NONE, extra);
        return withSession(new AuthenticationTransaction(answer, parameter.getCryptoContext(), tid(parameter)), bundle);
    }
}
