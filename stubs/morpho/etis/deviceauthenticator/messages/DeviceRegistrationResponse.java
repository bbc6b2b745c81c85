package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceRegistrationResponse message (the SDK core is not served): a plain data holder. */
public class DeviceRegistrationResponse {
    private byte[] encryptedDeviceToken;
    private byte[] encryptedDeviceEnvironmentDataSignature;

    public byte[] getEncryptedDeviceToken() { return encryptedDeviceToken; }
    public void setEncryptedDeviceToken(byte[] encryptedDeviceToken) { this.encryptedDeviceToken = encryptedDeviceToken; }
    public byte[] getEncryptedDeviceEnvironmentDataSignature() { return encryptedDeviceEnvironmentDataSignature; }
    public void setEncryptedDeviceEnvironmentDataSignature(byte[] encryptedDeviceEnvironmentDataSignature) { this.encryptedDeviceEnvironmentDataSignature = encryptedDeviceEnvironmentDataSignature; }
}
