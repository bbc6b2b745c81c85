/*
 * Decides what happens when the user taps an account or card on the synthesis screen, based on the
 * account's aggregation state, its family and sub-family, and feature flags read from
 * PulsarConfiguration. resolveAction tests conditions in a fixed order and hands off to one
 * private helper per product kind; most helpers fall back to OpenOverview when a flag or field is
 * missing. resolveCardClickAction applies a shorter rule set to cards. Both public methods send
 * sync errors through messageForErrorCode, which turns an AggregationErrorCode into dialog text
 * and button actions. The class keeps no state beyond the configuration, so calls can come in any
 * order.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isBpceFactorEnabled
import fr.lantabex.pulsar.accounts.configuration.isBpceLeaseCbmEnabled
import fr.lantabex.pulsar.accounts.configuration.isBpcePersonalLoanEnabled
import fr.lantabex.pulsar.accounts.configuration.isClassicViewEnabled
import fr.lantabex.pulsar.accounts.configuration.isMarketplaceEnabled
import fr.lantabex.pulsar.accounts.configuration.isMortgageDetailEnabled
import fr.lantabex.pulsar.accounts.configuration.isMortgageRedirectionEnabled
import fr.lantabex.pulsar.accounts.configuration.isPersonalLoanAvailable
import fr.lantabex.pulsar.accounts.configuration.isProFundingDetailsAvailable
import fr.lantabex.pulsar.accounts.configuration.isProTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isRevolvingCreditRedirectionEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionListEnabled
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorAction
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorUIModel
import fr.lantabex.pulsar.accounts.ui.synthesis.model.CardClickAction
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.CardSource
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isDegradedSynthesis
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * The only field is the configuration, which every flag check reads, so the same account and
 * configuration always resolve to the same action.
 */
class SynthesisActionHelper(private val configuration: PulsarConfiguration) {

    /**
     * The first matching branch wins, so the order of the checks decides the action: an aggregated
     * mortgage goes to aggregationAction and never reaches mortgageAction.
     */
    fun resolveAction(
        account: Account,
        syncErrorCode: AggregationErrorCode?
    ): AccountSynthesisAction = when {
        // Aggregation is tested before any product type, so every aggregated account, whatever its
        // family, gets a dialog, the details screen or None.
        account.isAggregated -> aggregationAction(account, syncErrorCode)
        // Sub-family checks come before family checks, so a sub-family match takes priority over
        // any family-based branch below it.
        account.subFamily.type == AccountSubFamilyType.CREDIT_IMMOBILIER -> mortgageAction(account)
        account.subFamily.type == AccountSubFamilyType.CREDIT_CONSOMMATION ||
        account.subFamily.type == AccountSubFamilyType.CREDIT_SPECIFIQUE_PRO -> personalLoanAction(account)
        account.subFamily.type == AccountSubFamilyType.COMPTE_EN_DEVISE -> currencyAccountAction(account)
        account.family.type == AccountFamilyType.CREDIT_RENOUVELABLE -> revolvingCreditAction(account)
        account.family.type == AccountFamilyType.PLACEMENT_FINANCIER -> placementAction(account)
        account.family.type == AccountFamilyType.FINANCEMENTS -> financingAction(account)
        // Reached only when no product rule above matched. Any other account falls through to
        // OpenOverview.
        account.isCurrentOrSavings -> synthesisStateAction(account)
        else -> AccountSynthesisAction.OpenOverview(account.id)
    }

    /**
     * A pending sync error takes priority over the transaction list. A null code and NONE both
     * count as no error.
     */
    fun resolveCardClickAction(
        card: Card,
        syncErrorCode: AggregationErrorCode?
    ): CardClickAction = when {
        syncErrorCode != null && syncErrorCode != AggregationErrorCode.NONE ->
            CardClickAction.ShowAggregationDialog(card.cardId, messageForErrorCode(syncErrorCode))

        // The transaction list needs a non-empty pfmId and the global transaction-list flag. The
        // CardSource is built entirely from the card's own fields.
        !card.pfmId.isNullOrEmpty() && configuration.isTransactionListEnabled ->
            CardClickAction.OpenTransactions(
                card.cardId,
                CardSource(card.cardId, card.pfmId, card.aggregated, card.isActive)
            )

        else -> CardClickAction.None(card.cardId)
    }

    /**
     * The elvis operator only replaces null, so an empty producerContractId is returned as is
     * rather than the id.
     */
    private fun resolveAccountName(account: Account): String =
        account.producerContractId ?: account.id

    /**
     * Callers compare the length with 0, which rejects a null and an empty producerContractId the
     * same way.
     */
    private fun accountNameOrEmpty(account: Account): String =
        account.producerContractId ?: ""

