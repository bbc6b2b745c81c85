package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidSRPHandshakeException (the SDK core is not served): only what the app's code calls. */

public class CcmidSRPHandshakeException extends CcmidException {
    public CcmidSRPHandshakeException(String message) { super(message); }
    public CcmidSRPHandshakeException(String message, Throwable cause) { super(message, cause); }
}
