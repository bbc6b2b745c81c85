/*
 * Runs the rooted-device check through CheckDeviceRootedModule once the bundle holds a session id;
 * whatever checkDeviceRooted returns is discarded, and the method itself always returns null.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CheckDeviceRootedModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestCheckDeviceRooted extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        final Context context = params.getContext();
        final Bundle data = params.getBundle();

        // The key check precedes prepare, so a bundle without a session id fails with
        // IllegalArgumentException before any module exists.
        if (!data.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }

        prepare(context);
        new CheckDeviceRootedModule(context).checkDeviceRooted(params);
        return null;
    }
}
