/*
 * Opens TransactionFilterActivity with the current filter and its parameters, then reads back the
 * chosen filter when that activity finishes. The filter goes out and comes back under the same
 * extra key, so the activity's result intent must use that key.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter

class TransactionFilterContract :
    ActivityResultContract<Pair<TransactionFilter, FilterParameters>, TransactionFilter?>() {

    override fun createIntent(
        context: Context,
        input: Pair<TransactionFilter, FilterParameters>
    ): Intent {
        return Intent(context, TransactionFilterActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_FILTER", input.first)
            putExtra("EXTRA_FILTER_PARAMETERS", input.second)
        }
    }

    /**
     * Gives null when there is no result intent, when the extra is missing or not a
     * TransactionFilter, or when resultCode is not RESULT_OK, as on a cancel.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = intent?.let {
        // From API 33 the typed getParcelableExtra is used; older versions use the deprecated
        // untyped call with an as? cast.
        val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelableExtra(
                "EXTRA_TRANSACTION_FILTER",
                TransactionFilter::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            it.getParcelableExtra("EXTRA_TRANSACTION_FILTER") as? TransactionFilter
        }

        bundle.takeIf { resultCode == RESULT_OK }
    }

}
