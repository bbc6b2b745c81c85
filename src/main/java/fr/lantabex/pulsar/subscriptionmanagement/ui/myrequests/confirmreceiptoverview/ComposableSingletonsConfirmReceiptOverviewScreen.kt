package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptoverview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.actionButton
import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * Composable lambdas held in fields so the same instances are reused rather than rebuilt on each
 * use.
 */
object ComposableSingletonsConfirmReceiptOverviewScreenKt {
    // Trailing content of the top app bar: an action button that does nothing
    @JvmField
    val topBarActions: @Composable RowScope.() -> Unit = {
        actionButton(onDownloadClicked = {})
    }

    /**
     * The trailing slot reuses topBarActions, so the download button in this bar does nothing.
     */
    @JvmField
    val topBar: @Composable () -> Unit = {
        TopAppBarNeo(
            title = stringResource(R.string.confirm_receipt_overview_topappbar),
            trailing = topBarActions
        )
    }

    // Screen content with no-op callbacks; the padding values are not applied
    @JvmField
    val content: @Composable (PaddingValues) -> Unit = { _ ->
        confirmReceiptOverviewScreen({}, {})
    }
}
