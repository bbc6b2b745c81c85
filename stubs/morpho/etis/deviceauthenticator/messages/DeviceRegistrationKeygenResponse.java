package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceRegistrationKeygenResponse message (the SDK core is not served): a plain data holder. */
public class DeviceRegistrationKeygenResponse {
    private byte[] serverRandom;
    private byte[] signature;
    private byte[] serverCertificate;

    public byte[] getServerRandom() { return serverRandom; }
    public void setServerRandom(byte[] serverRandom) { this.serverRandom = serverRandom; }
    public byte[] getSignature() { return signature; }
    public void setSignature(byte[] signature) { this.signature = signature; }
    public byte[] getServerCertificate() { return serverCertificate; }
    public void setServerCertificate(byte[] serverCertificate) { this.serverCertificate = serverCertificate; }
}
