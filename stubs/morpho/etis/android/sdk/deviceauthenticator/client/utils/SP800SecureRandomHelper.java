package morpho.etis.android.sdk.deviceauthenticator.client.utils;

/** Stand-in for the device authenticator's random helper (the SDK core is not served): the same helper as the authenticator SDK's util package. */
public final class SP800SecureRandomHelper extends morpho.ccmid.android.sdk.util.SP800SecureRandomHelper {
    private SP800SecureRandomHelper() {
    }
}
