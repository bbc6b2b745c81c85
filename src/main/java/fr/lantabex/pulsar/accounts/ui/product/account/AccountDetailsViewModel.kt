/*
 * Loads one account by its id and turns it into a screen state made of an information card, a
 * header balance and a list of tabs. It also picks the effect to send when the user goes back.
 * load() fetches the account and builds three flows, one for information, one for balance and one
 * for tabs, then combines them so that each balance emission produces a new state. Feature flags
 * and the synthesis mode (classic, augmented or degraded) read from the configuration decide which
 * amounts and tabs appear. onBackPressed fetches the account again and either closes the screen or
 * opens a feedback survey.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.CurrencyAccountHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.coloredAmountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.product.account.actions.AccountActionsInput
import fr.lantabex.pulsar.accountssdk.configuration.isUpcomingEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.ui.controller.FeedbackHelper
import fr.lantabex.pulsar.accountssdk.utils.normalizeLowerCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isDegradedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.await

/**
 * accountId is used both to read the account and to find its converted currency balance.
 * isOverview overrides the account kind and always selects the details-and-manage tab set. The
 * state starts as Empty until load() sets the first one.
 */
internal class AccountDetailsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisHelper: SynthesisHelper,
    private val currencyAccountHelper: CurrencyAccountHelper,
    private val feedbackHelper: FeedbackHelper,
    private val dateManager: DateManager,
    private val customerSynthesisPreferences: CustomerSynthesisPreferencesWrapper,
    private val accountId: String,
    private val isOverview: Boolean,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider, Empty
) {

    /**
     * Returns a flow that emits one AccountInformation and then completes. The balance date is
     * today's date from dateManager, not a date taken from the account.
     */
    private fun buildInformationFlow(
        account: Account,
        configuration: PulsarConfiguration,
        dateManager: DateManager
    ): Flow<AccountInformation> {
        // Computed once so that upcomingAmount and upcomingMessage share a single null check. If
        // the account has no upcoming amount, or upcoming is disabled, both are null and the label
        // never appears without its amount.
        val upcomingAmount = account.upcomingAmount.coloredAmount(R.attr.amountColor)
            ?.takeIf { configuration.isUpcomingEnabled() }

        return flowOf(
            AccountInformation(
                label = account.contractLabel.fromNullableText(),
                bankAndAccountNumber = getAccountLabel(account),
                balanceDate = fromResources(R.string.account_details_date_label, dateManager.today().formatShort()),
                ownerName = account.ownerName,
                outstandingAmount = account.outstandingAmount.buildDeferredDebitAmount(configuration),
                upcomingAmount = upcomingAmount,
                upcomingMessage = upcomingAmount?.let {
                    // Only the label's wording depends on the synthesis mode. Whether the label is
                    // shown at all is decided by the null check above.
                    if (configuration.isAugmentedSynthesis()) R.string.account_details_upcoming_label_augmented
                    else R.string.account_details_upcoming_label
                },
                authorizedOverdraft = account.authorizedOverdraft.buildAuthorizedOverdraftAmount(
                    account,
                    configuration
                )
            )
        )
    }

    /**
     * An empty reference gives the bank name alone. Otherwise the reference and the bank name are
     * formatted into one resource string.
     */
    private fun getAccountLabel(account: Account): StringFactory =
        if (account.reference.isEmpty()) account.bankName
        else fromResources(R.string.account_details_reference_label, account.reference.fromText(), account.bankName)

    /**
     * A null balance falls back to defaultHeaderBalance() instead of null. Because of this, the
     * non-foreign path always emits a non-null header.
     */
    private fun headerBalanceOf(balance: Amount?): HeaderBalance =
        balance
            ?.let {
                ColoredAmount(it, R.attr.balanceColor, R.attr.balanceZeroColor, R.attr.balanceColor)
            }
            ?.coloredAmountToHeaderBalance()
            ?: defaultHeaderBalance()

    // For foreign currency accounts, an empty balance is emitted first, then the converted balance.
    private suspend fun buildBalanceFlow(account: Account): Flow<HeaderBalance?> {
        // Both conditions are required. A foreign-currency account with the
        // FOREIGN_CURRENCY_AMOUNT flag off shows its raw balance through headerBalanceOf.
        return if (account.isForeignCurrency &&
            configuration.isFeatureEnabled(AccountsFeatures.FOREIGN_CURRENCY_AMOUNT)
        ) {
            // The refresh is awaited before any flow exists, so load() suspends until it finishes.
            // A failure here propagates out of the action and no state is set.
            val synthesisResult = synthesisHelper.refreshSynthesis(false).await()
            // Emits null first and then the converted balance. Through combine in load() this
            // produces two states, the first one with no balance.
            flowOf(null, currencyAccountHelper.getCurrencyAccountBalance(synthesisResult, accountId).await())
        } else {
            flowOf(headerBalanceOf(account.balance))
        }
    }

    /**
     * Produces a single pair, used as the tag arguments of AccountActionsInput.
     */
    private fun buildAccountTypeTag(account: Account) = listOf("typeDeCompte" to account.getAccountTypeLabel())

    /**
     * Example: a desynchronized account gives the pair ("custom.menigaSynchronisation",
     * "desynchronise"). Every other account gives "synchronise" for that key.
     */
    private fun buildAnalyticsTags(account: Account): List<Pair<String, String>> {
        val isSynchronized = if (account.isDesynchronized) "desynchronise" else "synchronise"

        return listOf(
            "custom.typeDeCompte" to account.getAccountTypeLabel(),
            "custom.menigaSynchronisation" to isSynchronized
        )
    }

    /**
     * A null family name yields an empty base label. An aggregated account with no family name
     * therefore gives just " agrege", leading space included.
     */
    private fun Account.getAccountTypeLabel(): String {
        val accountTypeLabel = family.name.orEmpty()
        val aggregateTag = if (isAggregated) " agrege" else ""

        return accountTypeLabel.normalizeLowerCase().replace("_", " ") + aggregateTag
    }

    /**
     * Aggregated accounts return early with a single history tab marked isAggregated. That path
     * skips every synthesis and feature-flag check below.
     */
    private suspend fun buildCheckingSavingTabs(account: Account): List<AccountTabType> {
        val isDesynchronized = account.isDesynchronized

        if (account.isAggregated) {
            return listOf(
                AccountTabType.TransactionHistory(
                    accountPfmId = account.pfmId,
                    isPfmSynchronized = !isDesynchronized,
                    isPro = account.isPro,
                    isAggregated = true,
                    tagArguments = buildAnalyticsTags(account)
                )
            )
        }

        val input = AccountActionsInput(
            accountId = account.id,
            accountCoreId = account.uniqueId,
            accountPfmId = account.pfmId,
            familyType = account.family.type,
            subFamilyType = account.subFamily.type,
            tagArguments = buildAccountTypeTag(account)
        )

        // The details tab is hidden for a current account when DISPLAY_CURRENT_DETAILS_TAB is off.
        // It is likewise hidden for an available savings account when DISPLAY_SAVING_DETAILS_TAB
        // is off.
        val hideCurrentTabTilBackOnline = account.isCurrentAccount &&
                !configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_CURRENT_DETAILS_TAB)
        val hideSavingsTabTilBackOnline = account.isAvailableSavings &&
                !configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_SAVING_DETAILS_TAB)

        val hideDetailsTab = hideCurrentTabTilBackOnline || hideSavingsTabTilBackOnline

        // listOfNotNull drops each tab whose takeIf fails and keeps the others in this fixed
        // order. Example: classic synthesis, upcoming enabled, not degraded and both details flags
        // on gives TransactionHistoryLight, TransactionUpcoming, Manage, Details. Under degraded
        // synthesis, Manage and Details are always dropped.
        return listOfNotNull(
            AccountTabType.TransactionHistory(
                accountPfmId = account.pfmId,
                isPfmSynchronized = !isDesynchronized,
                isPro = account.isPro,
                isAggregated = false,
                tagArguments = buildAnalyticsTags(account)
            ).takeIf { configuration.isAugmentedSynthesis() },
            AccountTabType.TransactionHistoryLight(
                accountCoreId = account.uniqueId
            ).takeIf { configuration.isClassicSynthesis() },
            AccountTabType.TransactionUpcoming.takeIf { configuration.isUpcomingEnabled() },
            AccountTabType.Manage(accountActionsInput = input).takeIf {
                !configuration.isDegradedSynthesis()
            },
            AccountTabType.Details.takeIf { !configuration.isDegradedSynthesis() && !hideDetailsTab }
        )
    }

    /**
     * The currency tab carries the account's entity code.
     */
    private fun buildCurrencyTabs(account: Account) = listOfNotNull(
        AccountTabType.TransactionCurrency(
            accountId = account.id,
            entityCode = account.entityCode
        ),
        AccountTabType.Details.takeIf { !configuration.isDegradedSynthesis() }
    )

    /**
     * Overview mode always shows Details followed by Manage, whatever the flags or synthesis mode.
     */
    private fun buildManageTabs(account: Account): List<AccountTabType> {
        val input = AccountActionsInput(
            accountId = account.id,
            accountCoreId = account.uniqueId,
            accountPfmId = account.pfmId,
            familyType = account.family.type,
            subFamilyType = account.subFamily.type,
            tagArguments = buildAccountTypeTag(account)
        )
        return listOf(
            AccountTabType.Details,
            AccountTabType.Manage(accountActionsInput = input)
        )
    }

    /**
     * The order of the branches sets precedence: isOverview wins over foreign currency, and
     * checking/savings is the fallback. The flow emits one list.
     */
    private suspend fun buildTabs(account: Account): Flow<List<AccountTabType>> = flowOf(
        when {
            isOverview -> buildManageTabs(account)
            account.isForeignCurrency -> buildCurrencyTabs(account)
            else -> buildCheckingSavingTabs(account)
        }
    )

    /**
     * The amount is shown when the global deferred-debit flag is on or the synthesis is classic. A
     * null receiver still gives null through coloredAmount.
     */
    private fun Amount?.buildDeferredDebitAmount(configuration: PulsarConfiguration): ColoredAmount? {
        val shouldShow =
            configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_GLOBAL_DEFERRED_DEBIT) ||
                        configuration.isClassicSynthesis()

        return if (shouldShow) coloredAmount(color = R.attr.amountColor) else null
    }

    private val Account.isDesynchronized: Boolean
        get() {
            val isDesynchronizationMessagingEnabled = isDesynchronizationMessageEnabled()
            // Savings messaging also needs the general desynchronization flag. The savings flag
            // alone never marks an account desynchronized.
            val isSavingMessagingEnabled =
                isDesynchronizationMessagingEnabled && isSavingDesynchronizationEnabled()

            // True for a current account when it is not PFM synchronized and desynchronization
            // messaging is on, and for an available savings account when it is not synchronized
            // and saving messaging is on.
            return (isCurrentAccount && !isPfmSynchronized && isDesynchronizationMessagingEnabled) ||
                    (isAvailableSavings && !isPfmSynchronized && isSavingMessagingEnabled)
        }

    /**
     * Returns null for a null amount and for any non-current account. A current account also needs
     * to be private or to have OVERDRAFT_PRO_DISPLAY on. Example: a pro current account with 500.0
     * of overdraft and that flag off yields null.
     */
    private fun Amount?.buildAuthorizedOverdraftAmount(
            account: Account,
            configuration: PulsarConfiguration
    ): ColoredAmount? {
        val overdraft = this ?: return null
        val canHasAnOverdraft = account.isCurrentAccount &&
                (account.isPrivate ||
                        configuration.isFeatureEnabled(AccountsFeatures.OVERDRAFT_PRO_DISPLAY))
        if (!canHasAnOverdraft) return null

        return when {
            // A non-zero amount is always shown. An amount exactly equal to 0.0 is shown only when
            // DISPLAY_AUTHORIZED_OVERDRAFT_WHEN_ZERO is on.
            overdraft.amount != 0.0 -> {
                ColoredAmount(overdraft, R.attr.amountColor, false)
            }
            configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_AUTHORIZED_OVERDRAFT_WHEN_ZERO) -> {
                ColoredAmount(overdraft, R.attr.amountColor, false)
            }
            else -> null
        }
    }

    /**
     * A null receiver gives null, so callers can chain takeIf or ?: on the result.
     */
    private fun Amount?.coloredAmount(color: Int) = this?.let {
        ColoredAmount(
                amount = it,
                colorAttr = color
        )
    }

    private fun isDesynchronizationMessageEnabled(): Boolean =
            configuration.isFeatureEnabled(AccountsFeatures.DESYNCHRONIZATION_MESSAGE)

    private fun isSavingDesynchronizationEnabled(): Boolean =
            configuration.isFeatureEnabled(AccountsFeatures.DESYNCHRONOZATION_MESSAGE_SAVING)

    /**
     * Without subscriber information the effect is Close and no tag is sent. The page-load tag
     * fires only when the survey is actually shown.
     */
    private fun buildFeedbackEffect(): Effect {
        val subscriberInformations = customerSynthesisPreferences.getCustomerSynthesisView()?.subscriberInformations

        return if (subscriberInformations == null) {
            AccountDetailEffect.Close
        } else {
            tagManager.tag("comptes_application_compte_Pageload_affichage_modale_donner_son_avis")

            AccountDetailEffect.ShowFeedback(feedbackHelper.buildSurveyUrl(subscriberInformations))
        }
    }

    /**
     * combine emits only after each of the three flows has emitted at least once. After that it
     * re-emits on every new value, and collectLatest turns each triple into a new state. Example:
     * a foreign account with the flag on sets a state with a null balance, then a second state
     * with the converted balance.
     */
    fun load() {
        action {
            val account = synthesisHelper.getAccount(accountId).await()

            val informationFlow = buildInformationFlow(
                account,
                configuration,
                dateManager
            )
            val balanceFlow = buildBalanceFlow(account)
            val tabsFlow = buildTabs(account)

            combine(informationFlow, balanceFlow, tabsFlow, ::Triple).collectLatest { (information, balance, tabs) ->
                setState(
                    AccountDetailsState(
                        information = information,
                        balance = balance,
                        tabs = tabs
                    )
                )
            }
        }
    }

    /**
     * The conditions short-circuit. showSurveyIfEligible is therefore called only for
     * non-aggregated current or savings accounts, and buildFeedbackEffect only when it returns
     * true.
     */
    fun onBackPressed() {
        action {
            val account = synthesisHelper.getAccount(accountId).await()

            sendEffect(
                if (
                    !account.isAggregated &&
                    account.isCurrentOrSavings &&
                    feedbackHelper.showSurveyIfEligible()
                ) {
                    buildFeedbackEffect()
                } else {
                    AccountDetailEffect.Close
                }
            )
        }
    }
}
