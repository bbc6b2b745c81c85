package morpho.ccmid.sdk.data;

import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's DeleteTransaction (the SDK core is not served). */
public class DeleteTransaction extends Transaction {

    public DeleteTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
    }

    @Override
    public TransactionType getType() { return TransactionType.DELETE_KEYRING; }
}
