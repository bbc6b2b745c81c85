package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.network.responses.HistoryPageResponse;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetTransactionHistoryResponseModule (the SDK core is not served): reads one page of a keyring's transaction history. */
public class GetTransactionHistoryResponseModule extends GenericNetworkModule<Object> {

    public GetTransactionHistoryResponseModule(Context context) {
        super(NetworkRequest.RETRIEVE_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public HistoryPageResponse getTransactionHistory(NetworkParameter parameter) throws CcmidException {
        Bundle bundle = parameter.getBundle();
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(bundle.getInt("PAGE", 0)));
        params.put("sort", bundle.getBoolean("SORT_DESCENDING", true) ? "desc" : "asc");
        if (bundle.getString("KEYRING_ID") != null) params.put("keyringId", bundle.getString("KEYRING_ID"));
        return new HistoryPageResponse(getResource(parameter, "api/{version}/history", null, params), parameter.getCryptoContext());
    }
}
