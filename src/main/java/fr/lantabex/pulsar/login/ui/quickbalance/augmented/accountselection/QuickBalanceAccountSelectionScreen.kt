/*
 * Shows the account-selection step of the quick balance flow: a centred title, the account list, a
 * snackbar area and two full-width buttons stacked in a column. The screen only reads the
 * immutable state and forwards every user action to the event handler, so any change on screen
 * must come back as a new state. The snackbar host state is kept by the composable itself,
 * separate from the passed-in state.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountWidget

@Preview(showBackground = true, device = Devices.DEFAULT)
@Composable
private fun Preview() {
    PreviewContainer {
    }
}

@Composable
fun QuickBalanceAccountSelectionScreen(
    state: QuickBalanceState.QuickBalanceAccountSelectionState,
    eventHandler: QuickBalanceAccountSelectionEventHandler
) {
    // remember keeps the same host across recompositions, so a snackbar that is showing survives
    // state updates.
    val snackbarHostState = remember { SnackbarHostState() }
    with(state) {
        Column {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        Paddings.spacing16,
                        Paddings.spacing24,
                        Paddings.spacing16,
                        Paddings.spacing16
                    ),
                text = stringResource(R.string.k),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMMedium
            )

            // The list is composed only for IDLE or HIDE; for any other loader state nothing fills
            // the middle, so the snackbar host and buttons sit directly under the title.
            if (loaderState == LoaderState.IDLE || loaderState == LoaderState.HIDE) {
                // weight(1f, true) gives the list all leftover height, so a long list scrolls
                // inside it while the buttons stay pinned at the bottom.
                QuickBalanceAccountSelectionList(
                    modifier = Modifier.weight(1f, true),
                    state = state,
                    eventHandler = eventHandler
                )
            }

            // Placed between the list and the buttons, so snackbars raised below appear just above
            // the buttons.
            SnackbarHost(snackbarHostState)

            container {

                // Enabled only while isValidationEnabled is true, whereas the outlined button
                // below is always enabled and reports onCancel.
                buttonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Paddings.spacing16,
                            end = Paddings.spacing16,
                            top = Paddings.spacing16
                        ),
                    text = stringResource(R.string.V),
                    isEnabled = state.isValidationEnabled,
                    onClick = eventHandler::onContinue
                )

                buttonSecondaryOutlined(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.spacing16),
                    text = stringResource(R.string.P),
                    isEnabled = true,
                    onClick = eventHandler::onCancel
                )
            }
        }

        BackHandler(true) {
            eventHandler.onContinue()
        }

        // The effect is keyed on a host that never changes, so it shows the snackbar once when
        // showError becomes true; it shows again only if showError turns false and then true,
        // which makes the effect leave and re-enter composition.
        if (state.showError) {
            // Resolved here because stringResource is composable and cannot be called inside the
            // effect's coroutine.
            val errorMessage = stringResource(R.string.l)
            LaunchedEffect(snackbarHostState) {
                snackbarHostState.showSnackbar(
                    message = errorMessage
                )
            }
        }
    }
}

@Composable
private fun QuickBalanceAccountSelectionList(
    modifier: Modifier,
    state: QuickBalanceState.QuickBalanceAccountSelectionState,
    eventHandler: QuickBalanceAccountSelectionEventHandler
) {
    LazyColumn(
        modifier = modifier
    ) {
        val accountList = state.accounts
        // Items are keyed by accountId so rows keep their identity when the list changes; Compose
        // rejects duplicate keys, so accountIds must be unique. A click only calls
        // onAccountSelected, and the highlight follows item.isSelected from the next state.
        itemsIndexed(
            items = accountList,
            key = { _, item ->
                item.accountId
            }
        ) { index, item ->
            AccountWidget(
                data = item,
                isClickable = true,
                isSelected = item.isSelected,
                onClick = {
                    eventHandler.onAccountSelected(item)
                }
            )
            // Adds bottom space after the final row only, e.g. index 2 of three accounts; an empty
            // list composes no rows and no spacer.
            if (index == state.accounts.lastIndex) {
                Spacer(
                    Modifier.size(Paddings.spacing16)
                )
            }
        }
    }
}
