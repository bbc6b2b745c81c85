package morpho.ccmid.sdk.data;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.authenticators.AuthenticatorFactor;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.sdk.model.Keyring;
import morpho.ccmid.sdk.model.SessionContext;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's transaction (the SDK core is not served): read from the server's JSON. */
public abstract class Transaction {

    public enum Status { CREATED, FINISHED, CANCELED, UNKNOWN }

    private final String id;
    private final Status status;
    private final String description;
    private final Keyring keyring;
    private final String biometricAlgorithm;
    private final ApplicationInstance applicationInstance;
    private final byte[] challenge;
    private final List<IAuthenticatorFactor> authenticatorFactors = new ArrayList<>();
    private final SessionContext sessionContext = new SessionContext();
    private final String tid;
    private String uniqueId;

    protected Transaction(JSONObject json, CryptoContext cryptoContext, String tid) {
        id = json.optString("id", null);
        Status parsed;
        try {
            parsed = Status.valueOf(json.optString("status"));
        } catch (IllegalArgumentException e) {
            parsed = Status.UNKNOWN;
        }
        status = parsed;
        description = json.optString("description", null);
        JSONObject keyringJson = json.optJSONObject("keyring");
        keyring = keyringJson == null ? null : new Keyring(keyringJson, cryptoContext == null ? null : cryptoContext.getServerUrl());
        biometricAlgorithm = json.optString("biometricAlgorithm", null);
        JSONObject instance = json.optJSONObject("applicationInstance");
        applicationInstance = instance == null ? null : new ApplicationInstance(instance.optString("id", null));
        String challengeText = json.optString("challenge", null);
        challenge = challengeText == null ? null : Base64.decode(challengeText, Base64.NO_WRAP);
        JSONArray factors = json.optJSONArray("authenticatorFactors");
        for (int i = 0; factors != null && i < factors.length(); i++) {
            authenticatorFactors.add(new AuthenticatorFactor(factors.optJSONObject(i)));
        }
        sessionContext.setAuthenticationContext(cryptoContext);
        this.tid = tid;
    }

    public abstract TransactionType getType();

    public String getId() { return id; }
    public Status getStatus() { return status; }
    public String getDescription() { return description; }
    public Keyring getKeyring() { return keyring; }
    public String getBiometricAlgorithm() { return biometricAlgorithm; }
    public ApplicationInstance getApplicationInstance() { return applicationInstance; }
    public byte[] getChallenge() { return challenge; }
    public SessionContext getSessionContext() { return sessionContext; }
    public String getTid() { return tid; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public List<IAuthenticatorFactor> getAuthenticatorFactors() { return authenticatorFactors; }

    /** The transaction's factor of the given type, else the keyring's, else null. */
    public IAuthenticatorFactor getAuthenticatorFactor(IAuthenticatorFactor.TYPE type) {
        for (IAuthenticatorFactor factor : authenticatorFactors) {
            if (factor.getType() == type) return factor;
        }
        if (keyring != null) {
            for (IAuthenticatorFactor factor : keyring.getAuthenticatorFactors()) {
                if (factor.getType() == type) return factor;
            }
        }
        return null;
    }

    public static class ApplicationInstance {
        private final String id;

        public ApplicationInstance(String id) { this.id = id; }

        public String getId() { return id; }
    }
}
