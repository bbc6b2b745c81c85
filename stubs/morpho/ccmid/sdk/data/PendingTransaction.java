package morpho.ccmid.sdk.data;

import android.util.Base64;

import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's pending (signature) transaction (the SDK core is not served): adds what is to be signed. */
public class PendingTransaction extends SignatureTransaction {
    private final String senderName;
    private final byte[] visual;
    private final byte[] dataToSignRepresentation;

    public PendingTransaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        super(json, cryptoContext, tid);
        senderName = json.optString("senderName", null);
        visual = decode(json.optString("visual", null));
        dataToSignRepresentation = decode(json.optString("dataToSignRepresentation", null));
    }

    private static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public String getSenderName() { return senderName; }
    public byte[] getVisual() { return visual; }
    public byte[] getDataToSignRepresentation() { return dataToSignRepresentation; }
}
