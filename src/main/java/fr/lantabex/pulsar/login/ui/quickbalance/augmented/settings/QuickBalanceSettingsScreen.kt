/*
 * Renders the quick balance settings as one lazy column built from a QuickBalanceSettingsState and
 * forwards every user action to a QuickBalanceSettingsEventHandler. The screen only reads the
 * state: switches and the button report intent through the handler, and new values appear only
 * when the caller supplies a new state. The items come in a fixed order: an intro text with the
 * memorize switch, the display section, a title, then a loading placeholder, a description or one
 * widget per account, and finally the account selection button.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.ButtonIcon
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.ui.simpleSwitchNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountWidget

/**
 * With an empty list and IDLE, this shows the description and a disabled button.
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun Preview() {
    Container({}) {
        QuickBalanceSettingsScreen(
            eventHandler = object : QuickBalanceSettingsEventHandler {
                override fun onAccountSelectionRequested() = Unit
                override fun onMemorizeUserRequested() = Unit
                override fun setQuickBalanceDisplayed(isVisible: Boolean) = Unit
            },
            state = QuickBalanceState.QuickBalanceSettingsState(
                isActionQuickBalanceActivated = true,
                isQuickBalanceActivated = true,
                isQuickBalanceDisplayed = true,
                accounts = emptyList(),
                loaderState = LoaderState.IDLE
            )
        )
    }
}

@Composable
fun QuickBalanceSettingsScreen(
    state: QuickBalanceState.QuickBalanceSettingsState,
    eventHandler: QuickBalanceSettingsEventHandler
) {
    // Only LOADING counts as loading. IDLE and any other state show the accounts or the
    // description.
    val shimmering = state.loaderState == LoaderState.LOADING

    LazyColumn {
        // This one flag drives both the description branch and the button's enabled flag; while
        // loading with an empty list, the placeholder shows and the button is still disabled.
        val hasNoAccount = state.accounts.isEmpty()

        item {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing24,
                        end = Paddings.spacing16
                    ),
                text = stringResource(
                    id = R.string.n
                ),
                textAlign = TextAlign.Center
            )
            // The new checked value is dropped and only onMemorizeUserRequested is called, so the
            // switch moves only if the caller updates isActionQuickBalanceActivated; it is always
            // enabled.
            simpleSwitchNeo(
                label = stringResource(R.string.r),
                checked = state.isActionQuickBalanceActivated,
                onCheckedChange = {
                    eventHandler.onMemorizeUserRequested()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.spacing16)
                    .padding(top = Paddings.spacing16),
                enabled = true
            )
        }

        item {
            Text(
                modifier = Modifier.padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                ),
                text = stringResource(R.string.p),
                style = MaterialTheme.typography.titleMMedium,
                color = MaterialTheme.colorScheme.textRegular
            )
            defaultDivider(Modifier.padding(top = Paddings.spacing8))

            // Unlike the first switch, this one passes the new value on, and it is locked while
            // isQuickBalanceActivated is false, still showing isQuickBalanceDisplayed.
            simpleSwitchNeo(
                label = stringResource(R.string.q),
                checked = state.isQuickBalanceDisplayed,
                onCheckedChange = {
                    eventHandler.setQuickBalanceDisplayed(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.spacing16)
                    .padding(top = Paddings.spacing8),
                enabled = state.isQuickBalanceActivated
            )
        }

        item {
            // The title is drawn by a shared lambda called with this item scope, so it keeps its
            // place between the display section and the account area.
            QuickBalanceSettingsScreenComposableSingletons.settingsTitleLambda(this)
        }

        // Loading takes precedence over the list: with LOADING and three accounts, only the single
        // placeholder item shows.
        if (shimmering) {
            item {
                QuickBalanceSettingsScreenComposableSingletons.accountWidgetLambda(this)
            }
        } else if (hasNoAccount) {
            item {
                QuickBalanceSettingsScreenComposableSingletons.settingsDescriptionLambda(this)
            }
        } else {
            // Keying by accountId keeps each row's identity when the list changes; two accounts
            // with the same accountId would make LazyColumn throw on duplicate keys.
            items(
                state.accounts,
                key = { it.accountId }
            ) {
                // Rows are display only here: not clickable, never selected and with an empty
                // click handler.
                AccountWidget(
                    data = it,
                    onClick = {},
                    isClickable = false,
                    isSelected = false
                )
            }
        }

        item {
            // Enabled whenever at least one account is present, whatever the loader state; an
            // empty list disables it.
            buttonSecondaryOutlined(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                text = stringResource(id = R.string.O),
                isEnabled = hasNoAccount.not(),
                icon = ButtonIcon(painterResource(R.drawable.h)),
                onClick = { eventHandler.onAccountSelectionRequested() }
            )
        }
    }
}
