package morpho.ccmid.sdk.model;

import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.sdk.data.authenticators.AuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's keyring (the SDK core is not served): read from the server's JSON. */
public class Keyring {
    private final String id;
    private final String pan;
    private final KeyringStatus keyringStatus;
    private final String serverUrl;
    private final List<IAuthenticatorFactor> authenticatorFactors = new ArrayList<>();
    private final Policy policy;

    public Keyring(JSONObject json, String serverUrl) {
        id = json.optString("id", null);
        pan = json.optString("pan", null);
        KeyringStatus status;
        try {
            status = KeyringStatus.valueOf(json.optString("status"));
        } catch (IllegalArgumentException e) {
            status = KeyringStatus.CREATED;
        }
        keyringStatus = status;
        this.serverUrl = serverUrl;
        JSONArray factors = json.optJSONArray("authenticatorFactors");
        for (int i = 0; factors != null && i < factors.length(); i++) {
            authenticatorFactors.add(new AuthenticatorFactor(factors.optJSONObject(i)));
        }
        JSONObject enhanced = json.optJSONObject("policy") == null ? null : json.optJSONObject("policy").optJSONObject("enhancedSecurity");
        policy = new Policy(enhanced == null ? null : new EnhancedSecurity(enhanced.optBoolean("enhancedKeyEncryption")));
    }

    public String getId() { return id; }
    public String getPan() { return pan; }
    public KeyringStatus getKeyringStatus() { return keyringStatus; }
    public String getServerUrl() { return serverUrl; }
    public List<IAuthenticatorFactor> getAuthenticatorFactors() { return authenticatorFactors; }
    public Policy getPolicy() { return policy; }

    public static class Policy {
        private final EnhancedSecurity enhancedSecurity;

        Policy(EnhancedSecurity enhancedSecurity) { this.enhancedSecurity = enhancedSecurity; }

        public EnhancedSecurity getEnhancedSecurity() { return enhancedSecurity; }
    }

    public static class EnhancedSecurity {
        private final boolean enhancedKeyEncryption;

        EnhancedSecurity(boolean enhancedKeyEncryption) { this.enhancedKeyEncryption = enhancedKeyEncryption; }

        public boolean isEnhancedKeyEncryption() { return enhancedKeyEncryption; }
    }
}
