/*
 * Fetches one existing transaction of a kind the caller chooses. The bundle must hold the session
 * identifier, the transaction identifier and the type keys. After the inherited prepare step, the
 * type string becomes a TransactionType, and a switch builds the matching retrieve module, whose
 * result is returned. Every case passes the same parameters, so each module decides which keys it
 * reads.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.BaseBundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveAuthenticationTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveDeleteTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveRoamingTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveSignatureTransactionModule;
import morpho.ccmid.android.sdk.network.modules.RetrieveUpdateAfTransactionModule;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.TransactionType;

/**
 * Request to retrieve an existing transaction
 * 
 */
public class LogicRequestRetrieveExistingTransaction extends AbstractLogicRequest<Transaction> {

	/**
	 * Retrieves the transaction matching the given type.
	 * 
	 * @param networkParameters {@link NetworkParameter} the parameters
	 * @return {@link Transaction} the transaction
	 */
	@Override
	public Transaction process(final NetworkParameter networkParameters) throws CcmidException {
		// This is assigned from a module call in every case that reaches the return, since the
		// only other path, the default case, throws.
		Transaction transaction = null;

		final Context context = networkParameters.getContext();

		final BaseBundle bundle = networkParameters.getBundle();

		// All three keys are checked before prepare and in this order, so the exception names the
		// first missing key.
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}
		if (!bundle.containsKey("TRANSACTION_ID")) {
			throw new IllegalArgumentException("You must add the key: TRANSACTION_ID");
		}
		if (!bundle.containsKey("TRANSACTION_TYPE")) {
			throw new IllegalArgumentException("You must add the key: TRANSACTION_TYPE");
		}
		prepare(context);

		// valueOf needs the exact constant name, for example "SIGNATURE". Any other text throws
		// IllegalArgumentException, and a null string, as when the key maps to null, throws
		// NullPointerException.
		final TransactionType transactionType = TransactionType.valueOf(bundle.getString("TRANSACTION_TYPE"));
		switch (transactionType) {
			case AUTHENTICATION:
				final RetrieveAuthenticationTransactionModule moduleAuth = new RetrieveAuthenticationTransactionModule(
						context);
				transaction = moduleAuth.fetchAuthenticationTransaction(networkParameters);
				break;
			case SIGNATURE:
				final RetrieveSignatureTransactionModule signatureModule = new RetrieveSignatureTransactionModule(
						context);
				transaction = signatureModule.fetchSignatureTransaction(networkParameters);
				break;
			case ROAMING:
				final RetrieveRoamingTransactionModule roamingModule = new RetrieveRoamingTransactionModule(context);
				transaction = roamingModule.fetchRoamingTransaction(networkParameters);
				break;
			case UPDATE_AF:
				final RetrieveUpdateAfTransactionModule updateAfTransactionModule = new RetrieveUpdateAfTransactionModule(
						context);
				transaction = updateAfTransactionModule.retrieveUpdateAfTransaction(networkParameters);
				break;
			case DELETE_KEYRING:
				final RetrieveDeleteTransactionModule deleteTransactionModule = new RetrieveDeleteTransactionModule(
						context);
				transaction = deleteTransactionModule.fetchDeleteTransaction(networkParameters);
				break;
			// A TransactionType constant not listed above ends here and is reported as a
			// CcmidException rather than returned as null.
			default:
				throw new CcmidException("Not valid type");
		}
		return transaction;
	}
}
