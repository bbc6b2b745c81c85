/*
 * Holds Compose lambdas as singleton values, so each lambda instance is built once, when the
 * object is first used, and is then reused wherever it is referenced. One lambda draws a section
 * header, and the other renders an account widget from fixed sample data for previews.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.compose.ui.ContainerHeader
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedCardDetails
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol

/**
 * Has no members of its own, only the nested per-widget object.
 */
internal object ComposableSingletons {

    /**
     * titleLambda shows a ContainerHeader labelled with R.string.O2, the same resource the
     * SETTINGS state type uses as its title. previewLambda ignores its PaddingValues argument and
     * passes AccountWidget one sample account with negative balances and two attached cards,
     * marked unselected, with a PRO relation context. Its click handler does nothing and
     * isClickable is false, so the preview stays static.
     */
    internal object AccountWidgetComposableLambdas {
        // region lambda
        internal val titleLambda: @Composable () -> Unit = {
            ContainerHeader(
                label = stringResource(R.string.O2)
            )
        }
        //endregion

        //region Preview lambda
        internal val previewLambda: @Composable (PaddingValues) -> Unit = {
            AccountWidget(
                data = AugmentedAccountDetails(
                    "1",
                    "",
                    "Example Bank",
                    "",
                    "Compte joint",
                    "AXABFR",
                    "7fc67931-e08f-5d13-b870-02cb13269c0d",
                    "Claude ou Alex Martin",
                    Amount(-359.47, CurrencySymbol.EUROS.code),
                    Amount(-39.47, CurrencySymbol.EUROS.code),
                    Amount(-59.47, CurrencySymbol.EUROS.code),
                    cards = listOf(
                        AugmentedCardDetails(
                            "01",
                            "03",
                            "xxxx 1173",
                            "Visa Premier",
                            "Alex Martin",
                            Amount(-347.9, CurrencySymbol.EUROS.code)
                        ),
                        AugmentedCardDetails(
                            "01",
                            "01",
                            "xxxx 0983",
                            "Visa Classic",
                            "Alex Martin",
                            Amount(-451.10, CurrencySymbol.EUROS.code)
                        )
                    ),
                    relationContext = AccountRelationContext.PRO,
                    isSelected = false
                ),
                onClick = { },
                isClickable = false
            )
        }
        //endregion
    }
}
