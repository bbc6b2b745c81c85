package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidTransactionNotFoundException (the SDK core is not served): only what the app's code calls. */

public class CcmidTransactionNotFoundException extends CcmidException {
    public CcmidTransactionNotFoundException(String message) { super(message); }
    public CcmidTransactionNotFoundException(String message, Throwable cause) { super(message, cause); }
}
