package morpho.etis.deviceauthenticator.exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the device authenticator's error type (the SDK core is not served): message, cause and named details. */
public class DeviceAuthenticatorException extends Exception {
    private final Map<String, String> details = new LinkedHashMap<>();

    public DeviceAuthenticatorException(String message) { super(message); }
    public DeviceAuthenticatorException(String message, Throwable cause) { super(message, cause); }
    public DeviceAuthenticatorException(Throwable cause) { super(cause); }

    /** Named details added through Utils.addDetail and its kin. */
    public Map<String, String> getDetails() { return details; }
}
