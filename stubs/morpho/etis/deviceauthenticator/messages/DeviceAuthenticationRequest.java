package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceAuthenticationRequest message (the SDK core is not served): a plain data holder. */
public class DeviceAuthenticationRequest {
    private byte[] encryptedSeed;
    private byte[] signature;
    private byte[] deviceStaticId;
    private byte[] deviceToken;

    public byte[] getEncryptedSeed() { return encryptedSeed; }
    public void setEncryptedSeed(byte[] encryptedSeed) { this.encryptedSeed = encryptedSeed; }
    public byte[] getSignature() { return signature; }
    public void setSignature(byte[] signature) { this.signature = signature; }
    public byte[] getDeviceStaticId() { return deviceStaticId; }
    public void setDeviceStaticId(byte[] deviceStaticId) { this.deviceStaticId = deviceStaticId; }
    public byte[] getDeviceToken() { return deviceToken; }
    public void setDeviceToken(byte[] deviceToken) { this.deviceToken = deviceToken; }
}
