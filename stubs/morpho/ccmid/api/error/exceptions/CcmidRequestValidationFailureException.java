package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidRequestValidationFailureException (the SDK core is not served): only what the app's code calls. */

public class CcmidRequestValidationFailureException extends CcmidException {
    public CcmidRequestValidationFailureException(String message) { super(message); }
    public CcmidRequestValidationFailureException(String message, Throwable cause) { super(message, cause); }
}
