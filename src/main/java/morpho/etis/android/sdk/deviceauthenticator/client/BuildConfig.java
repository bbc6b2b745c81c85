package morpho.etis.android.sdk.deviceauthenticator.client;

public final class BuildConfig {
}
