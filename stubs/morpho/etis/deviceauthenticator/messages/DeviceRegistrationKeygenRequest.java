package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceRegistrationKeygenRequest message (the SDK core is not served): a plain data holder. */
public class DeviceRegistrationKeygenRequest {
    private String identity;
    private byte[] clientRandom;
    private byte[] encryptionKey;

    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }
    public byte[] getClientRandom() { return clientRandom; }
    public void setClientRandom(byte[] clientRandom) { this.clientRandom = clientRandom; }
    public byte[] getEncryptionKey() { return encryptionKey; }
    public void setEncryptionKey(byte[] encryptionKey) { this.encryptionKey = encryptionKey; }
}
