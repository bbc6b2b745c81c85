/*
 * Activates a keyring: the request checks that the parameter bundle names both an application
 * instance session and a keyring, then passes the unchanged parameters to ActivateKeyringModule
 * and returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.ActivateKeyringModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestActivateKeyring extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final BaseBundle data = params.getBundle();

        // Only the presence of each key is checked, so a key mapped to null still passes; a
        // missing key throws IllegalArgumentException before prepare or any module is created.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        if (!data.containsKey("KEYRING_ID")) {
            throw new IllegalArgumentException("You must add the key: KEYRING_ID");
        }

        prepare(context);
        final ActivateKeyringModule module = new ActivateKeyringModule(context);
        module.activateKeyring(params);
        return null;
    }
}
