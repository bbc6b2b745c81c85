package morpho.etis.deviceauthenticator.messages;

/** Stand-in for the device authenticator's DeviceAuthenticationInitResponse message (the SDK core is not served): a plain data holder. */
public class DeviceAuthenticationInitResponse {
    private byte[] serverRandom;
    private byte[] signature;

    public byte[] getServerRandom() { return serverRandom; }
    public void setServerRandom(byte[] serverRandom) { this.serverRandom = serverRandom; }
    public byte[] getSignature() { return signature; }
    public void setSignature(byte[] signature) { this.signature = signature; }
}
