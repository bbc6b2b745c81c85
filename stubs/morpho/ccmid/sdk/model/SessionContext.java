package morpho.ccmid.sdk.model;

import morpho.ccmid.api.network.CryptoContext;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthenticator;

/** Stand-in for the authenticator SDK's session context (the SDK core is not served): the app instance session and its crypto context. */
public class SessionContext {
    private String appInstanceSessionId;
    private CryptoContext authenticationContext;
    private DeviceAuthenticator deviceAuthenticator;

    public String getAppInstanceSessionId() { return appInstanceSessionId; }
    public void setAppInstanceSessionId(String appInstanceSessionId) { this.appInstanceSessionId = appInstanceSessionId; }
    public CryptoContext getAuthenticationContext() { return authenticationContext; }
    public void setAuthenticationContext(CryptoContext authenticationContext) { this.authenticationContext = authenticationContext; }
    public DeviceAuthenticator getDeviceAuthenticator() { return deviceAuthenticator; }
    public void setDeviceAuthenticator(DeviceAuthenticator deviceAuthenticator) { this.deviceAuthenticator = deviceAuthenticator; }
}
