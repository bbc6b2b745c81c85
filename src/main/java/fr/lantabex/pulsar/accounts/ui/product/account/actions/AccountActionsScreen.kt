/*
 * Shows an account's available actions as a scrolling list built from AccountActionsState, one row
 * per ActionEntry. Each row gets the entry's resolved title and enabled flag, and a tap lambda
 * that passes the entry's id to the ActionCallback function for its ActionType. Entries of types
 * not handled below draw no row but still get a divider. A single spacer closes the list. A
 * preview renders three sample entries with callbacks that do nothing.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.ui.simpleItem
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

@Composable
fun AccountActionsScreen(state: AccountActionsState, actionCallback: ActionCallback) {
    Container {
        // Read once per composition and shared by every row's resolveString call, which needs a
        // Context to turn the title into text.
        val context = LocalContext.current
        // The interop connection lets this list take part in nested scrolling with a View-based
        // scrolling parent.
        LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            items(state.actions) { actionEntry ->
                when (actionEntry.action) {
                    ActionType.RIB_IBAN -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            actionCallback.goToRibIban(actionEntry.id)
                        }
                    }
                    ActionType.TRANSFER_FROM -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            // Passing true opens transfer creation with this account as the
                            // source, matching the isTransferFrom parameter.
                            actionCallback.goToTransferCreation(actionEntry.id, true)
                        }
                    }
                    ActionType.TRANSFER_TO -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            // Passing false opens the same transfer creation flow, with this
                            // account as the destination instead.
                            actionCallback.goToTransferCreation(actionEntry.id, false)
                        }
                    }
                    ActionType.CONTRACT_LABEL_EDITION -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            actionCallback.goToContractLabelEdition(actionEntry.id)
                        }
                    }
                    ActionType.BALANCE_EVOLUTION -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            // A BALANCE_EVOLUTION entry is routed to goToTracking. No callback is
                            // named after balance evolution.
                            actionCallback.goToTracking(actionEntry.id)
                        }
                    }
                    ActionType.DOWNLOAD_HISTORY -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            actionCallback.goToHistoryDownload(actionEntry.id)
                        }
                    }
                    ActionType.DOCUMENTS -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            actionCallback.goToDocuments(actionEntry.id)
                        }
                    }
                    ActionType.DIRECT_DEBIT -> {
                        simpleItem(
                            actionEntry.title.resolveString(context),
                            actionEntry.isEnabled
                        ) {
                            actionCallback.goToDirectDebit(actionEntry.id)
                        }
                    }
                    else -> {}
                }
                // This sits outside the when, so it runs for every entry, including else-branch
                // ones that drew no row. Two such entries in a row give two adjacent dividers.
                defaultDivider()
            }

            // Added once after all entries, so the list always ends with 8 dp of space, even when
            // state.actions is empty.
            item {
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Two sample entries are enabled and TRANSFER_TO is disabled. The first id is "accountId" and
    // the other two are "accountCoreId".
    AccountActionsScreen(
        AccountActionsState(
            listOf(
                ActionEntry(
                    ActionType.RIB_IBAN,
                    "accountId",
                    fromResources(R.string.account_actions_rib_iban),
                    true
                ),
                ActionEntry(
                    ActionType.TRANSFER_FROM,
                    "accountCoreId",
                    fromResources(R.string.account_actions_transfer_from),
                    true
                ),
                ActionEntry(
                    ActionType.TRANSFER_TO,
                    "accountCoreId",
                    fromResources(R.string.account_actions_transfer_to),
                    false
                )
            )
        ),
        object : ActionCallback {
            // ActionCallback exposes function-typed properties rather than methods, so the preview
            // overrides each one with an empty lambda, and taps in the preview do nothing.
            override val goToRibIban: (accountCoreId: String) -> Unit = {}
            override val goToDocuments: (accountCoreId: String) -> Unit = {}
            override val goToDirectDebit: (accountCoreId: String) -> Unit = {}
            override val goToTransferCreation: (accountCoreId: String, isTransferFrom: Boolean) -> Unit =
                { _, _, -> }
            override val goToContractLabelEdition: (accountCoreId: String) -> Unit = {}
            override val goToTracking: (accountCoreId: String) -> Unit = {}
            override val goToHistoryDownload: (accountCoreId: String) -> Unit = {}
        }
    )
}
