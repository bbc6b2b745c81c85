package morpho.ccmid.api.error.exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the authenticator SDK's base error (the SDK core is not served): message, cause and the extra details the callers read. */
public class CcmidException extends Exception {
    private final Map<String, String> userInfo = new LinkedHashMap<>();

    public CcmidException(String message) { super(message); }
    public CcmidException(String message, Throwable cause) { super(message, cause); }
    public CcmidException(Throwable cause) { super(cause); }

    /** Extra key/value information attached by the caller. */
    public Map<String, String> getUserInfo() { return userInfo; }

    /** The message, followed by the cause's message when there is one. */
    public String getDetails() {
        Throwable cause = getCause();
        return cause == null || cause.getMessage() == null ? getMessage() : getMessage() + ": " + cause.getMessage();
    }
}
