/*
 * Fetches one account, then its specifications, and turns both into a flat ordered list of section
 * titles, sub-section titles and label/value rows, published as the screen state. Each loading
 * pass goes through the Loading state first and ends with a Content state. Rows whose value is
 * null are dropped through listOfNotNull, and any sub-section or section left with nothing but its
 * title is removed. A failed specifications call is replaced by an empty AccountSpecifications, so
 * the account header can still be shown.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSpecifications
import fr.lantabex.pulsar.accountssdk.domain.repository.ContractSynthesisBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.amount.isNullOrZero
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.formatter.RateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await

/**
 * The constructor starts the state at Loading, and accountId stays fixed for the whole life of the
 * instance.
 */
internal class AccountSpecificationsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val synthesisRepository: SynthesisBapiRepository,
    private val contractSynthesisRepository: ContractSynthesisBapiRepository,
    private val dateManager: DateManager,
    private val accountId: String,
) : BaseViewModel(dispatcherProvider, AccountSpecificationsState.Loading) {

    /**
     * Returns null when the value is null, so the row vanishes from the surrounding listOfNotNull.
     */
    private fun buildContent(value: String?, @StringRes key: Int) =
        value?.let { AccountSpecificationItem.Content(key.fromResources(), it.fromText()) }

    /**
     * Keeps the raw string as the value, unlike buildContent, which wraps it in a text factory.
     */
    private fun buildSensitiveContent(value: String?, @StringRes key: Int) =
        value?.let { AccountSpecificationItem.SensitiveContent(key.fromResources(), it) }

    /**
     * Overload for labels that need arguments, such as the current-interest label built with the
     * current year.
     */
    private fun buildSensitiveContent(value: String?, key: StringFactory) =
        value?.let { AccountSpecificationItem.SensitiveContent(key, it) }

    /**
     * Runs the two fetches in sequence, because the specifications request needs account.uniqueId
     * from the first result.
     */
    fun loadSpecifications() = action {
        setState(AccountSpecificationsState.Loading)

        val account = synthesisRepository.getAccount(accountId)
            .await()
        // Only this call has an error fallback; every specification field then reads as absent,
        // and the tech-specs part collapses to nothing.
        val specifications = contractSynthesisRepository.getAccountSpecifications(account.uniqueId)
            .onErrorReturnItem(AccountSpecifications())
            .await()

        // The section title and the reference row are always present; every other row depends on
        // its value being non-null, and the subscription date also depends on a feature flag,
        // since takeIf yields null when the flag is off.
        val header =
            listOfNotNull(
                AccountSpecificationItem.Section(R.string.g2),
                AccountSpecificationItem.Content(
                    R.string.i2.fromResources(),
                    R.string.r0.fromResources(account.reference.fromText(), account.bankName),
                ),
                buildContent(account.productLabel, R.string.t2),
                buildContent(account.contractLabel, R.string.f2),
                buildContent(
                    account.subscriptionDate?.format(DateFormatter.slashDate),
                    R.string.q2,
                ).takeIf { configuration.isFeatureEnabled(AccountsFeatures.DISPLAY_SUBSCRIPTION_DATE_ON_DETAILS) },
                buildSensitiveContent(specifications.capitalizedAmount?.formatted(), R.string.Y1),
                buildSensitiveContent(
                    specifications.currentInterest?.formatted(),
                    R.string.c2.fromResources(dateManager.today().year.toString()),
                ),
                buildSensitiveContent(
                    specifications.interestRate?.toFloat()?.let(RateFormatter::formatRateFloat),
                    if (account.isPelSavings) R.string.r2 else R.string.e2,
                ),
                buildSensitiveContent(specifications.authorizedCeiling?.formatted(), R.string.X1),
            )
        // A sub-section holding only its title is dropped
        val savingsDetails =
            listOfNotNull(
                AccountSpecificationItem.SubSection(R.string.o2),
                buildContent(specifications.savingsType, R.string.p2),
                buildContent(specifications.savingsTaxation, R.string.s2),
            ).takeIf { it.size > 1 }.orEmpty()
        // Only shown when a non-zero periodic amount is set
        val permanentOrder = specifications.periodicAmount
            .takeIf { !it.isNullOrZero() }
            ?.let {
                // Example: a non-zero periodic amount whose other fields are all null still gives
                // title plus amount, size 2, so the block is kept.
                listOfNotNull(
                    AccountSpecificationItem.SubSection(R.string.n2),
                    buildSensitiveContent(specifications.periodicAmount?.formatted(), R.string.m2),
                    buildContent(specifications.issuerAccount, R.string.k2),
                    specifications.periodicity?.let { periodicity ->
                        AccountSpecificationItem.Content(
                            R.string.l2.fromResources(),
                            periodicity.label.fromResources(),
                        )
                    },
                    buildContent(specifications.paymentDueDay?.toString(), R.string.j2),
                ).takeIf { it.size > 1 }.orEmpty()
            }.orEmpty()
        // Same rule as the other sub-sections: with a null credit-rights amount and a null expiry
        // date only the title remains (size 1), and the block becomes empty.
        val creditRightsSection =
            listOfNotNull(
                AccountSpecificationItem.SubSection(R.string.b2),
                buildSensitiveContent(specifications.creditRightsAmount?.formatted(), R.string.Z1),
                buildContent(
                    specifications.contractExpiryDate?.format(DateFormatter.slashDate),
                    R.string.a2,
                ),
            ).takeIf { it.size > 1 }.orEmpty()
        // Always starts with its section title, followed by whichever sub-sections survived.
        val techSpecs =
            listOf(AccountSpecificationItem.Section(R.string.d2)) +
                savingsDetails +
                permanentOrder +
                creditRightsSection

        // If all three sub-sections are empty, techSpecs holds only its title (size 1) and is left
        // out, so the content is just the header.
        val content = header +
            techSpecs.takeIf { it.size > 1 }.orEmpty()

        // Replaces the Loading state with the full list, header first.
        setState(AccountSpecificationsState.Content(content))
    }
}
