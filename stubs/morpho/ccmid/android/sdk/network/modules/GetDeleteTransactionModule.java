package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.DeleteTransaction;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetDeleteTransactionModule (the SDK core is not served): opens the deletion transaction of a keyring. */
public class GetDeleteTransactionModule extends GenericNetworkModule<Object> {

    public GetDeleteTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_DELETE_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public DeleteTransaction getDeleteTransaction(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = postEvent(parameter, "api/{version}/transactions/deleteKeyrings", null, NetworkEvent.NONE, fields("keyringId", parameter.getBundle().getString("KEYRING_ID")));
        return withSession(new DeleteTransaction(answer, parameter.getCryptoContext(), tid(parameter)), parameter.getBundle());
    }
}
