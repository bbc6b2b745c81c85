package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.RoamingTransaction;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetRoamingTransactionModule (the SDK core is not served): opens a roaming transaction. */
public class GetRoamingTransactionModule extends GenericNetworkModule<Object> {

    public GetRoamingTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_ROAMING_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public RoamingTransaction getRoamingTransaction(NetworkParameter parameter) throws CcmidException {
        JSONObject answer = postEvent(parameter, "api/{version}/transactions/roamings", null, NetworkEvent.NONE, fields("keyringId", parameter.getBundle().getString("KEYRING_ID")));
        return withSession(new RoamingTransaction(answer, parameter.getCryptoContext(), tid(parameter), httpClient), parameter.getBundle());
    }
}
