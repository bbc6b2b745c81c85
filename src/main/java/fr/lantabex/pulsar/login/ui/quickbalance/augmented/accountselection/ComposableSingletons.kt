/*
 * Holds two composable lambdas created once as object properties, so each read returns the same
 * instance: one draws the account selection screen with fixed state, the other its top app bar.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState

internal object ComposableSingletons {

    /**
     * The padding argument is ignored; the state carries no accounts, and the anonymous handler
     * overrides no members.
     */
    val screenLambda: @Composable (PaddingValues) -> Unit =
        {
            QuickBalanceAccountSelectionScreen(
                QuickBalanceState.QuickBalanceAccountSelectionState(emptyList(), false),
                object : QuickBalanceAccountSelectionEventHandler {}
            )
        }

    /**
     * The title string is looked up from resources each time this lambda is composed.
     */
    val containerLambda: @Composable () -> Unit = {
        TopAppBarNeo(
            stringResource(R.string.quick_balance_account_selection_title),
        )
    }
}
