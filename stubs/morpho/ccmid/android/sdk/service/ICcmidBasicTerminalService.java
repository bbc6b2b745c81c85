package morpho.ccmid.android.sdk.service;

/** Stand-in for the authenticator SDK's basic terminal service (the SDK core is not served): the authentication modes of a factor validation. */
public interface ICcmidBasicTerminalService {

    enum AuthenticationMode { NORMAL, VALIDATE_OTP, VALIDATE_ROAMING, VALIDATE_RESET }
}
