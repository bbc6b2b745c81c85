/*
 * Fetches one roaming transaction. It checks that the parameter bundle holds the session
 * identifier and runs the inherited prepare step. It then hands the same parameters to a roaming
 * module and returns that module's result unchanged.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetRoamingTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.RoamingTransaction;

/**
 * Request to get a roaming transaction.
 *
 */
public class LogicRequestGetRoamingTransaction extends AbstractLogicRequest<RoamingTransaction> {

    /**
     * Retrieves a roaming transaction.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     * @return {@link RoamingTransaction} the roaming transaction
     */
    @Override
    public RoamingTransaction process(NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        // The check comes before prepare, so a bundle without the session identifier fails at once
        // with IllegalArgumentException and nothing is prepared.
        if (!networkParameters.getBundle().containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);

        final GetRoamingTransactionModule module = new GetRoamingTransactionModule(context);
        return module.getRoamingTransaction(networkParameters);
    }
}
