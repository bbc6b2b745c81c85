package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidCredentialsBlockedException (the SDK core is not served): only what the app's code calls. */

public class CcmidCredentialsBlockedException extends CcmidException {
    public CcmidCredentialsBlockedException(String message) { super(message); }
    public CcmidCredentialsBlockedException(String message, Throwable cause) { super(message, cause); }
}
