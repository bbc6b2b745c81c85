package morpho.ccmid.sdk.data;

/** Stand-in for the authenticator SDK's roaming crypto context (the SDK core is not served): the keys a roaming approval carries. */
public class RoamingCryptoContext {
    private byte[] transcipherKey;
    private byte[] kdfTrans;
    private byte[] kdfTk;

    public byte[] getTranscipherKey() { return transcipherKey; }
    public void setTranscipherKey(byte[] transcipherKey) { this.transcipherKey = transcipherKey; }
    public byte[] getKdfTrans() { return kdfTrans; }
    public void setKdfTrans(byte[] kdfTrans) { this.kdfTrans = kdfTrans; }
    public byte[] getKdfTk() { return kdfTk; }
    public void setKdfTk(byte[] kdfTk) { this.kdfTk = kdfTk; }
}
