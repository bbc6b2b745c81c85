/*
 * Declares an empty abstract class with no members.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.external;

public abstract class DeviceDataSource {
}
