/*
 * Fetches the pending transactions. Once the session identifier is found in the bundle and the
 * inherited prepare step has run, a pending-transactions module turns the same parameters into the
 * list that is returned.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;

import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetPendingTransactionsModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.Transaction;

/**
 * Request to get the pending transactions.
 *
 */
public class LogicRequestRetrievePendingTransactions extends AbstractLogicRequest<List<Transaction>> {

    /**
     * Retrieves the pending transactions.
     *
     * @param networkParameters {@link NetworkParameter} the parameters
     * @return the list of pending transactions
     */
    @Override
    public List<Transaction> process(NetworkParameter networkParameters) throws CcmidException {
        final Context context = networkParameters.getContext();

        // A missing session identifier throws IllegalArgumentException before prepare runs or any
        // module is created.
        if (!networkParameters.getBundle().containsKey("APP_INSTANCE_SESSION_ID")) {
            throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
        }
        prepare(context);

        final GetPendingTransactionsModule module = new GetPendingTransactionsModule(context);
        // The list comes straight from the module, with no filtering or wrapping here.
        return module.getPendingTransactions(networkParameters);
    }
}
