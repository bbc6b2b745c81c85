package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceRegistrationRequest message (the SDK core is not served): a plain data holder. */
public class DeviceRegistrationRequest {
    private byte[] encryptedSeed;
    private byte[] encryptedMasterSecret;
    private byte[] signature;
    private byte[] encryptedDeviceStaticId;
    private byte[] encryptedDeviceEnvironmentData;

    public byte[] getEncryptedSeed() { return encryptedSeed; }
    public void setEncryptedSeed(byte[] encryptedSeed) { this.encryptedSeed = encryptedSeed; }
    public byte[] getEncryptedMasterSecret() { return encryptedMasterSecret; }
    public void setEncryptedMasterSecret(byte[] encryptedMasterSecret) { this.encryptedMasterSecret = encryptedMasterSecret; }
    public byte[] getSignature() { return signature; }
    public void setSignature(byte[] signature) { this.signature = signature; }
    public byte[] getEncryptedDeviceStaticId() { return encryptedDeviceStaticId; }
    public void setEncryptedDeviceStaticId(byte[] encryptedDeviceStaticId) { this.encryptedDeviceStaticId = encryptedDeviceStaticId; }
    public byte[] getEncryptedDeviceEnvironmentData() { return encryptedDeviceEnvironmentData; }
    public void setEncryptedDeviceEnvironmentData(byte[] encryptedDeviceEnvironmentData) { this.encryptedDeviceEnvironmentData = encryptedDeviceEnvironmentData; }
}
