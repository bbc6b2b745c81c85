package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's ConfirmAuthenticationTransactionModule (the SDK core is not served): sends the confirmation event of an authentication transaction. */
public class ConfirmAuthenticationTransactionModule extends GenericNetworkModule<Object> {

    public ConfirmAuthenticationTransactionModule(Context context) {
        super(NetworkRequest.CREATE_B2C_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public void confirmAuthenticationTransaction(NetworkParameter parameter) throws CcmidException {
        Bundle bundle = parameter.getBundle();
        String id = parameter.getTransaction() != null ? parameter.getTransaction().getId() : bundle.getString("TRANSACTION_ID");
        byte[] data = bundle.getByteArray("AUTHENTICATION_DATA");
        postEvent(parameter, "api/{version}/transactions/authentications", id, NetworkEvent.CONFIRM_TRANSACTION,
                fields("authenticationData", data == null ? bundle.getString("AUTHENTICATION_DATA") : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)));
    }
}
