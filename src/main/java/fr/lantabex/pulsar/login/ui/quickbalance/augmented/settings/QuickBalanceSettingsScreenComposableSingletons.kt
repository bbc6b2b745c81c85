/*
 * Holds composable lambdas as stored values, so each is created once and the same instance is
 * reused wherever it is passed. Three are item bodies for the settings lazy list: a header with a
 * divider, a fixed account widget and a description. One draws the top app bar, and one renders
 * the whole screen for previews. They share no state, but they read string resources and theme
 * values when composed, so they need a composition with the app theme in place.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountWidget
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails

object QuickBalanceSettingsScreenComposableSingletons {

    /**
     * The divider sits 8 below the title, separating the header from the items that follow.
     */
    val settingsTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quick_balance_settings_header),
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                ),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.titleMMedium,
        )
        defaultDivider(
            modifier = Modifier.padding(top = Paddings.spacing8)
        )
    }

    /**
     * Uses default account details with a no-op onClick, so a tap does nothing.
     */
    val accountWidgetLambda: @Composable LazyItemScope.() -> Unit = {
        AccountWidget(
            data = AugmentedAccountDetails(),
            isSelected = false,
            isClickable = false,
            onClick = {},
        )
    }

    val settingsDescriptionLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quick_balance_settings_description),
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing8,
                    end = Paddings.spacing16,
                ),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.bodyMRegular,
        )
    }

    val containerLambda: @Composable () -> Unit = {
        TopAppBarNeo(stringResource(R.string.quick_balance_settings_top_bar_title))
    }

    /**
     * Ignores its padding argument. It builds the screen with an empty account list and a handler
     * that overrides nothing, so events fall to the interface's own members.
     */
    val previewLambda: @Composable (paddingValues: PaddingValues) -> Unit = {
        QuickBalanceSettingsScreen(
            QuickBalanceState.QuickBalanceSettingsState(
                emptyList(),
                true,
            ),
            object : QuickBalanceSettingsEventHandler {},
        )
    }
}
