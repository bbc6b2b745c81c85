package morpho.ccmid.sdk.data.authenticators;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's factor data (the SDK core is not served): read from the server's JSON. */
public class AuthenticatorFactor implements IAuthenticatorFactor {
    private final TYPE type;
    private final STATUS status;
    private final int remainingAuthenticationAttempts;
    private String template;
    private String biometricAlgorithm;

    public AuthenticatorFactor(JSONObject json) {
        type = parse(TYPE.class, json.optString("type"), TYPE.UNKNOWN);
        status = parse(STATUS.class, json.optString("status"), STATUS.UNKNOWN);
        remainingAuthenticationAttempts = json.optInt("remainingAuthenticationAttempts", 0);
        template = json.optString("template", null);
        biometricAlgorithm = json.optString("biometricAlgorithm", null);
    }

    static <E extends Enum<E>> E parse(Class<E> type, String name, E fallback) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return fallback;
        }
    }

    @Override public TYPE getType() { return type; }
    @Override public STATUS getStatus() { return status; }
    @Override public int getRemainingAuthenticationAttempts() { return remainingAuthenticationAttempts; }
    @Override public String getTemplate() { return template; }
    @Override public void setTemplate(String template) { this.template = template; }
    @Override public String getBiometricAlgorithm() { return biometricAlgorithm; }
    @Override public void setBiometricAlgorithm(String biometricAlgorithm) { this.biometricAlgorithm = biometricAlgorithm; }
}
