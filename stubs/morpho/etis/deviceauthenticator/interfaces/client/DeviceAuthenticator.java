package morpho.etis.deviceauthenticator.interfaces.client;

/** Stand-in for the device authenticator interface (the SDK core is not served): what the client's BaseDeviceAuthenticator provides. */
public interface DeviceAuthenticator {

    String getKeyId();

    String getIdentity();

    String getSecret();

    String getHashedIdentity();

    Session getSession();
}