    /**
     * True only for an account that is neither aggregated nor excluded from PFM.
     */
    private fun isPlainManualAccount(account: Account): Boolean =
        !account.isAggregated && !account.isPfmExcluded

    /**
     * All three conditions must hold: the global flag, a non-empty pfmId, and a private account or
     * a pro account with the pro flag on. For example, a pro account with a pfmId but
     * isProTransactionEnabled off gives false.
     */
    private fun isTransactionListEnabled(account: Account): Boolean {
        // A private account qualifies on its own. A pro account also needs the pro transaction
        // flag.
        val isPrivateOrPro = account.isPrivate ||
            (configuration.isProTransactionEnabled && account.isPro)
        return configuration.isTransactionListEnabled &&
            !account.pfmId.isNullOrEmpty() &&
            isPrivateOrPro
    }

    /**
     * Unlike the other helpers, the fallback here is None rather than OpenOverview, so an
     * aggregated account with neither an error dialog nor a transaction list opens no screen.
     */
    private fun aggregationAction(
        account: Account,
        syncErrorCode: AggregationErrorCode?
    ): AccountSynthesisAction = when {
        // The error dialog is checked first, so while an error is reported it hides the details
        // screen even when the transaction list is available.
        needsAggregationDialog(account, syncErrorCode) ->
            AccountSynthesisAction.ShowAggregationDialog(
                id = account.id,
                error = messageForErrorCode(syncErrorCode)
            )
        isTransactionListEnabled(account) -> AccountSynthesisAction.OpenAccountDetails(account.id)
        else -> AccountSynthesisAction.None(account.id)
    }

