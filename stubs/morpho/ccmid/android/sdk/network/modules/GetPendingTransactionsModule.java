package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;
import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.sdk.data.AuthenticationTransaction;
import morpho.ccmid.sdk.data.DeleteTransaction;
import morpho.ccmid.sdk.data.PendingTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.UpdateTransaction;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's GetPendingTransactionsModule (the SDK core is not served): lists the open transactions of a keyring. */
public class GetPendingTransactionsModule extends GenericNetworkModule<Object> {

    public GetPendingTransactionsModule(Context context) {
        super(NetworkRequest.RETRIEVE_AUTHENTICATION_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public List<Transaction> getPendingTransactions(NetworkParameter parameter) throws CcmidException {
        Bundle bundle = parameter.getBundle();
        RequestParams params = new RequestParams();
        if (bundle.getString("KEYRING_ID") != null) params.put("keyringId", bundle.getString("KEYRING_ID"));
        params.put("status", Transaction.Status.CREATED.name());
        JSONObject answer = getResource(parameter, "api/{version}/transactions", null, params);
        List<Transaction> transactions = new ArrayList<>();
        JSONArray array = answer.optJSONArray("transactions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            Transaction transaction;
            switch (json.optString("type")) {
                case "SIGNATURE": transaction = new PendingTransaction(json, parameter.getCryptoContext(), tid(parameter)); break;
                case "UPDATE_AF": transaction = new UpdateTransaction(json, parameter.getCryptoContext(), tid(parameter)); break;
                case "DELETE_KEYRING": transaction = new DeleteTransaction(json, parameter.getCryptoContext(), tid(parameter)); break;
                default: transaction = new AuthenticationTransaction(json, parameter.getCryptoContext(), tid(parameter)); break;
            }
            transactions.add(withSession(transaction, bundle));
        }
        return transactions;
    }
}
