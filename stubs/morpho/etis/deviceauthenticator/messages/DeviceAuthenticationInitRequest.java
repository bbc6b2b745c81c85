package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceAuthenticationInitRequest message (the SDK core is not served): a plain data holder. */
public class DeviceAuthenticationInitRequest {
    private String identity;
    private byte[] keyId;
    private byte[] clientRandom;

    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }
    public byte[] getKeyId() { return keyId; }
    public void setKeyId(byte[] keyId) { this.keyId = keyId; }
    public byte[] getClientRandom() { return clientRandom; }
    public void setClientRandom(byte[] clientRandom) { this.clientRandom = clientRandom; }
}
