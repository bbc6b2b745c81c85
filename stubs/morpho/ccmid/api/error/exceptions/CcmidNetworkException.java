package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidNetworkException (the SDK core is not served): only what the app's code calls. */

public class CcmidNetworkException extends CcmidException {
    public CcmidNetworkException(String message) { super(message); }
    public CcmidNetworkException(String message, Throwable cause) { super(message, cause); }
}
