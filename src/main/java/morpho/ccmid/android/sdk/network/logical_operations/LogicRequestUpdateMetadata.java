/*
 * Sends updated terminal metadata. The bundle must hold the session identifier and the
 * TERMINAL_METADATA key, and the metadata module then applies the update with the same parameters.
 * No prepare step runs before the module here, and nothing is returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.UpdateMetadataModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to update the metadata, without running any transaction.
 * 
 *
 */
public class LogicRequestUpdateMetadata extends AbstractLogicRequest<Void> {

    /**
     * Updates the terminal metadata.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     */
    @Override
    public Void process(final NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        final BaseBundle bundle = networkParameters.getBundle();
        // Both keys are checked before the module is built, and the IllegalArgumentException names
        // the first one missing.
        if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        if (!bundle.containsKey("TERMINAL_METADATA")) {
            throw new IllegalArgumentException("You must add the key: TERMINAL_METADATA");
        }

        final UpdateMetadataModule module = new UpdateMetadataModule(context);
        module.updateMetadata(networkParameters);
        return null;
    }
}
