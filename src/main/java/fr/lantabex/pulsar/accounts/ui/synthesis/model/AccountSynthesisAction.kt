/*
 * Models each outcome of acting on an account synthesis entry as one variant of a sealed class, so
 * a `when` over it must cover every variant or fall back to else. Each variant carries the shared
 * id plus only the extra data its destination needs, such as an entity code, contract id or
 * optional title. Variants are data classes, so two actions with equal fields compare equal.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.sdk.ui.MessageOptions

sealed class AccountSynthesisAction {
    /**
     * Abstract, so every variant must supply it and handlers can read it without first matching
     * the subtype.
     */
    abstract val id: String

    data class None(override val id: String) : AccountSynthesisAction()

    data class OpenAccountDetails(override val id: String) : AccountSynthesisAction()
    data class OpenOverview(override val id: String) : AccountSynthesisAction()

    data class CurrencyAccount(override val id: String) : AccountSynthesisAction()

    data class OpenMortgageWebview(override val id: String, val entityCode: String, val title: String?) : AccountSynthesisAction()

    data class OpenBpceFactor(override val id: String, val title: String?) : AccountSynthesisAction()

    data class OpenNativePersonalLoan(override val id: String) : AccountSynthesisAction()

    data class OpenBPCEPersonalLoanWebview(override val id: String) : AccountSynthesisAction()

    data class OpenRevolvingCreditWebview(override val id: String, val contractId: String, val title: String?) : AccountSynthesisAction()

    data class OpenNativeMortgage(override val id: String, val entityCode: String) : AccountSynthesisAction()

    data class OpenFundingAccountDetails(override val id: String, val title: String?) : AccountSynthesisAction()

    data class OpenFinancialInvestmentWebview(override val id: String, val title: String?) : AccountSynthesisAction()

    data class ShowCurrencyAccountDialog(override val id: String, val messageOptions: MessageOptions) : AccountSynthesisAction()

    data class ShowAggregationDialog(override val id: String, val error: AggregationErrorUIModel) : AccountSynthesisAction()
}
