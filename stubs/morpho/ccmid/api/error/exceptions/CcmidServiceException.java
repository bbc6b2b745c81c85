package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidServiceException (the SDK core is not served): only what the app's code calls. */

public class CcmidServiceException extends CcmidException {
    public CcmidServiceException(String message) { super(message); }
    public CcmidServiceException(String message, Throwable cause) { super(message, cause); }
}
