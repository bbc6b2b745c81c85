/*
 * Creates an application instance in two locked steps: GenerateAppInstanceKeyPairModule returns a
 * bundle, that bundle replaces the one in params, and CreateApplicationInstanceModule sends its
 * request from params.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.CreateApplicationInstanceModule;
import morpho.ccmid.android.sdk.network.modules.GenerateAppInstanceKeyPairModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

public class LogicRequestCreateApplicationInstance extends AbstractLogicRequest<Void> {

    @Override
    public Void process(NetworkParameter params) throws CcmidException {
        // No key is checked before the lock is taken; the static SYNC_LOCK keeps key generation
        // and creation from interleaving with activation or terminal authentication.
        synchronized (SYNC_LOCK) {
            final Context context = params.getContext();

            prepare(context);
            final GenerateAppInstanceKeyPairModule genModule = new GenerateAppInstanceKeyPairModule(context);
            final Bundle genData = genModule.generateAppInstanceKeyPair(params);
            // The caller's original entries are not merged back, so params carries only the key
            // pair bundle into the create step and still holds it after return.
            params.setBundle(genData);
            final CreateApplicationInstanceModule createModule = new CreateApplicationInstanceModule(context);
            createModule.sendRequest(params);
            return null;
        }
    }
}
