/*
 * Fetches the keyring list. It checks that the bundle holds the session identifier, runs the
 * inherited prepare step with the context, and returns whatever list the keyrings module builds
 * from the same parameters.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;

import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetKeyringsModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.model.Keyring;

/**
 * Request to get the keyrings.
 *
 */
public class LogicRequestRetrieveKeyrings extends AbstractLogicRequest<List<Keyring>> {

    /**
     * Retrieves the keyrings.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     * @return the list of keyrings
     */
    @Override
    public List<Keyring> process(NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        // This is checked ahead of prepare, so a missing session identifier stops the request with
        // IllegalArgumentException before any setup.
        if (!networkParameters.getBundle().containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);

        final GetKeyringsModule module = new GetKeyringsModule(context);
        return module.getKeyrings(networkParameters);
    }
}
