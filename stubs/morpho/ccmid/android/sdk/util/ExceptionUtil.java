package morpho.ccmid.android.sdk.util;

import morpho.ccmid.api.error.exceptions.CcmidException;

/** Stand-in for the authenticator SDK's ExceptionUtil (the SDK core is not served): adds named values to an exception's user info. */
public class ExceptionUtil<E extends CcmidException> {
    private final E exception;

    public ExceptionUtil(E exception) { this.exception = exception; }

    public ExceptionUtil<E> addInfo(String key, String value) {
        exception.getUserInfo().put(key, value);
        return this;
    }

    public E build() { return exception; }
}
