/*
 * Chooses the key manager for a data directory. A stored "keystoreType" property wins:
 * AndroidKeyStore selects AndroidKeyManager, and any other value selects CompatKeyManager. Without
 * the property, the flag selects AndroidKeyManager and records that choice, or selects
 * CompatKeyManager without recording anything.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.content.Context;

import java.security.KeyStoreException;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public final class KeyManagerFactory {
  public static BaseKeyManager createKeyManager(Context context,
                                                String dataDirectoryName,
                                                boolean defaultAndroidKeyStore) {
    // Every throwable, including the checked DeviceAuthenticatorException, is rethrown unchanged
    // through sneakyThrow, so the method needs no throws clause.
    try {
      BaseKeyManager keyManager;
      try {
        String keyStoreType =
                Utils.getProperty("keystoreType", context, dataDirectoryName);
        // Once recorded, the stored type overrides the flag, so later calls for the same directory
        // reuse that backend.
        if (keyStoreType != null) {
          if (keyStoreType.equalsIgnoreCase("AndroidKeyStore")) {
            keyManager = new AndroidKeyManager(context, dataDirectoryName);
          } else {
            keyManager = new CompatKeyManager(context, dataDirectoryName);
          }
        } else if (defaultAndroidKeyStore) {
          keyManager = new AndroidKeyManager(context, dataDirectoryName);
          Utils.setProperty("keystoreType",
                  "AndroidKeyStore",
                  context, dataDirectoryName);
        } else {
          // No property is written here, so a later call with the flag set to true would select
          // AndroidKeyManager.
          keyManager = new CompatKeyManager(context, dataDirectoryName);
        }
      } catch (KeyStoreException e) {
        throw new DeviceAuthenticatorException(e);
      }

      return keyManager;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
