package morpho.ccmid.api.error.exceptions;

/** Stand-in for the authenticator SDK's CcmidDeviceAuthenticationException (the SDK core is not served): only what the app's code calls. */

public class CcmidDeviceAuthenticationException extends CcmidException {
    public CcmidDeviceAuthenticationException(String message) { super(message); }
    public CcmidDeviceAuthenticationException(String message, Throwable cause) { super(message, cause); }
}