    /**
     * Chooses between the two synthesis modes. The augmented mode checks the account itself, while
     * the classic mode checks only configuration.
     */
    private fun synthesisStateAction(account: Account): AccountSynthesisAction {
        // Both the classic-view flag and the CLASSIC_TRANSACTION_LIST feature must be on.
        val classicDetails = configuration.isClassicViewEnabled &&
            configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_TRANSACTION_LIST)
        return when {
            // In augmented mode the account must also pass isTransactionListEnabled, so a current
            // account without a pfmId opens the overview.
            configuration.isAugmentedSynthesis() && isTransactionListEnabled(account) ->
                AccountSynthesisAction.OpenAccountDetails(account.id)
            // No pfmId is needed here. Any current or savings account opens details when
            // classicDetails is true.
            configuration.isClassicSynthesis() && classicDetails ->
                AccountSynthesisAction.OpenAccountDetails(account.id)
            else -> AccountSynthesisAction.OpenOverview(account.id)
        }
    }

    /**
     * A plain manual account always opens the currency screen. An aggregated or PFM-excluded
     * account needs FOREIGN_CURRENCY_DETAILS; without it, a dialog is shown instead.
     */
    private fun currencyAccountAction(account: Account): AccountSynthesisAction =
        if (isPlainManualAccount(account) ||
            configuration.isFeatureEnabled(AccountsFeatures.FOREIGN_CURRENCY_DETAILS)
        ) {
            AccountSynthesisAction.CurrencyAccount(account.id)
        } else {
            // The dialog takes the account id and a fixed set of message options, so it is the
            // same for every account that reaches this branch.
            AccountSynthesisAction.ShowCurrencyAccountDialog(
                id = account.id,
                messageOptions = MessageOptions(
                    title = fromResources(R.string.v2),
                    message = fromResources(R.string.x2),
                    illustration = R.drawable.H
                )
            )
        }

    /**
     * Securities and some life insurance sub-families open the investment webview. A PEA cash
     * account can open details. Everything else opens the overview.
     */
    private fun placementAction(account: Account): AccountSynthesisAction {
        val isTitleAccount = account.subFamily.type in listOf(
            AccountSubFamilyType.COMPTE_TITRE,
            AccountSubFamilyType.PEA,
            AccountSubFamilyType.ASSURANCE_VIE_ETNA,
            AccountSubFamilyType.ASSURANCE_VIE_CIA
        )
        // A life insurance account qualifies only when the user is its holder. It also needs
        // a subscription date, which is checked below.
        val isSignatureAccount = account.subFamily.type == AccountSubFamilyType.ASSURANCE_VIE &&
            account.isHolder
        // The marketplace needs its flag, a non-empty id and a non-aggregated account, whichever
        // sub-family matched.
        val isMarketPlaceAvailable = configuration.isMarketplaceEnabled &&
            account.id.isNotEmpty() &&
            !account.isAggregated

        // A title account needs only the marketplace conditions. For example, an ASSURANCE_VIE
        // account held by the user but with a null subscriptionDate skips the webview and is then
        // tested against the PEA cash branch.
        return when {
            (isTitleAccount || (isSignatureAccount && account.subscriptionDate != null)) &&
                isMarketPlaceAvailable ->
                AccountSynthesisAction.OpenFinancialInvestmentWebview(
                    id = account.id,
                    title = account.contractLabel
                )
            // This path applies only in augmented synthesis and needs the same pfmId and global
            // flag as the transaction list.
            account.subFamily.type == AccountSubFamilyType.COMPTE_NUMERAIRE_PEA &&
                !account.pfmId.isNullOrEmpty() &&
                configuration.isTransactionListEnabled &&
                configuration.isAugmentedSynthesis() ->
                AccountSynthesisAction.OpenAccountDetails(account.id)
            else -> AccountSynthesisAction.OpenOverview(account.id)
        }
    }

    /**
     * Both financing branches pass producerContractId as the id, not account.id.
     */
    private fun financingAction(account: Account): AccountSynthesisAction = when {
        // The leasing branch needs a subscription date, a non-empty producerContractId and its
        // flag. If any is missing, the account opens the overview.
        account.subFamily.type == AccountSubFamilyType.CREDIT_BAIL_MOBILIER_IMMOBILIER &&
            account.subscriptionDate != null &&
            accountNameOrEmpty(account).length > 0 &&
            configuration.isBpceLeaseCbmEnabled ->
            AccountSynthesisAction.OpenFundingAccountDetails(
                id = accountNameOrEmpty(account),
                title = account.contractLabel
            )
        // Only the sub-family and the flag are checked here, so the id passed is an empty string
        // when producerContractId is null.
        account.subFamily.type == AccountSubFamilyType.FLASH_FACTURES &&
            configuration.isBpceFactorEnabled ->
            AccountSynthesisAction.OpenBpceFactor(
                id = accountNameOrEmpty(account),
                title = account.contractLabel
            )
        else -> AccountSynthesisAction.OpenOverview(account.id)
    }

    /**
     * A blank id or entity code, or an aggregated account, goes straight to the overview before
     * any flag is read.
     */
    private fun mortgageAction(account: Account): AccountSynthesisAction = when {
        account.id.isEmpty() ||
            account.entityCode.isEmpty() ||
            account.isAggregated ->
            AccountSynthesisAction.OpenOverview(account.id)

        // The redirection flag is checked before the detail flag, so when both are on the webview
        // is used and the native screen is never reached.
        configuration.isMortgageRedirectionEnabled ->
            AccountSynthesisAction.OpenMortgageWebview(
                id = account.id,
                entityCode = account.entityCode,
                title = account.contractLabel
            )

        configuration.isMortgageDetailEnabled ->
            AccountSynthesisAction.OpenNativeMortgage(
                id = account.id,
                entityCode = account.entityCode
            )

        else -> AccountSynthesisAction.OpenOverview(account.id)
    }

    /**
     * Shared by consumer and pro-specific loans. The same guard as for mortgages comes first.
     */
    private fun personalLoanAction(account: Account): AccountSynthesisAction = when {
        account.id.isEmpty() ||
            account.entityCode.isEmpty() ||
            account.isAggregated ->
            AccountSynthesisAction.OpenOverview(account.id)

        // The webview needs a subscription date. It is given producerContractId, or the account id
        // when that is null.
        account.subscriptionDate != null &&
            configuration.isBpcePersonalLoanEnabled ->
            AccountSynthesisAction.OpenBPCEPersonalLoanWebview(resolveAccountName(account))

        // The native screen is keyed by uniqueId rather than id. Either per-sub-family
        // availability check is enough.
        configuration.isPersonalLoanAvailable(account.subFamily.type) ||
            configuration.isProFundingDetailsAvailable(account.subFamily.type) ->
            AccountSynthesisAction.OpenNativePersonalLoan(account.uniqueId)

        else -> AccountSynthesisAction.OpenOverview(account.id)
    }

    /**
     * The contractId argument receives producerContractId, not account.entityCode. It must be
     * non-empty.
     */
    private fun revolvingCreditAction(account: Account): AccountSynthesisAction = when {
        // Aggregated accounts never redirect, whatever the flag says.
        !account.isAggregated &&
            configuration.isRevolvingCreditRedirectionEnabled &&
            accountNameOrEmpty(account).length > 0 ->
            AccountSynthesisAction.OpenRevolvingCreditWebview(
                id = account.id,
                contractId = accountNameOrEmpty(account),
                title = account.contractLabel
            )

        else -> AccountSynthesisAction.OpenOverview(account.id)
    }

    /**
     * The dialog is never shown in degraded synthesis. In that mode, aggregationAction moves on to
     * the transaction-list check even when an error is reported.
     */
    private fun needsAggregationDialog(
        account: Account,
        syncErrorCode: AggregationErrorCode?
    ): Boolean = account.isAggregated &&
        syncErrorCode != null &&
        syncErrorCode != AggregationErrorCode.NONE &&
        !configuration.isDegradedSynthesis()

    /**
     * Nine codes have their own model. Null, NONE and any other code fall into the else branch.
     */
    private fun messageForErrorCode(errorCode: AggregationErrorCode?): AggregationErrorUIModel =
        when (errorCode) {
            // Closing the dialog is the main button. Going to transactions is offered as the
            // secondary choice.
            AggregationErrorCode.USER_INTERACTION_NEEDED -> AggregationErrorUIModel(
                title = fromResources(R.string.L),
                message = fromResources(R.string.l5),
                primaryLabel = fromResources(R.string.Q6),
                primaryAction = AggregationErrorAction.CLOSE_DIALOG,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            // Authentication failures lead first to the more-information action. The secondary
            // button goes to transactions.
            AggregationErrorCode.AUTHENTICATION_FAILED -> AggregationErrorUIModel(
                title = fromResources(R.string.M),
                message = fromResources(R.string.c5),
                primaryLabel = fromResources(R.string.S6),
                primaryAction = AggregationErrorAction.GO_TO_MORE_INFORMATION,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            // This case and the default reverse the usual layout: transactions is the primary
            // action and closing the dialog is secondary.
            AggregationErrorCode.INACTIVE_CONNECTION -> AggregationErrorUIModel(
                title = fromResources(R.string.O),
                message = fromResources(R.string.e5),
                primaryLabel = fromResources(R.string.i5),
                primaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS,
                secondaryText = fromResources(R.string.U6),
                secondaryAction = AggregationErrorAction.CLOSE_DIALOG
            )

            // ADDITIONAL_INFORMATION_NEEDED, SCA_REQUIRED and DECOUPLED share the title and both
            // actions, and differ only in the message.
            AggregationErrorCode.ADDITIONAL_INFORMATION_NEEDED -> AggregationErrorUIModel(
                title = fromResources(R.string.L),
                message = fromResources(R.string.b5),
                primaryLabel = fromResources(R.string.f5),
                primaryAction = AggregationErrorAction.GO_TO_MORE_INFORMATION,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            // Same buttons and actions as USER_INTERACTION_NEEDED, with its own title and message.
            AggregationErrorCode.PASSWORD_EXPIRED -> AggregationErrorUIModel(
                title = fromResources(R.string.N),
                message = fromResources(R.string.g5),
                primaryLabel = fromResources(R.string.Q6),
                primaryAction = AggregationErrorAction.CLOSE_DIALOG,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            // A temporary outage only offers closing, with transactions as the secondary choice.
            AggregationErrorCode.TEMPORARILY_UNAVAILABLE -> AggregationErrorUIModel(
                title = fromResources(R.string.P),
                message = fromResources(R.string.j5),
                primaryLabel = fromResources(R.string.Q6),
                primaryAction = AggregationErrorAction.CLOSE_DIALOG,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            AggregationErrorCode.SCA_REQUIRED -> AggregationErrorUIModel(
                title = fromResources(R.string.L),
                message = fromResources(R.string.h5),
                primaryLabel = fromResources(R.string.f5),
                primaryAction = AggregationErrorAction.GO_TO_MORE_INFORMATION,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            AggregationErrorCode.DECOUPLED -> AggregationErrorUIModel(
                title = fromResources(R.string.L),
                message = fromResources(R.string.d5),
                primaryLabel = fromResources(R.string.f5),
                primaryAction = AggregationErrorAction.GO_TO_MORE_INFORMATION,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            // Shares the more-information and transactions actions but has its own title and
            // message.
            AggregationErrorCode.WEB_AUTH_REQUIRED -> AggregationErrorUIModel(
                title = fromResources(R.string.R),
                message = fromResources(R.string.X),
                primaryLabel = fromResources(R.string.f5),
                primaryAction = AggregationErrorAction.GO_TO_MORE_INFORMATION,
                secondaryText = fromResources(R.string.i5),
                secondaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS
            )

            else -> AggregationErrorUIModel(
                title = fromResources(R.string.Q),
                message = fromResources(R.string.k5),
                primaryLabel = fromResources(R.string.i5),
                primaryAction = AggregationErrorAction.GO_TO_TRANSACTIONS,
                secondaryText = fromResources(R.string.U6),
                secondaryAction = AggregationErrorAction.CLOSE_DIALOG
            )
        }
}
