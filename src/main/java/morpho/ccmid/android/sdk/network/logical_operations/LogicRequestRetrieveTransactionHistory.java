/*
 * Fetches transaction history pages. A PAGE entry in the bundle selects one page. Without it, a
 * first request learns the total page count, and the remaining pages are requested one at a time
 * with PAGE set to each index. Each request uses a new history module on the same parameters, and
 * pages are returned in request order.
 */
package morpho.ccmid.android.sdk.network.logical_operations;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GetTransactionHistoryResponseModule;
import morpho.ccmid.android.sdk.network.responses.HistoryPageResponse;
import morpho.ccmid.api.error.exceptions.CcmidException;

/**
 * Request to get a transaction history.
 * 
 */
public class LogicRequestRetrieveTransactionHistory extends AbstractLogicRequest<List<HistoryPageResponse>> {

	/**
	 * Retrieves the transaction history pages: all of them if no page is given, else only that page.
	 * 
	 * @param networkParameters {@link NetworkParameter} the parameters
	 * @return List<HistoryPageResponse>
	 */
	@Override
	public List<HistoryPageResponse> process(final NetworkParameter networkParameters) throws CcmidException {

		final Context context = networkParameters.getContext();

		final Bundle bundle = networkParameters.getBundle();
		if (!bundle.containsKey("APP_INSTANCE_SESSION_ID")) {
			throw new IllegalArgumentException("You must add the key: APP_INSTANCE_SESSION_ID");
		}

		List<HistoryPageResponse> listPage = new ArrayList<HistoryPageResponse>();
		prepare(context);
		// The value -1 means no page was requested and selects the fetch-all branch, so a caller
		// who passes -1 explicitly gets the same result.
		int page = -1;
		boolean sortDescending = false;
		if (bundle.containsKey("PAGE")) {
			page = bundle.getInt("PAGE");
		}
		if (bundle.containsKey("SORT_DESCENDING")) {
			sortDescending = bundle.getBoolean("SORT_DESCENDING");
		}

		if (page == -1) // retrieve first page, to get total value pages
		{
			final HistoryPageResponse myRequest = new GetTransactionHistoryResponseModule(context).getTransactionHistory(networkParameters);
			final int pages = myRequest.getTotalPages();

			// Worked case: with a total of 3, this first page is kept and the loop then asks for
			// pages 1 and 2, giving three entries. With a total of 0, an empty list is returned.
			if (pages > 0) {
				listPage.add(myRequest);
			}
			if (pages > 1) {
				int i = 1;
				while (i < pages) {
					// PAGE is written into the parameters' bundle on each pass and is not removed
					// after the loop ends.
					networkParameters.getBundle().putInt("PAGE", i);
					listPage.add(new GetTransactionHistoryResponseModule(context).getTransactionHistory(networkParameters));
					i++;
				}
			}

		} else {
			// The resolved values are written back, so a missing SORT_DESCENDING reaches the
			// module as false.
			bundle.putBoolean("SORT_DESCENDING", sortDescending);
			bundle.putInt("PAGE", page);
			networkParameters.setBundle(bundle);
			listPage.add(new GetTransactionHistoryResponseModule(context).getTransactionHistory(networkParameters));
		}

		return listPage;
	}

}
