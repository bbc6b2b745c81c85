package morpho.etis.android.sdk.deviceauthenticator.client;

/**
 * Resource class.
 */
public final class R {
}
