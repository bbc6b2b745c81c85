package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.UpdateTransaction;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetUpdateTransactionModule (the SDK core is not served): opens the update transaction of a keyring's factors. */
public class GetUpdateTransactionModule extends GenericNetworkModule<Object> {

    public GetUpdateTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_UPDATE_AF_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public UpdateTransaction getUpdateTransaction(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = postEvent(parameter, "api/{version}/transactions/updateAfs", null, NetworkEvent.NONE, fields("keyringId", parameter.getBundle().getString("KEYRING_ID")));
        return withSession(new UpdateTransaction(answer, parameter.getCryptoContext(), tid(parameter)), parameter.getBundle());
    }
}
