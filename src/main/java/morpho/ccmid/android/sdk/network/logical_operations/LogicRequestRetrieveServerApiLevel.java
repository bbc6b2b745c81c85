package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.RetrieveServerApiLevelModule;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to obtain the server's API level.
 * 
 */
public class LogicRequestRetrieveServerApiLevel extends AbstractLogicRequest<Integer> {

	/**
	 * Executes a get server API level
	 * 
	 * @param networkParameters {@link NetworkParameter} the parameters
	 * @return Integer the server's API level as an integer
	 */
	@Override
	public Integer process(final NetworkParameter networkParameters) throws CcmidException {
		// Unlike the other requests, this one checks no bundle keys and never calls prepare.
		final Context context = networkParameters.getContext();

		final RetrieveServerApiLevelModule moduleServerApiLevel = new RetrieveServerApiLevelModule(context);

		final Bundle data = moduleServerApiLevel.fetchServerApiLevel(networkParameters);

		// getInt returns 0 when the key is absent, so a missing level reads as level 0.
		return data.getInt("SERVER_API_LEVEL");
	}
}
