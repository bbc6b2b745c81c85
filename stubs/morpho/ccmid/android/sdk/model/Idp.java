package morpho.ccmid.android.sdk.model;

import java.io.Serializable;

/** Stand-in for the authenticator SDK's identity provider description (the SDK core is not served). */
public class Idp implements Serializable {
    private final String idpUrl;
    private final String clientId;

    public Idp(String idpUrl, String clientId) {
        this.idpUrl = idpUrl;
        this.clientId = clientId;
    }

    public String getIdpUrl() { return idpUrl; }
    public String getClientId() { return clientId; }
}
