package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidInvalidCredentialsException (the SDK core is not served): only what the app's code calls. */

public class CcmidInvalidCredentialsException extends CcmidException {
    public CcmidInvalidCredentialsException(String message) { super(message); }
    public CcmidInvalidCredentialsException(String message, Throwable cause) { super(message, cause); }
}
