package morpho.ccmid.sdk.data;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's RoamingTransaction (the SDK core is not served): keeps the client it came through. */
public class RoamingTransaction extends Transaction {
    private final NetworkClient networkClient;

    public RoamingTransaction(JSONObject json, CryptoContext cryptoContext, String tid, NetworkClient networkClient) {
        super(json, cryptoContext, tid);
        this.networkClient = networkClient;
    }

    public NetworkClient getNetworkClient() { return networkClient; }

    @Override
    public TransactionType getType() { return TransactionType.ROAMING; }
}
